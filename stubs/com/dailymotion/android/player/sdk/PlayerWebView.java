// Stand-in for the video site's player view (a video renderer is not rebuilt here): a WebView whose load(videoId)
// loads that video's player page.
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PlayerWebView extends WebView {

	public PlayerWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void load(String videoId) {
		// Plain page load; no player events are reported.
		loadUrl("https://www.dailymotion.com/embed/video/" + videoId);
	}
}
