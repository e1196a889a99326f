/*
 * Read by SearchActivity's track3, whose link feeds the download. An answer without bitrate leaves
 * getBitrate null, so that must be checked before the link is read.
 */
package com.talmelia.mp3.downloader;

/** The answer of baidu.ting.song.play: the stream link of one song, no bitrate on an error. */
public class Track3 {
    private BitrateBean bitrate;

    public BitrateBean getBitrate() {
        return bitrate;
    }

    public static class BitrateBean {
        private String file_link;

        public String getFile_link() {
            return file_link;
        }
    }
}
