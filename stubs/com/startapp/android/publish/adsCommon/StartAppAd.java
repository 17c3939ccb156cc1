// Stand-in for StartApp's ads (ads are not rebuilt here): showAd shows a plain "Ad" toast in place of the ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.widget.Toast;

public class StartAppAd {

	public static void disableSplash() {
	}

	public static void showAd(Context context) {
		// Toast instead of any ad.
		Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
	}
}
