/*
 * Plays one video, whose id arrives in the launching intent's "id" extra, in the embedded player
 * view, with banner and interstitial ads around it. onCreate sets up the ads and then calls
 * initialized(). That method finds the views, reads the id and, when online, calls
 * requestVideoToPlay to load the video; offline it hides the player and its frame and shows the
 * network layout. The refresh button loads a new interstitial and reruns requestVideoToPlay with
 * the same id. onPause and onResume are passed on to the player view only on Android M and above.
 */
package com.evvovan.mehndi.tutorial_videos;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MehndiTutorials_Player extends Activity implements
		View.OnClickListener {

	ImageView btn_back, btn_refresh;
	TextView tv_error;
	ImageView iv_error;
	String video_id;
	Intent intent;
	RelativeLayout r_network;
	private InterstitialAd FinterstitialAd;
	private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
	boolean isLoading = true;
	boolean showMenu = false;
	FrameLayout frame;
	String no_network = "";
	String went_wrong = "";

	
	private PlayerWebView mVideoView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, getResources().getString(R.string.start_app_id), false);
	    StartAppAd.disableSplash();
		setContentView(R.layout.mehnditutorials_songsvideoplayer);
                
		BannerAdmob();
		FacebookBanner();
		InterstitialAdmob();
		initialized();

	}

	private void initialized() {
		intent = getIntent();
		no_network = getResources().getString(R.string.no_network);
		went_wrong = getResources().getString(R.string.went_wrong);
		frame = (FrameLayout) findViewById(R.id.frame);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		tv_error = (TextView) findViewById(R.id.tv_error);
		iv_error = (ImageView) findViewById(R.id.iv_error);
		btn_refresh = (ImageView) findViewById(R.id.btn_refresh);
		mVideoView = (PlayerWebView) findViewById(R.id.dmWebVideoView);

		r_network = (RelativeLayout) findViewById(R.id.r_network);

		// Read once here; every later load, including each refresh, uses this value.
		video_id = intent.getStringExtra("id");

		btn_back.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
		
		// Any exception thrown by the check or the first load is caught and dropped, so the screen
		// stays as laid out.
		try {
			
			// calling isNetworkConnected function
			if (!MehndiTutorials_Const.isNetworkConnected(MehndiTutorials_Player.this)) {
			// Unlike the offline branch in requestVideoToPlay, this one sets no error text or
			// image and leaves the refresh button as the layout has it, but it does hide the
			// player and its frame.
			mVideoView.setVisibility(View.GONE);
			r_network.setVisibility(View.VISIBLE);
			frame.setVisibility(View.GONE);
			return;
			
			}
			
			requestVideoToPlay();
		
		} catch (Exception e){
			
		}

	}

	/**
	 * Online, it shows the player and frame, hides the error layout and refresh button, and loads
	 * video_id. Offline, it fills in the no-network text and image and shows refresh, without
	 * changing the player's visibility.
	 */
	private void requestVideoToPlay() {

		// calling isNetworkConnected function
		if (!MehndiTutorials_Const.isNetworkConnected(MehndiTutorials_Player.this)) {
			
			showMenu = true;
			isLoading = false;
			tv_error.setText(no_network);
			iv_error.setImageResource(R.drawable.no_wifi);
			r_network.setVisibility(View.VISIBLE);// shows internet disconnect text
			btn_refresh.setVisibility(View.VISIBLE); // if connection fail
														// shows refresh
														// button
		} else {
			showMenu = true;
			isLoading = false;
			tv_error.setVisibility(View.GONE);
			iv_error.setImageResource(R.drawable.no_wifi);
			r_network.setVisibility(View.GONE);
			btn_refresh.setVisibility(View.GONE);

			mVideoView.setVisibility(View.VISIBLE);
			frame.setVisibility(View.VISIBLE);

			mVideoView.load(video_id);
                        
			
			
		}

	}

	@Override
    public void onBackPressed() { StartAppAd.showAd(this); finish(); }
		

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_refresh:
			InterstitialAdmob();
			requestVideoToPlay();

			break;
		default:
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		// The player view's own pause and resume hooks are called only on API level M and above;
		// on older versions the player view gets neither call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			mVideoView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			mVideoView.onResume();
		}
	}


	public void BannerAdmob() {
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	/**
	 * Builds the banner in code and adds it to banner_container, which has to be a LinearLayout in
	 * this layout for the cast to succeed.
	 */
	public void FacebookBanner() {

		com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this,
				getString(R.string.facebook_banner),
				AdSize.BANNER_HEIGHT_50);

		// Find the Ad Container
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

		// Add the ad view to your activity layout
		adContainer.addView(adView);

		// Request an ad
		adView.loadAd();

	}

	/**
	 * Works like the playlist screen's version: each call creates a new interstitial, and its
	 * listener shows the ad as soon as it loads.
	 */
	public void InterstitialAdmob() {
		

		mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		mInterstitialAd
				.setAdUnitId(getResources().getString(R.string.AD_INIT));
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				
					if (mInterstitialAd.isLoaded()) {
                          
						mInterstitialAd.show();

					}
				}
			
			
		});
				
		
		
	}
}
