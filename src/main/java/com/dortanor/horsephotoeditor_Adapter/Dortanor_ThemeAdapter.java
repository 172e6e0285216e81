/*
 * Wraps a list of frame models for a list or grid, making a padded ImageView for each position
 * that shows the model's thumbnail resource; the frame id is not read here.
 */
package com.dortanor.horsephotoeditor_Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dortanor.horsephotoeditor_Effect.Dortanor_FrameModel;

import java.util.ArrayList;

/**
 * Shows the thumbnail of each theme or overlay frame.
 */
public class Dortanor_ThemeAdapter extends BaseAdapter {

	Context context;
	ArrayList<Dortanor_FrameModel> list;

	public Dortanor_ThemeAdapter(Context context, ArrayList<Dortanor_FrameModel> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is made on every call; convertView is not reused.
		ImageView image = new ImageView(context);
		// Lets the view's bounds follow the thumbnail's aspect ratio.
		image.setAdjustViewBounds(true);
		image.setPadding(5, 5, 5, 5);
		image.setImageResource(list.get(position).getThumbId());
		return image;
	}
}
