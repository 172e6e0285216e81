package com.dortanor.horsephotoeditor_MultiTouch;

import android.view.MotionEvent;
import android.view.View;

// THIN: to be written (issue 5).
public class Dortanor_MultiTouchListener implements View.OnTouchListener {
	public boolean onTouch(View view, MotionEvent event) { return false; }
}
