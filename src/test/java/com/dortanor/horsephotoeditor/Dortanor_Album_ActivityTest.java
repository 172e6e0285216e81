/*
 * Robolectric tests that write two small pictures to the save folder before each test, open the
 * album and tap one of them. They then drive the album view's delete dialog and share button. They
 * check the files on disk, the intents started and the latest toast.
 */
package com.dortanor.horsephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Dortanor_Album_ActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private File first, second;

    @Before
    public void savePictures() throws Exception {
        // The same folder the album lists, named by the same string resource.
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.save_folder));
        folder.mkdirs();
        first = new File(folder, "1.jpg");
        second = new File(folder, "2.jpg");
        for (File file : new File[] {first, second}) {
            FileOutputStream out = new FileOutputStream(file);
            // Writes 40x30 PNG data under a .jpg name; BitmapFactory decodes by content, not by
            // extension.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
    }

    /** Opens the album and taps the picture with this path; returns the album view's intent. */
    private Intent tap(File picture) {
        Dortanor_Album_Activity album = Robolectric.buildActivity(Dortanor_Album_Activity.class).setup().get();
        GridView grid = (GridView) album.findViewById(R.id.album_grid);
        // Exactly the two pictures written in setup are expected.
        assertEquals(2, grid.getAdapter().getCount());
        // listFiles order is not fixed, so the position is found by path rather than assumed.
        int position = grid.getAdapter().getItem(0).equals(picture.getPath()) ? 0 : 1;
        // performItemClick needs a view, and a fresh cell from the adapter serves.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // Robolectric records started activities instead of running them; the next one must be the
        // album view.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Dortanor_Album_View_Activity.class.getName(), view.getComponent().getClassName());
        assertEquals(position, view.getIntExtra("position_mywork", -1));
        assertEquals(picture.getPath(), view.getStringExtra("image"));
        return view;
    }

    private AlertDialog delete(Intent view) {
        // The activity is built from the recorded intent, so it sees the same extras the album
        // passed.
        Dortanor_Album_View_Activity activity = Robolectric.buildActivity(Dortanor_Album_View_Activity.class, view).setup().get();
        activity.findViewById(R.id.delete).performClick();
        // The delete button is expected to have shown an AlertDialog, the latest one shown.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void yesDeletesThePictureAndTheAlbumListsOneFewer() {
        delete(tap(first)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        // After a delete, the album view is expected to start the album again; that intent builds
        // a fresh album, which lists the folder anew.
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(Dortanor_Album_Activity.class.getName(), album.getComponent().getClassName());
        GridView grid = (GridView) Robolectric.buildActivity(Dortanor_Album_Activity.class, album).setup().get()
                .findViewById(R.id.album_grid);
        assertEquals(1, grid.getAdapter().getCount());
        // Advancing the main looper clock by 200 ms runs delayed work up to then, before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("File deleted Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noKeepsThePicture() {
        // The negative button must leave the file on disk.
        delete(tap(second)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.exists());
    }

    @Test
    public void shareStartsTheChooserWithTheStream() {
        Dortanor_Album_View_Activity activity = Robolectric.buildActivity(Dortanor_Album_View_Activity.class, tap(first)).setup().get();
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser as EXTRA_INTENT; only the presence of a
        // stream is checked, not its value.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
