/*
 * Base of the three search tabs. onCreateView builds a grid RecyclerView, starts the subclass's
 * search on a new Retrofit client and fills the grid when the answer arrives. The subclass
 * supplies the call, the list inside the answer, the row label and the tap actions. SongAdapter
 * binds the rows and routes a tap, a download tap and a long press to the subclass or to the host
 * activity.
 */
package com.talmelia.mp3.downloader;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** A tab: the songs T in a source's answer B to the query, as rows with a download control. */
public abstract class SongListFragment<B, T> extends Fragment {

    /**
     * Used by every newInstance. The arguments survive fragment re-creation, and onCreateView
     * reads column-count and query from them, so a fragment made without this fails there.
     */
    static <F extends Fragment> F withArguments(F fragment, int columnCount, String query) {
        Bundle args = new Bundle();
        args.putInt("column-count", columnCount);
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    abstract Call<B> search(API api, String query);

    abstract List<T> songs(B body);

    abstract String label(T song);

    abstract void onClick(T song);

    abstract void onDownload(T song);

    /** What the three tabs' listeners share. */
    interface ReportListener {
        /**
         * id is the position of the long-pressed row in its tab's list.
         */
        void onReport(int id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final RecyclerView view = new RecyclerView(inflater.getContext());
        view.setLayoutManager(new GridLayoutManager(inflater.getContext(), getArguments().getInt("column-count")));
        // A new client is built for each created view. The base URL serves only relative paths
        // such as search3's; the absolute ones replace it.
        API api = new Retrofit.Builder()
                .baseUrl("http://tingapi.ting.baidu.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(API.class);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the adapter can be set there.
        search(api, getArguments().getString("query")).enqueue(new Callback<B>() {
            @Override
            public void onResponse(Call<B> call, Response<B> response) {
                // An answer with no parsed body, such as one with an error status, leaves the grid
                // without an adapter.
                if (response.body() != null) {
                    view.setAdapter(new SongAdapter(songs(response.body())));
                }
            }

            @Override
            public void onFailure(Call<B> call, Throwable t) {
                Log.d("SongListFragment", "search: onFailure", t);
            }
        });
        return view;
    }

    /**
     * Keeps the given list itself, and positions index straight into it.
     */
    class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<T> songs;

        SongAdapter(List<T> songs) {
            this.songs = songs;
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // song and position are final so the listeners below capture this row's values; a
            // rebound holder gets new listeners.
            final T song = songs.get(position);
            ((TextView) holder.itemView.findViewById(R.id.content)).setText(label(song));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Qualified because a bare onClick here would call the listener's own method.
                    SongListFragment.this.onClick(song);
                }
            });
            holder.itemView.findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDownload(song);
                }
            });
            // The host activity must implement ReportListener. Returning true consumes the press,
            // so no click follows it.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((ReportListener) getActivity()).onReport(position);
                    return true;
                }
            });
        }
    }
}
