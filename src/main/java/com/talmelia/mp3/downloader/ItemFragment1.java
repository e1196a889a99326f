/*
 * Fits the generic song list to the first source. search issues search1, songs digs the list out
 * of data.song.list, label joins the song name with the first singer, and both kinds of tap go to
 * the host activity through the listener below. newInstance must be used so that the arguments
 * onCreateView reads are set.
 */
package com.talmelia.mp3.downloader;

import com.talmelia.mp3.downloader.Music1.DataBean.SongBean.ListBean;

import java.util.List;

import retrofit2.Call;

/** Tab 1: the songs that the QQ search finds for the query. */
public class ItemFragment1 extends SongListFragment<Music1, ListBean> {

    public static ItemFragment1 newInstance(int columnCount, String query) {
        return withArguments(new ItemFragment1(), columnCount, query);
    }

    @Override
    Call<Music1> search(API api, String query) {
        return api.search1(query);
    }

    @Override
    List<ListBean> songs(Music1 body) {
        return body.getData().getSong().getList();
    }

    @Override
    String label(ListBean song) {
        return song.getSongname() + " - " + song.getSinger().get(0).getName();
    }

    @Override
    void onClick(ListBean song) {
        ((OnListFragmentInteractionListener) getActivity()).onListFragmentInteraction(song);
    }

    @Override
    void onDownload(ListBean song) {
        ((OnListFragmentInteractionListener) getActivity()).onMusic1Download(song);
    }

    /**
     * The host activity has to implement this, or the casts in onClick and onDownload throw
     * ClassCastException.
     */
    public interface OnListFragmentInteractionListener extends ReportListener {
        void onListFragmentInteraction(ListBean item);

        void onMusic1Download(ListBean item);
    }
}
