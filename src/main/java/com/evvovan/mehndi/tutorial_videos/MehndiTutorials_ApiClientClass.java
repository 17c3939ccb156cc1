package com.evvovan.mehndi.tutorial_videos;

import retrofit.RestAdapter;

/**
 * Each instance builds its own Retrofit endpoint. FULL logging prints whole requests and
 * responses. The "api.url" system property, when set, replaces BASE_URL.
 */
public class MehndiTutorials_ApiClientClass {

	public static final String BASE_URL = "https://api.dailymotion.com";
	RestAdapter m_RestAdapter = new RestAdapter.Builder()
            .setEndpoint(System.getProperty("api.url", BASE_URL))
            .setLogLevel(RestAdapter.LogLevel.FULL)
            .build();
    
	public MehndiTutorials_ApiServiceClass m_ApiService = m_RestAdapter.create(MehndiTutorials_ApiServiceClass.class);
}
