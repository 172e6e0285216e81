package com.dortanor.horsephotoeditor_TextEditor;

import android.view.View;
import android.widget.FrameLayout.LayoutParams;

/**
 * Callbacks from a Dortanor_DragTextView to the screen that holds it; the view finds the listener
 * as its context.
 */
public interface Dortanor_TextManagerListener {

	void onAddViewListener(Dortanor_DragTextView view_textadded);

	void onTapListener(View view_textSelected);

	void onSingleTapOnTextView();

	void onDoubleTapOnTextView();

	void onTextDeleteTapListener();

	void onTextTopTapListener();

	void onLayoutParamsTvModified(LayoutParams params);

	/**
	 * Asked before each one-sp growth of a text; false stops the growth. The resizer always passes
	 * true.
	 */
	boolean onSizeLessExceed(boolean isexceed);
}
