package com.google.ads;

/**
 * Stand-in for the legacy AdMob SDK, with no server: the ad that the listener's callbacks name.
 */
public interface Ad {
}
