/*
 * Gives the place for a downloaded song: the public Music directory joined with the name. The
 * directory is looked up anew on each call and made if it is missing.
 */
package com.talmelia.mp3.downloader;

import android.os.Environment;

import java.io.File;

public class FileStorage {
    /** The file of that name in the public Music folder, which is made when missing. */
    public File musicFile(String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        dir.mkdirs();
        return new File(dir, name);
    }
}
