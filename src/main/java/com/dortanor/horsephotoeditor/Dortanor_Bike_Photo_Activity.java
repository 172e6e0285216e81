/*
 * Lists every file in the asset folder "Bike_Photos" and shows the files as a landscape cover
 * flow. When a photo is tapped, this screen opens the bike photo editor and closes itself. The
 * asset paths are kept in the public static bike_images list, in the same order as the cover-flow
 * positions, so the index sent in the "position" extra matches an entry in that list. Both the
 * on-screen back button and the system back key return to Dortanor_MainActivity; the system back
 * key also shows a loaded interstitial. A screen-bright wake lock is held while the screen is in
 * the foreground.
 */
package com.dortanor.horsephotoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Dortanor_Bike_Photo_Activity extends Activity {

	Dortanor_Bike_Photo_Adapter adapter;
	/**
	 * Rebuilt from the assets on every onCreate and readable from any class, so its order, which
	 * is the order returned by AssetManager.list, sets the meaning of every position index.
	 */
	public static ArrayList<String> bike_images;
	private AssetManager assetManager;
	ImageView back;
	private FancyCoverFlow fancyCoverFlow;
	private Dortanor_markHorizontalListView1 horizontalScrollView;
	InterstitialAd entryInterstitialAd;
	PowerManager.WakeLock wl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dortanor_bike_photo_activity);
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		back = (ImageView) findViewById(R.id.back);
		assetManager = getAssets();
		try {
			// If list throws, bike_images is not reassigned and keeps its previous value, which is
			// null the first time. The adapter below would then receive null.
			String[] files = assetManager.list("Bike_Photos");
			bike_images = new ArrayList<String>();

			for (String strImageName : files) {
				// Asset paths are relative to the assets root, for example a file "b1.png" becomes
				// "Bike_Photos/b1.png".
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
		fancyCoverFlow.setUnselectedAlpha(2.0f);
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
				// position is the adapter index, which is also the index in bike_images. finish()
				// removes this chooser, so back from the editor does not return here.
				Intent i = new Intent(Dortanor_Bike_Photo_Activity.this,Dortanor_Bike_Photo_Edit_Activity.class);
				i.putExtra("position", position);
				startActivity(i);
				finish();
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The on-screen back button returns home without showing the interstitial ad,
				// unlike the system back key below.
				Intent i = new Intent(Dortanor_Bike_Photo_Activity.this,
						Dortanor_MainActivity.class);
				startActivity(i);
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
	
	@Override
	public void onBackPressed() {
		// super finishes this activity; a new home screen is started and then any loaded
		// interstitial is shown.
		super.onBackPressed();
		Intent i = new Intent(Dortanor_Bike_Photo_Activity.this,
				Dortanor_MainActivity.class);
		startActivity(i);
		finish();
		if (entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}
	}

}
