package com.dortanor.horsephotoeditor_Util_file;

import android.graphics.Bitmap;

import java.io.File;

// THIN: to be written (issue 5).
public class Dortanor_AdjustBitmap {
	public static Bitmap decodeFile(File f, int height, int width) { return null; }
	public static Bitmap adjustImageOrientation(File f, Bitmap bitmap) { return bitmap; }
}
