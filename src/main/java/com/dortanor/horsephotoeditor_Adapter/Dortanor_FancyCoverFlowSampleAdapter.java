/*
 * Decodes the asset at each position into a full-size bitmap every time a cell is asked for,
 * reusing the passed-in view when there is one.
 */
package com.dortanor.horsephotoeditor_Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Cover flow adapter: one ImageView per asset path, showing that picture.
 */
public class Dortanor_FancyCoverFlowSampleAdapter extends Dortanor_Bike_Photo_Adapter {

	public Dortanor_FancyCoverFlowSampleAdapter(Context context, ArrayList<String> images) {
		super(context, images);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is cast straight to ImageView, so recycled views must come from this
		// adapter.
		ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
		try {
			InputStream in = context.getAssets().open(images.get(position));
			image.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			// A missing or unreadable asset becomes an unchecked exception raised out of getView.
			throw new RuntimeException(e);
		}
		return image;
	}
}
