package com.dortanor.horsephotoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.view.View;

// THIN: to be written (issue 5).
public class Dortanor_markHorizontalListView1 extends AdapterView<ListAdapter> {
	ListAdapter adapter;
	public Dortanor_markHorizontalListView1(Context context, AttributeSet attrs) { super(context, attrs); }
	public ListAdapter getAdapter() { return adapter; }
	public void setAdapter(ListAdapter adapter) { this.adapter = adapter; }
	public View getSelectedView() { return null; }
	public void setSelection(int position) { }
}
