package com.dortanor.horsephotoeditor_ambilwarna;

import android.content.Context;

// THIN: to be written (issue 6).
public class AmbilWarnaDialog {
	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);
		void onOk(AmbilWarnaDialog dialog, int color);
	}
	public AmbilWarnaDialog(Context context, int color, OnAmbilWarnaListener listener) { }
	public void show() { }
}
