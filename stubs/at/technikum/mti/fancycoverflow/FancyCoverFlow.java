// THIN: to be written (issue 4).
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class FancyCoverFlow extends Gallery {
    public FancyCoverFlow(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setUnselectedAlpha(float a) { }
    public void setUnselectedSaturation(float s) { }
    public void setUnselectedScale(float s) { }
    public void setMaxRotation(int r) { }
    public void setScaleDownGravity(float g) { }
    public void setActionDistance(int d) { }
}
