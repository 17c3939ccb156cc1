// Stand-in for Facebook Audience Network's banner (ads are not rebuilt here): a placeholder that reads "Ad" once loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {

	/**
	 * placementId and adSize are ignored.
	 */
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void loadAd() {
		setText("Ad");
	}
}
