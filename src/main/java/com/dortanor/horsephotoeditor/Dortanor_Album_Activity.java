/*
 * Lists the files of the save folder on external storage as absolute paths and shows each as a
 * quarter-size thumbnail in a grid. A tap hands the tapped path and its grid position to the album
 * view and closes this screen. The adapter reads the activity's own images list, so a grid
 * position picks the same path in both.
 */
package com.dortanor.horsephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.dortanor.horsephotoeditor_Adapter.Dortanor_Bike_Photo_Adapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the pictures saved in the save folder; a tap opens one in the album view.
 */
public class Dortanor_Album_Activity extends Activity {

	/** Static, so the album view can refresh the grid after a delete. */
	public static ImageAdapter myImageAdapter;
	/**
	 * Filled once in onCreate, in whatever order listFiles returns, which nothing here sorts.
	 */
	ArrayList<String> images = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dortanor_album_activity);
		File[] files = new File(Environment.getExternalStorageDirectory(),
				getString(R.string.save_folder)).listFiles();
		// listFiles gives null when the folder is missing or can't be listed, and the grid then
		// stays empty.
		if (files != null) {
			for (File file : files) {
				images.add(file.getAbsolutePath());
			}
		}
		GridView grid = (GridView) findViewById(R.id.album_grid);
		myImageAdapter = new ImageAdapter();
		grid.setAdapter(myImageAdapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(Dortanor_Album_Activity.this, Dortanor_Album_View_Activity.class);
				i.putExtra("position_mywork", position);
				i.putExtra("image", images.get(position));
				startActivity(i);
				// This screen closes after starting the view, so opening the album again builds it
				// anew and lists the folder again.
				finish();
			}
		});
	}

	public class ImageAdapter extends Dortanor_Bike_Photo_Adapter {

		ImageAdapter() {
			// The base adapter keeps this same list, so its count and items follow the activity's
			// paths.
			super(Dortanor_Album_Activity.this, Dortanor_Album_Activity.this.images);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.dortanor_db_item_grid, parent, false);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Each side is decoded at a quarter: a 4000x3000 picture becomes 1000x750, a sixteenth
			// of the pixels, decoded again on every getView call.
			options.inSampleSize = 4;
			((ImageView) convertView.findViewById(R.id.icon)).setImageBitmap(BitmapFactory.decodeFile(images.get(position), options));
			return convertView;
		}
	}
}
