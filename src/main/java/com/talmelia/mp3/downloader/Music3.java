/*
 * Gson fills this from the third search's JSON, matching keys to the underscore field names along
 * result.song_info.song_list. A missing key leaves its field null.
 */
package com.talmelia.mp3.downloader;

import java.util.List;

public class Music3 {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private SongInfoBean song_info;

        public SongInfoBean getSong_info() {
            return song_info;
        }

        public static class SongInfoBean {
            private List<SongListBean> song_list;

            public List<SongListBean> getSong_list() {
                return song_list;
            }

            public static class SongListBean {
                private String title;
                private String author;
                /**
                 * The only handle on the song's file: track3 sends it as songid to get the link.
                 */
                private String song_id;

                public String getTitle() {
                    return title;
                }

                public String getAuthor() {
                    return author;
                }

                public String getSong_id() {
                    return song_id;
                }
            }
        }
    }
}
