// Stand-in for the FancyCoverFlow library, written from the app's calls: a Gallery that draws
// items away from the centre faded, desaturated, scaled and rotated by their distance.
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class FancyCoverFlow extends Gallery {

    private float unselectedAlpha = 1, unselectedSaturation = 1, unselectedScale = 1, scaleDownGravity = 0.5f;
    private int maxRotation, actionDistance = Integer.MAX_VALUE;
    private final Camera camera = new Camera();
    private final ColorMatrix colorMatrix = new ColorMatrix();
    private final Paint paint = new Paint();

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnselectedAlpha(float a) { unselectedAlpha = a; }
    public void setUnselectedSaturation(float s) { unselectedSaturation = s; }
    public void setUnselectedScale(float s) { unselectedScale = s; }
    public void setMaxRotation(int r) { maxRotation = r; }
    /** 0 keeps a shrunk item's top in place, 1 its bottom. */
    public void setScaleDownGravity(float g) { scaleDownGravity = g; }
    /** Pixels from the centre where the full effect is reached; Integer.MAX_VALUE: half the width. */
    public void setActionDistance(int d) { actionDistance = d; }

    /** Signed share, -1 to 1, of the action distance between the child's centre and this view's. */
    private float effect(View child) {
        float d = actionDistance == Integer.MAX_VALUE ? getWidth() / 2f : actionDistance;
        float off = (child.getLeft() + child.getWidth() / 2f - getWidth() / 2f) / d;
        return Math.max(-1, Math.min(1, off));
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        float e = effect(child), a = Math.abs(e), s = 1 + (unselectedScale - 1) * a;
        int w = child.getWidth(), h = child.getHeight();
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        t.setAlpha(1 + (unselectedAlpha - 1) * a);
        Matrix m = t.getMatrix();
        camera.save();
        camera.rotateY(-maxRotation * e);
        camera.getMatrix(m);
        camera.restore();
        m.preTranslate(-w / 2f, -h / 2f);
        m.postTranslate(w / 2f, h / 2f);
        m.postScale(s, s, w / 2f, h * scaleDownGravity);
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long time) {
        colorMatrix.setSaturation(1 + (unselectedSaturation - 1) * Math.abs(effect(child)));
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        int n = canvas.saveLayer(null, paint);
        boolean more = super.drawChild(canvas, child, time);
        canvas.restoreToCount(n);
        return more;
    }
}
