/*
 * Builds one child view for each adapter item at once, with no recycling, in a LinearLayout that
 * is the scroll view's only child. Each child gets a click handler that calls the stored item
 * listener with a null parent, the tapped view, its position and the adapter's id for it. The
 * listener is read at click time, so it may be set before or after setAdapter.
 */
package com.dortanor.horsephotoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontally scrolling row holding every view of its adapter; a tap on one reports its position.
 */
public class Dortanor_markHorizontalListView1 extends HorizontalScrollView {

	LinearLayout row;
	AdapterView.OnItemClickListener listener;

	public Dortanor_markHorizontalListView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		addView(row);
	}

	/**
	 * Rebuilds from scratch, so later adapter changes show only when this is called again.
	 */
	public void setAdapter(final ListAdapter adapter) {
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View view = adapter.getView(i, null, row);
			view.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					listener.onItemClick(null, v, position, adapter.getItemId(position));
				}
			});
			// Each item wraps its width and fills the row's height.
			row.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT));
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.listener = listener;
	}
}
