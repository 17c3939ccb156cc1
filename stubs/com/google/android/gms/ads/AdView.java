// Stand-in for Google Mobile Ads' banner (ads are not rebuilt here): a placeholder that reads "Ad" once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ignores the request; text set synchronously.
	 */
	public void loadAd(AdRequest request) {
		setText("Ad");
	}
}
