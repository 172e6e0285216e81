/*
 * Robolectric tests cover the home screen: the launcher entry, the Start and Album buttons, the
 * promoted-apps grid filled from a PromoServer on port 8321, the offline toast, and a wake lock
 * that each screen holds only while resumed. The grid is loaded by AsyncTasks, so each test calls
 * finishTasks after setup before reading the adapter. The server counts the start and icon reports
 * the app sends.
 */
package com.dortanor.horsephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;


import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import com.dortanor.horsephotoeditor_Util_file.Dortanor_ImageUtill;

import promoserver.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class Dortanor_MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Waits for the AsyncTasks started so far, then runs their results on the main thread. */
    static void finishTasks() throws Exception {
        // execute() uses AsyncTask's serial executor, so get() returns only after every earlier
        // task has finished doInBackground.
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... v) {
                return null;
            }
        }.execute().get();
        // The tasks' onPostExecute calls are queued on the main looper, and idling runs them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherShowsHome() throws Exception {
        // The launcher Intent comes from the manifest, so this checks which activity is the entry
        // point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        finishTasks();
        ListAdapter promoted = ((GridView) home.findViewById(R.id.main_grid)).getAdapter();
        // Only logs the grid without asserting anything; promoted is null when no adapter was set.
        System.out.println("Home screen: Start, Album and " + (promoted == null ? 0 : promoted.getCount())
                + " promoted apps" + (promoted == null ? "" : ": " + Dortanor_ImageUtill.namearr));

        home.findViewById(R.id.start).performClick();
        // Start opens the bike list, and Album opens the album.
        assertEquals(Dortanor_Bike_Photo_Activity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.album).performClick();
        assertEquals(Dortanor_Album_Activity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridShowsPromotedAppsNotInstalled() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.bikeracer";
        // Marks a package as installed so the grid can be checked to leave installed apps out.
        shadowOf(app.getPackageManager()).installPackage(installed);
        Dortanor_MainActivity home = Robolectric.buildActivity(Dortanor_MainActivity.class).setup().get();
        finishTasks();
        // The server can't be reached: the grid stays empty.
        assertNull(((GridView) home.findViewById(R.id.main_grid)).getAdapter());

        PromoServer server = new PromoServer(8321, new File("stubs/promoserver"));
        try {
            home = Robolectric.buildActivity(Dortanor_MainActivity.class).setup().get();
            finishTasks();
            // Opening home sends one "start" report naming this app.
            assertEquals(1, server.count("start", app.getPackageName()));

            GridView grid = (GridView) home.findViewById(R.id.main_grid);
            ListAdapter adapter = grid.getAdapter();
            // Two entries remain for this data and installed package.
            assertEquals(2, adapter.getCount());
            View cell = adapter.getView(1, null, grid);
            assertEquals("Photo Frames", ((TextView) cell.findViewById(R.id.title)).getText().toString());

            cell.performClick();
            assertEquals("market://details?id=com.example.photoframes",
                    shadowOf(app).getNextStartedActivity().getDataString());
            finishTasks();
            // The same click counts one "icon" report for that package once the background tasks
            // finish.
            assertEquals(1, server.count("icon", "com.example.photoframes"));
        } finally {
            // Stops the server even when an assertion fails, so the port is free again.
            server.stop();
        }
    }

    @Test
    public void offlineToastsAndShowsNoGrid() throws Exception {
        // With no active network, the app treats the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Dortanor_MainActivity home = Robolectric.buildActivity(Dortanor_MainActivity.class).setup().get();
        finishTasks();
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
        assertNull(((GridView) home.findViewById(R.id.main_grid)).getAdapter());
    }

    @Test
    public void screensKeepTheScreenOnOnlyWhileInFront() {
        // One Intent carries the extras the screens read, position and image.
        Intent intent = new Intent().putExtra("position", 0).putExtra("image", "none");
        for (Class<? extends Activity> screen : Arrays.asList(Dortanor_MainActivity.class,
                Dortanor_Bike_Photo_Activity.class, Dortanor_Bike_Photo_Activity1.class,
                Dortanor_Bike_Photo_Edit_Activity.class, Dortanor_Album_View_Activity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            // The latest wake lock is taken to be the one this screen acquired.
            PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
            assertTrue(lock.isHeld());
            controller.pause();
            // The screen's name labels the failure.
            assertFalse(screen.getSimpleName(), lock.isHeld());
            controller.resume();
            assertTrue(lock.isHeld());
        }
    }
}
