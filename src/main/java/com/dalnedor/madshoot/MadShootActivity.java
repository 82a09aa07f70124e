package com.dalnedor.madshoot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.norderia.ads.AdMobHelper;
import com.norderia.jni.JNIUtilities;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Game activity. It stacks a transparent text field, the full-screen GL view and the banner in the
 * content layout.
 */
public class MadShootActivity extends Cocos2dxActivity {
	
	private static final String TAG = "com.dalnedor.madshoot";

	private static Activity activity;
	
	private EditText txtCocos2dx;
	private Cocos2dxGLSurfaceView vwCocos2dx;

	private AdMobHelper adMobHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.setPackageName(getApplication().getPackageName());

		// Later children draw above earlier ones, so the order is text field, then GL surface,
		// then banner.
		FrameLayout layRoot = findViewById(android.R.id.content);

		// Init Cocos2dx Text Field
		txtCocos2dx = new EditText(this);
		txtCocos2dx.setBackgroundColor(Color.TRANSPARENT);
		txtCocos2dx.setRawInputType(InputType.TYPE_CLASS_TEXT);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		layRoot.addView(txtCocos2dx, params);
		// Init Cocos2dx GLSurfaceView
		vwCocos2dx = new Cocos2dxGLSurfaceView(this);
		vwCocos2dx.setId(0xCAFEBABE);
		// The surface is given the field that sits hidden behind it for text input.
		vwCocos2dx.setTextField(txtCocos2dx);
		params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, Gravity.FILL);
		layRoot.addView(vwCocos2dx, params);

		// Both must be set before the ad helper runs, because addAdView reads the activity from
		// JNIUtilities.
		activity=this;
		JNIUtilities.setActivity(this);
		adMobHelper = AdMobHelper.getSharedHelper();
		adMobHelper.addAdView(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, false);
	}

	public static void openDownloadPage(String packageName) {
		Uri uri;
		// Uses the market scheme when the store app is installed, otherwise the web page.
		if (apkIsExistence(activity, "com.android.vending")) {
			uri = Uri.parse("market://details?id=" + packageName);
		} else {
			uri = Uri.parse("https://market.android.com/details?id="
					+ packageName);
		}
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(it);
	}

	/**
	 * Checks whether a main activity of the given package resolves, that is,
	 * whether the package is installed.
	 */
	public static boolean apkIsExistence(Context context, String packagename) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setPackage(packagename);
		final PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> resolveInfo = packageManager
				.queryIntentActivities(intent, 0);
		// An empty resolver list gives false.
		if (resolveInfo.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		vwCocos2dx.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		vwCocos2dx.onResume();
	}

	@Override
	protected void onDestroy() {
		// The banner is destroyed and both activity references cleared before super.onDestroy, so
		// helpers do not keep a finished activity. A newer instance that already replaced this one
		// keeps its own.
		if (JNIUtilities.getActivity() == this) {
			if (adMobHelper != null) {
				adMobHelper.onDestroy();
			}
			JNIUtilities.setActivity(null);
			activity = null;
		}
		super.onDestroy();
	}

	static {
		// Loaded once, when the class initializes, before onCreate runs.
		System.loadLibrary("cocosdenshion");
		System.loadLibrary("cocos2d");
		System.loadLibrary("SlingShotGame");
	}

}
