package com.dortanor.horsephotoeditor;

import android.app.Activity;

// THIN: to be written (issue 5).
public class Dortanor_Display_Photo extends Activity {
}
