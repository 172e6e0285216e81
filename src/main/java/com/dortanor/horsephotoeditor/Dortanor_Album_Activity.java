package com.dortanor.horsephotoeditor;

import android.app.Activity;
import android.widget.BaseAdapter;

// THIN: to be written (issue 7).
public class Dortanor_Album_Activity extends Activity {
	public static BaseAdapter myImageAdapter;
}
