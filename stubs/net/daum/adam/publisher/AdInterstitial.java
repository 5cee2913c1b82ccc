/*
 * Stand-in for the ad SDK's full-screen ad, which no package registry serves: it keeps the
 * members that the app calls and shows no ads.
 */
package net.daum.adam.publisher;

import android.content.Context;

public class AdInterstitial {

	public AdInterstitial(Context context) {
	}

	public void setClientId(String clientId) {
	}

	public void setOnAdLoadedListener(AdView.OnAdLoadedListener listener) {
	}

	public void setOnAdFailedListener(AdView.OnAdFailedListener listener) {
	}

	public void loadAd() {
	}
}
