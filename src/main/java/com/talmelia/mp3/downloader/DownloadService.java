/*
 * Runs each intent on IntentService's worker thread, so the blocking stream copy never holds up
 * the main thread. Callers supply url and path; name only labels the failure log.
 */
package com.talmelia.mp3.downloader;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Fetches the extra "url" and saves its bytes at the extra "path", one intent at a time. */
public class DownloadService extends IntentService {
    private static final String TAG = "DownloadService";

    public DownloadService() {
        // The name only labels the worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        try (InputStream in = new URL(url).openStream();
             OutputStream out = new FileOutputStream(intent.getStringExtra("path"))) {
            byte[] buffer = new byte[8192];
            // read blocks until it has at least one byte or returns -1 at the end of the stream,
            // so the > 0 test ends the copy there.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.d(TAG, "Download failed: " + intent.getStringExtra("name"), e);
        }
    }
}
