/*
 * Robolectric tests run in landscape for the bike list and its picker variant. They check that the
 * cover flow has one item per file in the Bike_Photos assets, with the centred item at full scale
 * and its neighbour shrunk. They also check that a tap opens the editor with its index or returns
 * it as a result, and that the back paths go home or cancel.
 */
package com.dortanor.horsephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.AdapterView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class Dortanor_Bike_Photo_ActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static AdapterView<?> coverFlow(Activity activity) {
        // Runs work posted during setup so the cover flow has its children before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AdapterView<?>) activity.findViewById(R.id.fancyCoverFlow);
    }

    @Test
    public void tapOpensEditorWithItsIndex() throws Exception {
        Dortanor_Bike_Photo_Activity list = Robolectric.buildActivity(Dortanor_Bike_Photo_Activity.class).setup().get();
        AdapterView<?> flow = coverFlow(list);
        // One item for each file in the Bike_Photos asset folder.
        assertEquals(app.getAssets().list("Bike_Photos").length, flow.getAdapter().getCount());

        // The centred item is drawn full size, the one beside it shrunk.
        Method m = ViewGroup.class.getDeclaredMethod("getChildStaticTransformation", View.class, Transformation.class);
        // getChildStaticTransformation is protected in ViewGroup, so reflection is used to read
        // the transform the cover flow gives each child.
        m.setAccessible(true);
        float[] scale = new float[2];
        for (int i = 0; i < 2; i++) {
            Transformation t = new Transformation();
            m.invoke(flow, flow.getChildAt(i), t);
            float[] v = new float[9];
            t.getMatrix().getValues(v);
            // MSCALE_X is the matrix's horizontal scale; 1 means the child is not shrunk.
            scale[i] = v[Matrix.MSCALE_X];
        }
        // Within 0.01 of full size.
        assertEquals(1, scale[0], 0.01);
        assertTrue(scale[1] < 0.9);

        // Taps the second child, with position 1 and id 1.
        flow.performItemClick(flow.getChildAt(1), 1, 1);
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(Dortanor_Bike_Photo_Edit_Activity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getIntExtra("position", -1));
        // The list must close itself after starting the editor.
        assertTrue(list.isFinishing());
    }

    @Test
    public void backImageAndBackKeyReturnHome() {
        Activity list = Robolectric.buildActivity(Dortanor_Bike_Photo_Activity.class).setup().get();
        list.findViewById(R.id.back).performClick();
        assertEquals(Dortanor_MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());

        list = Robolectric.buildActivity(Dortanor_Bike_Photo_Activity.class).setup().get();
        // The back key must also go home; only the started intent is checked here.
        list.onBackPressed();
        assertEquals(Dortanor_MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickerReturnsChosenIndexOrNothing() {
        Activity picker = Robolectric.buildActivity(Dortanor_Bike_Photo_Activity1.class).setup().get();
        AdapterView<?> flow = coverFlow(picker);
        flow.performItemClick(flow.getChildAt(1), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The chosen index is read from the picker's static field.
        assertEquals(1, Dortanor_Bike_Photo_Activity1.position_Act1);
        assertTrue(picker.isFinishing());

        picker = Robolectric.buildActivity(Dortanor_Bike_Photo_Activity1.class).setup().get();
        picker.findViewById(R.id.back).performClick();
        // The back image must cancel the result and close the picker.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }
}
