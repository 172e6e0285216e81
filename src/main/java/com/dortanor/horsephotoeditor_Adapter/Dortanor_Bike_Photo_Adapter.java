package com.dortanor.horsephotoeditor_Adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Base of the picture adapters (bike assets, saved album files): one item per path.
 */
public abstract class Dortanor_Bike_Photo_Adapter extends BaseAdapter {

	protected Context context;
	protected ArrayList<String> images;

	public Dortanor_Bike_Photo_Adapter(Context context, ArrayList<String> images) {
		this.context = context;
		// The caller's list is kept, not copied, so later additions change the count.
		this.images = images;
	}

	public int getCount() {
		return images.size();
	}

	public Object getItem(int position) {
		return images.get(position);
	}

	/**
	 * The id is the position.
	 */
	public long getItemId(int position) {
		return position;
	}
}
