/*
 * Launches the game activity under Robolectric and checks what the launch builds: a text field,
 * the engine surface holding that field, and a bottom-centred banner, in that order. Lifecycle
 * steps must reach the surface and banner, and a close must clear the static activity slot only
 * while the closing instance still owns it. The shared banner helper is driven directly, and the
 * results are read back through the stubs' private fields and the helper's log lines.
 */
package com.dalnedor.madshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.norderia.ads.AdMobHelper;
import com.norderia.jni.JNIUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the game activity and its banner helper do, from the activity as Robolectric launches it.
 */
@RunWith(RobolectricTestRunner.class)
public class MadShootActivityTest {

	/**
	 * The tag the helper logs under, which is its full class name; logs() keeps only these lines.
	 */
	private static final String TAG = "com.norderia.ads.AdMobHelper";

	private ActivityController<MadShootActivity> controller;
	private FrameLayout layRoot;

	@Before
	public void launch() {
		// setup() takes the activity through create, start and resume, so the surface and banner
		// already exist.
		controller = Robolectric.buildActivity(MadShootActivity.class).setup();
		layRoot = controller.get().findViewById(android.R.id.content);
	}

	@Test
	public void launchStacksFieldSurfaceAndBanner() {
		// Other tests rely on this child order: 0 text field, 1 surface, 2 banner.
		EditText txt = (EditText) layRoot.getChildAt(0);
		Cocos2dxGLSurfaceView vw = (Cocos2dxGLSurfaceView) layRoot.getChildAt(1);
		assertEquals(0xCAFEBABE, vw.getId());
		// The surface must hold the very field at index 0.
		assertSame(txt, ReflectionHelpers.getField(vw, "textField"));
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, gravity(layRoot.getChildAt(2)));
		assertEquals("com.dalnedor.madshoot", ReflectionHelpers.getField(controller.get(), "packageName"));
		assertSame(controller.get(), JNIUtilities.getActivity());
	}

	@Test
	public void pauseAndResumeReachSurface() {
		View vw = layRoot.getChildAt(1);
		// The stub surface flips paused on each call, so both steps must be forwarded.
		controller.pause();
		assertTrue(ReflectionHelpers.<Boolean>getField(vw, "paused"));
		controller.resume();
		assertFalse(ReflectionHelpers.<Boolean>getField(vw, "paused"));
	}

	@Test
	public void closeDestroysBannerAndDropsActivity() {
		View banner = layRoot.getChildAt(2);
		controller.pause().stop().destroy();
		assertTrue(ReflectionHelpers.<Boolean>getField(banner, "destroyed"));
		assertNull(JNIUtilities.getActivity());
		// An old instance closed after a newer one started leaves the newer one's banner and activity.
		controller = Robolectric.buildActivity(MadShootActivity.class).setup();
		// Starting this second instance takes the static slot, so the older one no longer owns it.
		ActivityController<MadShootActivity> newer = Robolectric.buildActivity(MadShootActivity.class).setup();
		banner = ((FrameLayout) newer.get().findViewById(android.R.id.content)).getChildAt(2);
		controller.pause().stop().destroy();
		assertFalse(ReflectionHelpers.<Boolean>getField(banner, "destroyed"));
		assertSame(newer.get(), JNIUtilities.getActivity());
	}

	@Test
	public void storePageUsesMarketOnlyWhenStoreInstalled() throws Exception {
		ShadowPackageManager pm = shadowOf(controller.get().getPackageManager());
		// This entry stays registered for both calls, so only the store's presence differs between
		// them.
		Intent details = new Intent(Intent.ACTION_VIEW).setClassName("com.android.settings",
				"com.android.settings.InstalledAppDetails");
		pm.addResolveInfoForIntent(details, new ResolveInfo());
		MadShootActivity.openDownloadPage("a.b");
		assertEquals("https://market.android.com/details?id=a.b", nextView());
		ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
		pm.addActivityIfNotPresent(store);
		// With the store activity registered and a MAIN filter added, the second call switches to
		// the market scheme.
		pm.addIntentFilterForActivity(store, new IntentFilter(Intent.ACTION_MAIN));
		MadShootActivity.openDownloadPage("a.b");
		assertEquals("market://details?id=a.b", nextView());
	}

	@Test
	public void bannerFollowsHelperCalls() {
		AdMobHelper helper = AdMobHelper.getSharedHelper();
		AdView banner = (AdView) layRoot.getChildAt(2);
		// Added at launch with false: no request yet.
		assertNull(ReflectionHelpers.getField(banner, "request"));
		// stopAd hides the banner without detaching it; loadAd shows it again and sends a request.
		helper.stopAd();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		helper.loadAd();
		assertEquals(View.VISIBLE, banner.getVisibility());
		AdRequest request = ReflectionHelpers.getField(banner, "request");
		// The stub keeps test devices in a HashSet, so this count of four needs four distinct
		// entries.
		assertEquals(4, ReflectionHelpers.<Set<String>>getField(request, "testDevices").size());
		// Exactly one line: launch made no request, and the stub answers the load with onReceiveAd
		// at once.
		assertEquals("[onReceiveAd(Ad)]", logs().toString());
		helper.updateAdView(Gravity.TOP);
		assertEquals(Gravity.TOP, gravity(banner));
		helper.removeAdView();
		assertNull(banner.getParent());
		// Loading the detached banner directly adds no log line; addAdView with true then loads
		// and logs again.
		banner.loadAd(new AdRequest());
		assertEquals(1, logs().size());
		helper.addAdView(Gravity.TOP, true);
		assertEquals(2, logs().size());
	}

	@Test
	public void listenerCallbacksLogUnderTag() {
		AdMobHelper helper = AdMobHelper.getSharedHelper();
		// Each callback must log its signature without touching its null arguments, in call order.
		helper.onFailedToReceiveAd(null, null);
		helper.onPresentScreen(null);
		helper.onDismissScreen(null);
		helper.onLeaveApplication(null);
		assertEquals("[onFailedToReceiveAd(Ad, ErrorCode), onPresentScreen(Ad), onDismissScreen(Ad), "
				+ "onLeaveApplication(Ad)]", logs().toString());
	}

	private String nextView() {
		// Pops the oldest started intent; if none was started it is null and the next line throws.
		Intent it = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		return it.getDataString();
	}

	private static int gravity(View view) {
		// Assumes FrameLayout params, as the content root's children have.
		return ((LayoutParams) view.getLayoutParams()).gravity;
	}

	private static List<String> logs() {
		List<String> msgs = new ArrayList<String>();
		// Message text only, in the order logged, so a whole list compares as one string.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TAG)) {
			msgs.add(item.msg);
		}
		return msgs;
	}

}
