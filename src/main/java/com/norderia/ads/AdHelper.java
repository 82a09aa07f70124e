/*
 * Banner operations: place at a gravity, move, remove, load or stop ads, and destroy at shutdown.
 */
package com.norderia.ads;

/**
 * Banner calls that the game's native side makes through JNIUtilities.
 */
public interface AdHelper {

	void addAdView(int gravity, boolean shouldLoadAd);

	void updateAdView(int gravity);

	void removeAdView();

	void loadAd();

	void stopAd();

	void onDestroy();

}
