package com.dortanor.horsephotoeditor;

import android.os.Bundle;

/**
 * Shows the picture the editor has just saved, to share or delete it like an album picture.
 */
public class Dortanor_Display_Photo extends Dortanor_Album_View_Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the extra is already in the intent for the whole of the
		// parent's onCreate.
		getIntent().putExtra("image", Dortanor_Bike_Photo_Edit_Activity.filename);
		super.onCreate(savedInstanceState);
	}
}
