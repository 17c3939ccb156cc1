// Stand-in for Facebook Audience Network's interstitial (ads are not rebuilt here); the app only names the type.
package com.facebook.ads;

/**
 * Has no methods.
 */
public class InterstitialAd {
}
