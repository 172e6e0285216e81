package com.dortanor.horsephotoeditor_TextEditor;

import android.widget.FrameLayout.LayoutParams;

import java.util.ArrayList;

/**
 * The texts of an edited picture, each with what is needed to lay it out again.
 */
public class Dortanor_IEditImageInfo {

	public ArrayList<TextInfo> textarr;

	public static class TextInfo {
		public String usertext;
		public int usercolor;
		public String userfont;
		/**
		 * Together with paramsRotation, this is what setLayoutParmasExistView(params, rotation)
		 * takes to place a text again.
		 */
		public LayoutParams params;
		public float paramsRotation;
	}
}
