/*
 * A picker version of the bike photo chooser with no ads: it lists the same "Bike_Photos" assets
 * into its own static list and shows them in a landscape cover flow. Tapping a photo puts its
 * index in the static field position_Act1, sets RESULT_OK and finishes. The result carries no data
 * Intent, so a caller started for a result must read position_Act1 to learn the choice. The back
 * button and the system back key finish without calling setResult, so the caller sees
 * Activity.RESULT_CANCELED.
 */
package com.dortanor.horsephotoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.dortanor.horsephotoeditor_Adapter.Dortanor_Bike_Photo_Adapter;
import com.dortanor.horsephotoeditor_Adapter.Dortanor_FancyCoverFlowSampleAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Dortanor_Bike_Photo_Activity1 extends Activity {

	Dortanor_Bike_Photo_Adapter adapter;
	/**
	 * A separate static list from Dortanor_Bike_Photo_Activity.bike_images, built the same way, so
	 * its indexes line up with position_Act1.
	 */
	public static ArrayList<String> bike_images;
	private AssetManager assetManager;
	/**
	 * Keeps the last chosen index until the next pick; it is never reset on cancel.
	 */
	public static int position_Act1;
	ImageView back;
	private FancyCoverFlow fancyCoverFlow;
	private Dortanor_markHorizontalListView1 horizontalScrollView;

	PowerManager.WakeLock wl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dortanor_bike_photo_activity);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		back = (ImageView) findViewById(R.id.back);
		assetManager = getAssets();
		try {
			String[] files = assetManager.list("Bike_Photos");
			bike_images = new ArrayList<String>();

			for (String strImageName : files) {
				String pathAssets = "Bike_Photos" + File.separator
						+ strImageName;
				bike_images.add(pathAssets);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// New Fancy Coverflow
		fancyCoverFlow = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow);
		Dortanor_FancyCoverFlowSampleAdapter fancyadapter = new Dortanor_FancyCoverFlowSampleAdapter(
				this, bike_images);
		fancyCoverFlow.setAdapter(fancyadapter);
		fancyCoverFlow.setUnselectedAlpha(1.0f);
		fancyCoverFlow.setUnselectedSaturation(0.0f);
		fancyCoverFlow.setUnselectedScale(0.5f);
		fancyCoverFlow.setSpacing(50);
		fancyCoverFlow.setMaxRotation(0);
		fancyCoverFlow.setScaleDownGravity(0.2f);
		fancyCoverFlow.setActionDistance(Integer.MAX_VALUE);
		fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Set before finish() so the value is in place by the time the calling activity
				// gets its result callback.
				position_Act1 = position;
				setResult(Activity.RESULT_OK);
				finish();
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// No setResult call, so the caller receives the default RESULT_CANCELED and should
				// ignore position_Act1.
				finish();

			}
		});

		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
	
	}

	protected void onResume() {
		super.onResume();
		wl.acquire();
	}

	protected void onPause() {
		super.onPause();
		wl.release();
	}
	
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed() already finishes the activity; either way no result is set.
		finish();
	}

}
