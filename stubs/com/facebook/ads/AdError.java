// Stand-in for the ad service's error type: the interstitial ad service is not rebuilt here.
package com.facebook.ads;

/**
 * Empty here, while the real AdError carries an error code and message.
 */
public class AdError {
}
