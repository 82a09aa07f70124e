/*
 * Records pause state only; nothing reaches a renderer.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.widget.EditText;

/**
 * Stand-in for the cocos2d-x engine's GL view: a GLSurfaceView with no renderer that keeps the text
 * field it is handed and whether it is paused.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	private EditText textField;
	private boolean paused;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}

	public void setTextField(EditText textField) {
		this.textField = textField;
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		paused = false;
	}

}
