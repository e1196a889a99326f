/*
 * Retrofit interface for the three song searches and the per-song link lookup. The Gson converter
 * that SongListFragment adds fills the named answer class from each JSON body.
 */
package com.talmelia.mp3.downloader;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/** The music sources' calls; relative paths are resolved against SearchActivity's base URL. */
public interface API {
    @GET("http://c.y.qq.com/soso/fcgi-bin/client_search_cp?format=json")
    Call<Music1> search1(@Query("w") String query);

    @GET("http://api.xiami.com/web?v=2.0&app_key=1&r=search/songs")
    Call<Music2> search2(@Query("key") String query);

    @GET("v1/restserver/ting?method=baidu.ting.search.merge")
    Call<Music3> search3(@Query("query") String query);

    /**
     * The method name is a parameter here instead of being fixed in the path, so the caller picks
     * the lookup. agent is sent as the User-Agent header.
     */
    @GET("v1/restserver/ting")
    Call<Track3> track3(@Header("User-Agent") String agent, @Query("method") String method, @Query("songid") String songid);
}
