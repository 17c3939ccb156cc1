// Stand-in for Facebook Audience Network's banner sizes (ads are not rebuilt here).
package com.facebook.ads;

public enum AdSize {
	/**
	 * Only this size.
	 */
	BANNER_HEIGHT_50
}
