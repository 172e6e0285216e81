/*
 * Robolectric tests cover the editor's text overlays: the text dialog with its font grid and
 * colour picker, selecting and dragging a text, and the resize, flip and delete handles on each
 * text. openEditor fills the static bike list with one asset and opens the editor at position 0
 * directly, without the list screen. addText types into the dialog, confirms it and returns the
 * newest Dortanor_DragTextView in flTextManager. The helpers read the view's parts by child index:
 * child 0 wraps the TextView, and children 1 to 3 are the resizer, close and flip handles.
 */
package com.dortanor.horsephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dortanor.horsephotoeditor_TextEditor.Dortanor_DragTextView;
import com.dortanor.horsephotoeditor_Util_file.Dortanor_ImageUtill;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Dortanor_Bike_Photo_Edit_TextTest {

    private Dortanor_Bike_Photo_Edit_Activity editor;

    @Before
    public void openEditor() {
        // bike_images is static and outlives each test, so it is reset before the editor reads it.
        Dortanor_Bike_Photo_Activity.bike_images = new ArrayList<String>(Arrays.asList("Bike_Photos/bike_1.png"));
        // The "position" extra indexes bike_images, and 0 is its only entry.
        editor = Robolectric.buildActivity(Dortanor_Bike_Photo_Edit_Activity.class,
                new Intent().putExtra("position", 0)).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog textDialog(String text) {
        editor.findViewById(R.id.text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        return dialog;
    }

    private Dortanor_DragTextView addText(String text) {
        textDialog(text).findViewById(R.id.ok).performClick();
        // New texts are appended, so the last child is the one just added.
        return (Dortanor_DragTextView) editor.flTextManager.getChildAt(editor.flTextManager.getChildCount() - 1);
    }

    private static TextView textOf(Dortanor_DragTextView view) {
        return (TextView) ((ViewGroup) view.getChildAt(0)).getChildAt(0);
    }

    /** Border drawn and the handles (resizer, close, flip) showing. */
    private static boolean bordered(Dortanor_DragTextView view) {
        // Both parts are needed: a background on the text wrapper and a visible resizer.
        return view.getChildAt(0).getBackground() != null && view.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    private static void touch(View v, int action, float x, float y) {
        // Builds a single-pointer event at (x, y) with time 0 and no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void okAddsSelectedTextInPickedFontAndColour() {
        Dialog dialog = textDialog("Hello");
        GridView fonts = (GridView) dialog.findViewById(R.id.font_list);
        // Font 6 is loaded straight from the asset list to compare with what the dialog applies.
        Typeface serif = Typeface.createFromAsset(editor.getAssets(), Dortanor_ImageUtill.fontFromAsset[6]);
        assertEquals(10, fonts.getAdapter().getCount());
        // Each font cell previews its own typeface.
        assertEquals(serif, ((TextView) fonts.getAdapter().getView(6, null, fonts)).getTypeface());
        fonts.performItemClick(null, 6, 6);

        dialog.findViewById(R.id.color_img).performClick();
        // The negative button closes the picker with a "cancel" toast and no colour change.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("cancel", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.color_img).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Bars 1 to 3 of the picker view set the colour, and the values chosen here must come out
        // as Color.GREEN.
        ViewGroup bars = (ViewGroup) shadowOf(picker).getView();
        ((SeekBar) bars.getChildAt(1)).setProgress(120);
        ((SeekBar) bars.getChildAt(2)).setProgress(100);
        ((SeekBar) bars.getChildAt(3)).setProgress(100);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the dialog's posted work before the next click.
        idle();
        dialog.findViewById(R.id.ok).performClick();
        idle();

        // OK closes the dialog and adds exactly one text.
        assertFalse(dialog.isShowing());
        assertEquals(1, editor.flTextManager.getChildCount());
        Dortanor_DragTextView view = (Dortanor_DragTextView) editor.flTextManager.getChildAt(0);
        TextView tv = textOf(view);
        assertEquals("Hello", tv.getText().toString());
        assertEquals(Color.GREEN, tv.getCurrentTextColor());
        assertEquals(serif, tv.getTypeface());
        // A new text becomes the selected view with its border shown.
        assertSame(view, editor.br_selectview);
        assertTrue(bordered(view));

        // Picking the default font again after a custom one.
        dialog = textDialog("Plain");
        ((GridView) dialog.findViewById(R.id.font_list)).performItemClick(null, 0, 0);
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(Typeface.DEFAULT, textOf((Dortanor_DragTextView) editor.flTextManager.getChildAt(1)).getTypeface());
    }

    @Test
    public void tapSelectsTextAndHidesOtherBordersAndDragMovesIt() {
        Dortanor_DragTextView first = addText("one"), second = addText("two");
        // Adding a text removes the border from the earlier one.
        assertFalse(bordered(first));
        assertTrue(bordered(second));

        TextView tv = textOf(first);
        // Touching an unselected text selects it and hides the other's border, and dragging from
        // (10,10) to (40,30) shifts its margins by 30 and 20.
        touch(tv, MotionEvent.ACTION_DOWN, 10, 10);
        touch(tv, MotionEvent.ACTION_MOVE, 40, 30);
        assertSame(first, editor.br_selectview);
        assertTrue(bordered(first));
        assertFalse(bordered(second));
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) first.getLayoutParams();
        assertEquals(30, p.leftMargin);
        assertEquals(20, p.topMargin);
    }

    @Test
    public void handlesResizeUpTo24FlipAndDelete() {
        Dortanor_DragTextView first = addText("one"), second = addText("two");
        View resizer = second.getChildAt(1);
        touch(resizer, MotionEvent.ACTION_DOWN, 0, 0);
        // A 100,100 drag would grow the text far past 24, but the size stops there.
        touch(resizer, MotionEvent.ACTION_MOVE, 100, 100);
        // The editor refuses to grow a text of size 24 or more.
        assertEquals(24f, textOf(second).getTextSize(), 0.01);
        // Dragging up shrinks the text to 13.
        touch(resizer, MotionEvent.ACTION_MOVE, 0, -50);
        assertEquals(13f, textOf(second).getTextSize(), 0.01);

        second.getChildAt(3).performClick();
        // Flip mirrors the text with scaleX -1.
        assertEquals(-1f, textOf(second).getScaleX(), 0);

        // Close removes the selected text and leaves nothing selected.
        second.getChildAt(2).performClick();
        assertEquals(1, editor.flTextManager.getChildCount());
        assertSame(first, editor.flTextManager.getChildAt(0));
        assertNull(editor.br_selectview);
    }
}
