package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the legacy AdMob SDK, with no server: a plain View whose loadAd keeps the request and
 * answers its listener, if it has one, with onReceiveAd.
 */
public class AdView extends View implements Ad {

	private AdListener adListener;
	private AdRequest request;
	private boolean destroyed;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Always answers onReceiveAd at once; the SDK loads asynchronously and can fail.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
		if (adListener != null) {
			adListener.onReceiveAd(this);
		}
	}

	public void stopLoading() {
	}

	public void destroy() {
		destroyed = true;
	}

}
