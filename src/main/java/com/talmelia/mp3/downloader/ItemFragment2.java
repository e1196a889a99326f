/*
 * Fits the generic song list to the second source. search issues search2, songs takes data.songs,
 * and label joins song and artist names. Taps go to the host activity, which must implement the
 * listener below or the casts throw ClassCastException.
 */
package com.talmelia.mp3.downloader;

import com.talmelia.mp3.downloader.Music2.DataBean.SongsBean;

import java.util.List;

import retrofit2.Call;

/** Tab 2: the songs that the Xiami search finds for the query. */
public class ItemFragment2 extends SongListFragment<Music2, SongsBean> {

    public static ItemFragment2 newInstance(int columnCount, String query) {
        return withArguments(new ItemFragment2(), columnCount, query);
    }

    @Override
    Call<Music2> search(API api, String query) {
        return api.search2(query);
    }

    @Override
    List<SongsBean> songs(Music2 body) {
        return body.getData().getSongs();
    }

    @Override
    String label(SongsBean song) {
        // For the test server's third song this gives Back in Black - AC/DC.
        return song.getSong_name() + " - " + song.getArtist_name();
    }

    @Override
    void onClick(SongsBean song) {
        ((OnListFragmentInteractionListener) getActivity()).onListFragmentInteraction(song);
    }

    @Override
    void onDownload(SongsBean song) {
        ((OnListFragmentInteractionListener) getActivity()).onMusic2Download(song);
    }

    public interface OnListFragmentInteractionListener extends ReportListener {
        void onListFragmentInteraction(SongsBean item);

        void onMusic2Download(SongsBean item);
    }
}
