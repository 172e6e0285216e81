/*
 * Robolectric tests drive the bike editor screen through its views and check what it shows: the
 * bike chosen in the list or picked again, the theme and overlay frame panels, the opacity seek
 * bar, a camera photo used as background, finger gestures on the bike, and saving. Each test
 * reaches the editor through editor(), which clicks a list item, starts the editor from the Intent
 * the list recorded, and idles the main looper before any assertion. Results from started
 * activities are fed back by hand with receiveResult, since Robolectric runs no real activity
 * stack.
 */
package com.dortanor.horsephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Dortanor_Bike_Photo_Edit_ActivityTest {

    /** Taps item position of the bike list, then opens the editor it starts. */
    private Dortanor_Bike_Photo_Edit_Activity editor(int position) {
        // setup() takes the list through create, start and resume, so its views exist before the
        // click.
        Activity list = Robolectric.buildActivity(Dortanor_Bike_Photo_Activity.class).setup().get();
        ((AdapterView<?>) list.findViewById(R.id.fancyCoverFlow)).performItemClick(null, position, position);
        // getNextStartedActivity() removes the recorded Intent, so each click's Intent is read
        // once.
        Dortanor_Bike_Photo_Edit_Activity editor = Robolectric.buildActivity(Dortanor_Bike_Photo_Edit_Activity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Runs work posted to the main thread during setup before any assertion reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    private static Bitmap shown(Activity activity, int id) {
        // Throws ClassCastException unless the view holds a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private static boolean isBike(Bitmap bitmap, int number) throws Exception {
        // sameAs compares size, config and every pixel; asset numbers start at 1, so list position
        // 1 shows bike_2.
        return bitmap.sameAs(BitmapFactory.decodeStream(
                RuntimeEnvironment.getApplication().getAssets().open("Bike_Photos/bike_" + number + ".png")));
    }

    @Test
    public void chosenBikeAndPickedBikeShowOnTop() throws Exception {
        Dortanor_Bike_Photo_Edit_Activity editor = editor(1);
        assertTrue(isBike(shown(editor, R.id.top_img), 2));
        // Checking the neighbouring asset catches an off-by-one between list position and file
        // number.
        assertFalse(isBike(shown(editor, R.id.top_img), 1));

        editor.findViewById(R.id.bikes).performClick();
        // The bikes button starts the picker for a result, and its Intent is handed on so the
        // picker sees the same extras.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(Dortanor_Bike_Photo_Activity1.class, pick).setup().get();
        ((AdapterView<?>) picker.findViewById(R.id.fancyCoverFlow)).performItemClick(null, 3, 3);
        // A click in the picker finishes it.
        assertTrue(picker.isFinishing());
        // Only the picker's result code goes back, with no data Intent.
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), null);
        // Picker position 3 maps to bike_4, the same offset as the list.
        assertTrue(isBike(shown(editor, R.id.top_img), 4));
    }

    @Test
    public void themeAndOverlayFramesSetAndClear() {
        Dortanor_Bike_Photo_Edit_Activity editor = editor(0);
        // Each row holds the button that opens a panel, the panel, the grid holding the thumbnail
        // row, and the ImageView that shows the chosen frame.
        int[][] panels = {{R.id.effect, R.id.rl_Theme, R.id.grid_Theme, R.id.iv_Theme},
                {R.id.bg_effect, R.id.rl1_overlay, R.id.grid_overlay, R.id.iv_Overlay}};
        for (int[] p : panels) {
            editor.findViewById(p[0]).performClick();
            assertEquals(View.VISIBLE, editor.findViewById(p[1]).getVisibility());
            // The grid's first child is the row of 16 thumbnails.
            ViewGroup row = (ViewGroup) ((ViewGroup) editor.findViewById(p[2])).getChildAt(0);
            assertEquals(16, row.getChildCount());
            ImageView frame = (ImageView) editor.findViewById(p[3]);
            // Thumbnail 5 sets a frame, and thumbnail 0 clears it to no drawable.
            row.getChildAt(5).performClick();
            assertNotNull(frame.getDrawable());
            row.getChildAt(0).performClick();
            assertNull(frame.getDrawable());
        }
        // Opening the overlay panel closed the theme panel.
        assertEquals(View.GONE, editor.findViewById(R.id.rl_Theme).getVisibility());
    }

    @Test
    public void seekBarFadesBike() {
        Dortanor_Bike_Photo_Edit_Activity editor = editor(0);
        View panel = editor.findViewById(R.id.rl1_seekbar);
        ImageView bike = (ImageView) editor.findViewById(R.id.top_img);
        editor.findViewById(R.id.opacity).performClick();
        // Advances the main looper clock by 200 ms so delayed work from the click finishes before
        // the panel is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The bike view is disabled while the opacity panel is open and enabled again once it
        // closes.
        assertFalse(bike.isEnabled());
        ((SeekBar) editor.findViewById(R.id.seekbar_1)).setProgress(100);
        // Progress 100 gives image alpha 100.
        assertEquals(100, bike.getImageAlpha());
        // A second click on the same button hides the panel.
        editor.findViewById(R.id.opacity).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(bike.isEnabled());
    }

    @Test
    public void cameraPhotoBecomesTurnedSmallerBackground() throws Exception {
        Dortanor_Bike_Photo_Edit_Activity editor = editor(0);
        editor.findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The editor names the output file in EXTRA_OUTPUT, and the test writes the camera picture
        // there itself.
        String file = ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // 1600x1200 on the 320x470 screen: sampled by 2, then turned upright.
        ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", new File(file));
        ExifInterface exif = new ExifInterface(file);
        // Orientation tag ROTATE_90 makes the editor turn the picture a quarter turn.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();

        // RESULT_OK with null data, so the editor has to read the picture from the file it named.
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        Bitmap background = shown(editor, R.id.bg_img);
        // 1600x1200 halved is 800x600, and the 90 degree turn swaps this to 600 wide by 800 high.
        assertEquals(600, background.getWidth());
        assertEquals(800, background.getHeight());
    }

    @Test
    public void fingersMoveZoomAndTurnBike() {
        View bike = editor(0).findViewById(R.id.top_img);
        // One finger moving from (100,100) to (130,120) moves the bike by 30 and 20.
        touch(bike, MotionEvent.ACTION_DOWN, 100, 100);
        touch(bike, MotionEvent.ACTION_MOVE, 130, 120);
        // The second pointer, with index 1 shifted into the action's pointer index bits, lands at
        // (150,100): 50 apart from the first and level with it.
        touch(bike, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 150, 100);
        // Moving it to (100,200) makes the pointers 100 apart and vertical, giving scale 100/50 =
        // 2 and rotation 90 degrees, while the translation stays at 30 and 20.
        touch(bike, MotionEvent.ACTION_MOVE, 100, 100, 100, 200);
        assertEquals(30, bike.getTranslationX(), 0.01);
        assertEquals(20, bike.getTranslationY(), 0.01);
        assertEquals(2, bike.getScaleX(), 0.01);
        assertEquals(2, bike.getScaleY(), 0.01);
        assertEquals(90, bike.getRotation(), 0.01);
    }

    private static void touch(View view, int action, float... xy) {
        // xy holds x,y pairs, and the integer division drops an odd trailing value.
        int n = xy.length / 2;
        PointerProperties[] properties = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new PointerProperties();
            // Pointer ids equal their index, so the second pointer keeps id 1 across events.
            properties[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are all 0, and both
        // precisions are 1.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void saveWritesPictureAndShowsIt() {
        Dortanor_Bike_Photo_Edit_Activity editor = editor(0);
        editor.findViewById(R.id.save).performClick();
        // filename holds the saved file's path after the click.
        File saved = new File(Dortanor_Bike_Photo_Edit_Activity.filename);
        assertTrue(saved.isFile());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Horse Photo Editor"), saved.getParentFile());
        // The toast text is compared character for character.
        assertEquals("File Saved Succsessfull", ShadowToast.getTextOfLatestToast());
        // Saving finishes the editor and starts the display screen.
        assertTrue(editor.isFinishing());

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(Dortanor_Display_Photo.class.getName(), next.getComponent().getClassName());
        Activity display = Robolectric.buildActivity(Dortanor_Display_Photo.class, next).setup().get();
        Bitmap picture = shown(display, R.id.suit_view_img);
        // The saved picture has the size of the fl layout, so it captures that whole layout.
        assertEquals(editor.findViewById(R.id.fl).getWidth(), picture.getWidth());
        assertEquals(editor.findViewById(R.id.fl).getHeight(), picture.getHeight());
    }
}
