package com.dortanor.horsephotoeditor_Adapter;

import android.widget.BaseAdapter;

// THIN: to be written (issue 4).
public abstract class Dortanor_Bike_Photo_Adapter extends BaseAdapter {
}
