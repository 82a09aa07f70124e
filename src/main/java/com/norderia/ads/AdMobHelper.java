/*
 * Manages one AdMob banner laid over the content FrameLayout of the activity that JNIUtilities
 * currently holds. A lazily created shared instance owns the single AdView. addAdView must run
 * first, because the update, remove, load and stop methods all use that field. Each view method
 * posts its work through runOnUiThread, so a call from another thread returns before the view
 * changes. The listener callbacks only log.
 */
package com.norderia.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.norderia.jni.JNIUtilities;

public class AdMobHelper implements AdHelper, AdListener {

	protected static final String TAG = "com.norderia.ads.AdMobHelper";

	private static AdMobHelper singleton = null;

	/**
	 * Set by addAdView on the UI thread and cleared by removeAdView or onDestroy; the other
	 * methods dereference it, so they rely on a banner having been added.
	 */
	private AdView adView;

	/**
	 * Every call after the first returns the same instance.
	 */
	public static AdMobHelper getSharedHelper() {
		if (singleton == null) {
			singleton = new AdMobHelper();
		}
		return singleton;
	}

	/**
	 * Private, so instances come only from getSharedHelper.
	 */
	private AdMobHelper() {

	}

	/**
	 * Destroys the ad view; call before the game activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
	}

	@Override
	public void addAdView(final int gravity, final boolean shouldLoadAd) {
		// The activity is read when the method is called, not when the runnable later runs.
		final Activity activity = JNIUtilities.getActivity();
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				FrameLayout layRoot = activity
						.findViewById(android.R.id.content);
				// The caller's gravity places the banner; for example, CENTER_HORIZONTAL | BOTTOM
				// pins it to the bottom center of the content frame.
				LayoutParams params = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						gravity);
				adView = new AdView(activity, AdSize.BANNER, "YOUR_ADMOB_AD_UNIT_ID");
				adView.setFocusable(false);
				// Registering this helper routes the AdListener callbacks below to it.
				adView.setAdListener(AdMobHelper.this);
				layRoot.addView(adView, params);
				// With shouldLoadAd false the banner is added without a request and stays empty
				// until loadAd is called.
				if (shouldLoadAd) {
					loadAd();
				}
			}
		});
	}

	@Override
	public void updateAdView(final int gravity) {
		final Activity activity = JNIUtilities.getActivity();
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				FrameLayout layRoot = activity
						.findViewById(android.R.id.content);
				LayoutParams params = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						gravity);
				// Only the layout params change; the existing view and its loaded ad stay.
				layRoot.updateViewLayout(adView, params);
			}
		});
	}

	@Override
	public void removeAdView() {
		final Activity activity = JNIUtilities.getActivity();
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// This runs on the UI thread, so runOnUiThread inside stopAd runs its body at
				// once, before adView is cleared below.
				stopAd();
				FrameLayout layRoot = activity
						.findViewById(android.R.id.content);
				layRoot.removeView(adView);
				// Detaches this helper from the view before the view is destroyed.
				adView.setAdListener(null);
				adView.destroy();
				adView = null;
			}
		});

	}

	@Override
	public void loadAd() {
		final Activity activity = JNIUtilities.getActivity();
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A fresh request is built on every call, with the emulator and the listed devices
				// marked as test devices.
				AdRequest reqAdMob = new AdRequest();
				reqAdMob.addTestDevice(AdRequest.TEST_EMULATOR);// Emulator
				reqAdMob.addTestDevice("99AF736630328D573CD952EAC1C07040");
				reqAdMob.addTestDevice("388821A3B9AC97B39543D52C5344B575");
				reqAdMob.addTestDevice("D69569A73062B88ACD400B268F9A63EE");
				adView.loadAd(reqAdMob);
				// Reverses the INVISIBLE that stopAd sets.
				adView.setVisibility(View.VISIBLE);
			}
		});

	}

	@Override
	public void stopAd() {
		final Activity activity = JNIUtilities.getActivity();
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				adView.setVisibility(View.INVISIBLE);
				adView.stopLoading();
			}
		});
	}

	private static native AdView newAdView(Activity activity, AdSize adSize,
			String adUnitId);

	/**
	 * Each callback only writes a debug line under TAG.
	 */
	@Override
	public void onReceiveAd(Ad ad) {
		Log.d(TAG, "onReceiveAd(Ad)");
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode error) {
		Log.d(TAG, "onFailedToReceiveAd(Ad, ErrorCode)");
	}

	@Override
	public void onPresentScreen(Ad ad) {
		Log.d(TAG, "onPresentScreen(Ad)");
	}

	@Override
	public void onDismissScreen(Ad ad) {
		Log.d(TAG, "onDismissScreen(Ad)");
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		Log.d(TAG, "onLeaveApplication(Ad)");
	}

}
