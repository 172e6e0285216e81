package com.dortanor.horsephotoeditor_Util_file;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Values shared between the screens: the promoted apps of the home grid, the chosen background
 * and the asset fonts of the text dialog.
 */
public class Dortanor_ImageUtill {

	/**
	 * These are static, so they last only as long as the process.
	 */
	public static ArrayList<String> namearr = new ArrayList<String>();
	public static ArrayList<String> packArr = new ArrayList<String>();
	public static boolean packageisLoad;
	public static Uri selectedImageUri;

	/** Asset paths indexed by the font grid position; position 0 is the default typeface. */
	public static String[] fontFromAsset = { null, "fonts/DejaVuSans-Bold.ttf",
			"fonts/DejaVuSans-Oblique.ttf", "fonts/DejaVuSansCondensed.ttf",
			"fonts/DejaVuSansMono.ttf", "fonts/DejaVuSansMono-Bold.ttf",
			"fonts/DejaVuSerif.ttf", "fonts/DejaVuSerif-Bold.ttf",
			"fonts/DejaVuSerif-Italic.ttf", "fonts/DejaVuSans-ExtraLight.ttf" };
}
