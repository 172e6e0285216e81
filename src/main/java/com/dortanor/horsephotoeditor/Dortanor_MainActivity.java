/*
 * Home screen. It loads a banner ad and an interstitial ad, and its start and album buttons open
 * the bike photo chooser and the album, showing the interstitial when it is loaded. When the
 * device is online, GetImagebennerIcon fetches lists of promoted app package names and display
 * names in the background. It keeps only the apps not installed on this device, storing them in
 * the static lists Dortanor_ImageUtill.packArr and namearr. If any remain, the grid gets a
 * SimpleAdapter that shows each app's remote icon through Universal Image Loader, and a tap opens
 * the app's store page and records the click. A screen-bright wake lock is held between onResume
 * and onPause.
 */
package com.dortanor.horsephotoeditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortanor.horsephotoeditor.addicon.Dortanor_AppStatusBanner;
import com.dortanor.horsephotoeditor.addicon.Dortanor_ConstantsBanner;
import com.dortanor.horsephotoeditor.addicon.Dortanor_Request_clickcounter;
import com.dortanor.horsephotoeditor.addicon.Dortanor_URLsearchBanner;
import com.dortanor.horsephotoeditor.adsbanner.Dortanor_AppStatus;
import com.dortanor.horsephotoeditor.callcounterdemo.Dortanor_GetImageBanner;
import com.dortanor.horsephotoeditor_Util_file.Dortanor_ImageUtill;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class Dortanor_MainActivity extends Activity 
{

	ImageView start,album;
	SimpleAdapter adapter;
	static Context context;
	GridView main_grid;
	int height;
	int width;
	ProgressDialog pd;
	InterstitialAd entryInterstitialAd;
	PowerManager.WakeLock wl;

	DisplayImageOptions imgoptions;
	ImageLoader imgLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dortanor_activity_main);
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);
		AdView banAdView = (AdView)findViewById(R.id.adView);
		AdRequest banAdRequest = new AdRequest.Builder().build();
		banAdView.loadAd(banAdRequest);
		start = (ImageView) findViewById(R.id.start);
		album = (ImageView)findViewById(R.id.album);
		main_grid = (GridView) findViewById(R.id.main_grid);
		start.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent i = new Intent(Dortanor_MainActivity.this,Dortanor_Bike_Photo_Activity.class);
				startActivity(i);
				if(entryInterstitialAd.isLoaded())
				{
					entryInterstitialAd.show();
				}
			}
		});
		
		album.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				Intent i = new Intent(Dortanor_MainActivity.this,Dortanor_Album_Activity.class);
				startActivity(i);
				if(entryInterstitialAd.isLoaded())
				{
					entryInterstitialAd.show();
				}
			}
		});
		
		/** new image icon code for demo banner **/
		if (Dortanor_AppStatus.getInstance(getApplicationContext()).isOnline(getApplicationContext())) 
		{
			// A separate banner task, started only on the first connectivity check; the icon grid
			// below depends on a second, separate check.
			new Dortanor_GetImageBanner(getApplicationContext()).execute();
		}
		if (Dortanor_AppStatusBanner.getInstance(getApplicationContext()).isOnline(getApplicationContext())) 
		{
			try
			{
			// The loader must be initialised before the grid is bound, because getView uses
			// imgLoader. Any exception here is swallowed, so the task may not run and the grid
			// stays empty.
			initImageLoader(getApplicationContext());
			new GetImagebennerIcon().execute();
			}
			catch (Exception e) 
			{
				
			}
		}
		else 
		{
			// Shown only when the second connectivity check fails, whatever the first check
			// returned.
			Toast.makeText(getApplicationContext(),"Please connect to Internet",Toast.LENGTH_SHORT).show();
		}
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
	
	private boolean checkPackageExist(String packagename) 
	{
		PackageManager pm = getApplicationContext().getPackageManager();
		boolean app_installed = false;
		try 
		{
			// getPackageInfo throws when the package is not installed. Any exception is treated as
			// "not installed", so that package stays in the promoted lists.
			pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
			app_installed = true;
		} 
		catch (Exception e)
		{
			app_installed = false;
		}
		return app_installed;
	}	

	/** image Loader initialize for demo banner ***/

	public void initImageLoader(Context context) 
	{
		// Background threads run at reduced priority, only one decoded size per image is kept in
		// memory, disk cache files get MD5 names, and LIFO order loads the most recently requested
		// cells first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();

		imgLoader = ImageLoader.getInstance();
		imgLoader.init(config);
	}

	public class GetImagebennerIcon extends AsyncTask<Void, Void, Boolean>
	{
	    @Override
	    protected void onPreExecute() {
	        // onPreExecute runs on the UI thread before doInBackground, so the package name
	        // constant is set before the fetch starts.
	        Dortanor_ConstantsBanner.PACKAGE_NAME = getResources().getString(R.string.packagename);
	    }

	    public Boolean doInBackground(Void... status) {

	    	// The network fetch runs on the background thread; either list can come back null.
	    	Dortanor_URLsearchBanner ourlsearch = new Dortanor_URLsearchBanner();
			Dortanor_ConstantsBanner.apppackagtenamelistbenner = ourlsearch.get_app_packagename_listbanner_icon();
			Dortanor_ConstantsBanner.appnamelistbanner = ourlsearch.get_app_name_listbanner();

			// Fresh lists on each run, so results from an earlier run are discarded rather than
			// appended to.
			Dortanor_ImageUtill.namearr = new ArrayList<String>();
			Dortanor_ImageUtill.packArr = new ArrayList<String>();

			if (Dortanor_ConstantsBanner.apppackagtenamelistbenner != null)
			{
				// Both arrays are filtered by the package at the same index, so namearr and
				// packArr line up by index as getView expects.
				for (int i = 0; i < Dortanor_ConstantsBanner.apppackagtenamelistbenner.length; i++) 
				{
					if (checkPackageExist(Dortanor_ConstantsBanner.apppackagtenamelistbenner[i])) {

					} 
					else {
						Dortanor_ImageUtill.packArr.add(Dortanor_ConstantsBanner.apppackagtenamelistbenner[i]);
					}

				}

				// This loop indexes the package array with the name array's bounds, so both arrays
				// must be non-null and the name array no longer than the package array. Example:
				// packages [p1,p2,p3], names [A,B,C], with p2 installed, gives packArr [p1,p3] and
				// namearr [A,C].
				for (int i = 0; i < Dortanor_ConstantsBanner.appnamelistbanner.length; i++)
				{
					if (checkPackageExist(Dortanor_ConstantsBanner.apppackagtenamelistbenner[i])) {

					} else {
						Dortanor_ImageUtill.namearr.add(Dortanor_ConstantsBanner.appnamelistbanner[i]);
					}

				}
				// true only when at least one promoted app is not installed.
				if (Dortanor_ImageUtill.packArr.size() > 0) 
				{
					return true;
				}
				else
				{
					return false;
				}
			} 
			else
			{
				return false;
			}
	    }

	    protected void onPostExecute(Boolean flag) 
	    {
			// The result is always stored, but the grid adapter is only set when there is
			// something to show; otherwise the grid keeps its earlier state.
			Dortanor_ImageUtill.packageisLoad = flag;
			if (flag) {
				adapter = new SimpleAdapter();
				main_grid.setAdapter(adapter);
			}
	    }
	}
	
	/**
	 * Grid of promoted apps backed by the static lists in Dortanor_ImageUtill.
	 */
	class SimpleAdapter extends BaseAdapter
	{

		private SimpleAdapter()
		{
			
		
			// Icons show as transparent while loading, are cached in memory and on disk, and
			// decode as RGB_565, which uses half the memory per pixel of ARGB_8888.
			imgoptions = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

		}

		public int getCount()
		{
			// The count comes from packArr, so namearr must hold at least as many entries for
			// getView's lookups to stay in range.
			return Dortanor_ImageUtill.packArr.size();
		}

		public Object getItem(int arg0) 
		{
			return Dortanor_ImageUtill.packArr.get(arg0);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(final int position, View convertView,ViewGroup parent)
		{
			ViewHolder holder = null;
			LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.dortanor_db_item_grid, null);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(holder);
			}
			else
			{
				// Recycled cells reuse the views stored in their tag; everything below is re-bound
				// for the new position.
				holder = (ViewHolder) convertView.getTag();

			}
			Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.imageanimation);
			// Icon URL is the base string resource plus the package name plus ".png", for example
			// base + "pkg.name" + ".png".
			String url1 = getResources().getString(R.string.addUrl1icon)+ Dortanor_ImageUtill.packArr.get(position) + ".png";
			imgLoader.displayImage(url1, holder.imageView, imgoptions);
			holder.imageView.startAnimation(animation);
			holder.tvTitle.setText("" + Dortanor_ImageUtill.namearr.get(position));
			// A new listener is set on every bind, capturing this call's position, so a recycled
			// cell opens the app it currently shows.
			convertView.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v) 
				{
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// FLAG_ACTIVITY_NEW_TASK opens the store page in its own task. If no app
						// can handle the market Uri, the exception is swallowed after the click
						// counter has already been sent.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setData(Uri.parse("market://details?id=" + Dortanor_ImageUtill.packArr.get(position)));
						new Dortanor_Request_clickcounter(Dortanor_ImageUtill.packArr.get(position), getApplicationContext().getPackageName(), "icon").execute();
						startActivity(intent);
					} catch (Exception e) {

					}

				}
			});

			return convertView;
		}

		private class ViewHolder {

			LinearLayout ll_row;
			ImageView imageView;
			TextView tvTitle;

		}

	}
	
	
	
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
