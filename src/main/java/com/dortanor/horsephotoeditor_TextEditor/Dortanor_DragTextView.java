package com.dortanor.horsephotoeditor_TextEditor;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

// THIN: to be written (issue 6).
public class Dortanor_DragTextView extends FrameLayout {
	public Dortanor_DragTextView(Context context, String text) { super(context); }
	public void intializeview(int resizer, int close, int flip, int border, int size) { }
	public void SetTextString(String text) { }
	public void SetTextColor(int color) { }
	public void SetTextFontStyle(Typeface tf) { }
	public void SetTextAlignmentCenter() { }
	public void ShowBorderView(int border) { }
	public void HideBorderView() { }
	public String getTextString() { return null; }
	public float getTextSize() { return 0; }
	public void setLayoutParmasExistView(LayoutParams params) { }
	public void setLayoutParmasExistView(LayoutParams params, float rotation) { }
}
