/*
 * Gson fills this from the second search's JSON. data.songs lists the songs, and a key absent from
 * the answer leaves its field null.
 */
package com.talmelia.mp3.downloader;

import java.util.List;

public class Music2 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SongsBean> songs;

        public List<SongsBean> getSongs() {
            return songs;
        }

        public static class SongsBean {
            private String song_name;
            private String artist_name;
            /**
             * A complete link, which tab 2 downloads as is in the tests.
             */
            private String listen_file;

            public String getSong_name() {
                return song_name;
            }

            public String getArtist_name() {
                return artist_name;
            }

            public String getListen_file() {
                return listen_file;
            }
        }
    }
}
