package com.dortanor.horsephotoeditor_Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

// THIN: to be written (issue 6).
public class Dortanor_FontStyle_Adapter extends android.widget.BaseAdapter {
	public Dortanor_FontStyle_Adapter(Context context, ArrayList<String> images) { }
	public int getCount() { return 0; }
	public Object getItem(int position) { return null; }
	public long getItemId(int position) { return position; }
	public View getView(int position, View convertView, ViewGroup parent) { return null; }
}
