/*
 * Gson fills this tree from the first search's JSON by matching keys to field names.
 * data.song.list holds the songs, each with songname, songmid and a singer array. Any key absent
 * from an answer leaves its field null, so every getter on the path may return null.
 */
package com.talmelia.mp3.downloader;

import java.util.List;

public class Music1 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SongBean song;

        public SongBean getSong() {
            return song;
        }

        public static class SongBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String songname;
                private String songmid;
                private List<SingerBean> singer;

                public String getSongname() {
                    return songname;
                }

                public String getSongmid() {
                    return songmid;
                }

                public List<SingerBean> getSinger() {
                    return singer;
                }

                public static class SingerBean {
                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
