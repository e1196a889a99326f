/*
 * Fits the generic song list to the third source. search issues search3, songs takes
 * result.song_info.song_list, and label joins title and author. Taps go to the host activity,
 * which must implement the listener below or the casts throw ClassCastException.
 */
package com.talmelia.mp3.downloader;

import com.talmelia.mp3.downloader.Music3.ResultBean.SongInfoBean.SongListBean;

import java.util.List;

import retrofit2.Call;

/** Tab 3: the songs that the Baidu search finds for the query. */
public class ItemFragment3 extends SongListFragment<Music3, SongListBean> {

    public static ItemFragment3 newInstance(int columnCount, String query) {
        return withArguments(new ItemFragment3(), columnCount, query);
    }

    @Override
    Call<Music3> search(API api, String query) {
        return api.search3(query);
    }

    @Override
    List<SongListBean> songs(Music3 body) {
        return body.getResult().getSong_info().getSong_list();
    }

    @Override
    String label(SongListBean song) {
        return song.getTitle() + " - " + song.getAuthor();
    }

    @Override
    void onClick(SongListBean song) {
        ((OnListFragmentInteractionListener) getActivity()).onListFragmentInteraction(song);
    }

    @Override
    void onDownload(SongListBean song) {
        ((OnListFragmentInteractionListener) getActivity()).onMusic3Download(song);
    }

    /**
     * The row passed here carries no link, only song_id.
     */
    public interface OnListFragmentInteractionListener extends ReportListener {
        void onListFragmentInteraction(SongListBean item);

        void onMusic3Download(SongListBean item);
    }
}
