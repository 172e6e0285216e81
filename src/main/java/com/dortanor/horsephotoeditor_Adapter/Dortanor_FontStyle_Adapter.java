/*
 * Shows each item string in a centred, padded TextView whose typeface depends on its position,
 * reusing a passed-in view when given. A new Typeface is loaded from assets on every call for any
 * position but 0.
 */
package com.dortanor.horsephotoeditor_Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortanor.horsephotoeditor_Util_file.Dortanor_ImageUtill;

import java.util.ArrayList;

/**
 * The font grid of the text dialog: each item's text drawn in the font of its position, 0 being
 * the default typeface.
 */
public class Dortanor_FontStyle_Adapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<String> items;

	public Dortanor_FontStyle_Adapter(Context context, ArrayList<String> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is cast to TextView, so recycled views must come from this adapter.
		TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
		tv.setText(items.get(position));
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 20, 0, 20);
		// Position i loads fontFromAsset[i], whose entry 0 is null, so position 0 is handled
		// apart; the list must therefore be no longer than that array, ten entries.
		tv.setTypeface(position == 0 ? Typeface.DEFAULT
				: Typeface.createFromAsset(context.getAssets(), Dortanor_ImageUtill.fontFromAsset[position]));
		return tv;
	}
}
