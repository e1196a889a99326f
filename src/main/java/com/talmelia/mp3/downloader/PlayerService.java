/*
 * Streams one URL through a MediaPlayer. onStartCommand prepares the player asynchronously, the
 * prepared callback starts playback, and onDestroy releases the player. The service never binds.
 */
package com.talmelia.mp3.downloader;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

/** Plays the extra "URL" until the service stops. */
public class PlayerService extends Service {
    MediaPlayer player;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            player.setDataSource(intent.getStringExtra("URL"));
            // prepareAsync returns at once; playback begins only in onPrepared.
            player.prepareAsync();
        } catch (IOException e) {
            Log.d("PlayerService", "Play failed", e);
        }
        // A service the system kills is not restarted, so an interrupted stream stays stopped.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
