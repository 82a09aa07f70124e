package com.google.ads;

/**
 * Stand-in for the legacy AdMob SDK, with no server: the banner's size.
 */
public class AdSize {

	/**
	 * Carries no dimensions.
	 */
	public static final AdSize BANNER = new AdSize();

}
