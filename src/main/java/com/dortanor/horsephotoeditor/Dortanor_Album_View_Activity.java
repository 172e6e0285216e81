/*
 * Shows one saved photo full screen, lets the user share it or delete it, and then returns to the
 * album screen. The photo's file path arrives in the "image" extra and is decoded once into bmp,
 * which the share action reuses. The delete action asks for confirmation, removes the file, and
 * has the album's static adapter refresh its list. An interstitial ad requested in onCreate is
 * shown after share, after the delete dialog opens, and on back, but only if it has finished
 * loading. A screen-bright wake lock is created in onCreate and held between onResume and onPause.
 */
package com.dortanor.horsephotoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class Dortanor_Album_View_Activity extends Activity {
	ImageView share, delete, image;
	TextView title;
	Bitmap bmp;
	Uri uri;
	int position;
	String img;
	InterstitialAd entryInterstitialAd;
	PowerManager.WakeLock wl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dortanor_display_photo);
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);
		
		share = (ImageView) findViewById(R.id.share);
		delete = (ImageView) findViewById(R.id.delete);
		title = (TextView) findViewById(R.id.title);
		image = (ImageView) findViewById(R.id.suit_view_img);
		// The activity must be started with extras: if none were set, getExtras() returns null and
		// this line throws. The "position_mywork" value is only stored in the field.
		position = getIntent().getExtras().getInt("position_mywork");
		img = getIntent().getExtras().getString("image");

		// decodeFile returns null when the path cannot be read or decoded, and the share handler
		// calls compress on bmp without checking for that.
		bmp = BitmapFactory.decodeFile(img);
		image.setImageBitmap(bmp);
		/*** Share Image ***/
		share.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				// insertImage stores a new copy of the bitmap in the shared MediaStore on every
				// press and returns a content Uri string for it. Receiving apps get that Uri, not
				// the private file path, so repeated shares leave repeated gallery entries.
				String path = MediaStore.Images.Media.insertImage(
						getContentResolver(), bmp, "Title", null);
				uri = Uri.parse(path);

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/jpeg");
				sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(sharingIntent, "Share image using"));
				// The chooser is started first and the ad is shown afterwards. When the ad has not
				// loaded yet, nothing is shown and no new load is requested here.
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});

		delete.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						Dortanor_Album_View_Activity.this);

				// Setting Dialog Message
				alertDialog
						.setMessage("Are you sure you want delete this?");
				alertDialog.setPositiveButton("YES",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The album screen is only restarted, and the toast below only
								// shown, when the file was deleted; the refresh runs either way.
								File file = new File(img);
								// delete() returns false, without throwing, when the file is
								// already gone or cannot be removed. The flag is final so the
								// delayed runnable below can read it.
								final boolean deleted = file.delete();
								if (deleted) {
									Intent i = new Intent(
											Dortanor_Album_View_Activity.this,
											Dortanor_Album_Activity.class);
									startActivity(i);
									finish();
								}
								// The Handler is bound to the main thread's looper, so the refresh
								// runs on the UI thread about 200 ms later, after this activity
								// has begun finishing. It reads Dortanor_Album_Activity's static
								// myImageAdapter, so that field must be set by then.
								Handler han = new Handler();
								han.postDelayed(new Runnable() {

									@Override
									public void run() {
										Dortanor_Album_Activity.myImageAdapter.notifyDataSetChanged();
										if (deleted)
											Toast.makeText(getApplicationContext(),"File deleted Successfully",Toast.LENGTH_SHORT).show();
									}
								}, 200);
								
							}
						});
				// On pressing NO button
				alertDialog.setNegativeButton("NO",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// cancel() dismisses the dialog and leaves the file untouched.
								dialog.cancel();
							}
						});
				// Showing Alert Message
				alertDialog.show();
				// This runs right after show() returns, so a loaded ad appears over the
				// confirmation dialog.
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});
		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen and keyboard at full brightness. The lock is only
		// created here and starts unheld; onResume acquires it.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
	
	}

	protected void onResume() {
		super.onResume();
		// Each resume acquires the lock and each pause releases it, so the screen stays on only
		// while this screen is in front.
		wl.acquire();
	}

	protected void onPause() {
		super.onPause();
		// Wake locks are reference counted by default, so every acquire in onResume must be
		// matched by this release or the screen would stay on after the app leaves the foreground.
		wl.release();
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed() finishes this activity. The explicit start then brings up a new
		// album screen, so it shows the current file list.
		super.onBackPressed();
		Intent i = new Intent(Dortanor_Album_View_Activity.this,
				Dortanor_Album_Activity.class);
		startActivity(i);
		finish();
		if (entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}
	}
}
