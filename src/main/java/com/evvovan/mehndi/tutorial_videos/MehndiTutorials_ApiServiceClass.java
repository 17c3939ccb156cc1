/*
 * Declares the asynchronous Retrofit GET for one fixed playlist's videos by page number; the reply
 * arrives through the callback.
 */
package com.evvovan.mehndi.tutorial_videos;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface MehndiTutorials_ApiServiceClass {

	@GET("/playlist/x5v28g_evvovan_mehndi/videos?fields=id,thumbnail_url,description,title,channel,owner")
	public void getPlayList(@Query("page") int page,Callback<MehndiTutorials_PlayResponse> cb);
}
