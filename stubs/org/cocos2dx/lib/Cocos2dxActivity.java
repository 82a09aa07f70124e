/*
 * Stores the name and nothing more.
 */
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's Java activity: it only keeps the package name that the game
 * hands it.
 */
public class Cocos2dxActivity extends Activity {

	private String packageName;

	protected void setPackageName(String packageName) {
		this.packageName = packageName;
	}

}
