package com.google.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the legacy AdMob SDK, with no server: a request that keeps its test devices.
 */
public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/**
	 * Empty here; the SDK's ErrorCode has constants.
	 */
	public enum ErrorCode {
	}

	private final Set<String> testDevices = new HashSet<String>();

	public void addTestDevice(String testDevice) {
		testDevices.add(testDevice);
	}

}
