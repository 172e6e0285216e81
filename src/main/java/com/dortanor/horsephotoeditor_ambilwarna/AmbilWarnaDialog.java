/*
 * Builds a swatch and three SeekBars in code and sets them from the starting colour's HSV values.
 * Any bar change rebuilds the colour from all three bars and repaints the swatch. The OK and
 * Cancel handlers read the color field when clicked, so they pass on the latest colour.
 */
package com.dortanor.horsephotoeditor_ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A colour picker: hue, saturation and value bars under a swatch of the colour; OK hands the
 * colour to the listener, Cancel tells it nothing was chosen.
 */
public class AmbilWarnaDialog implements SeekBar.OnSeekBarChangeListener {

	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	private final AlertDialog dialog;
	private final SeekBar[] bars = new SeekBar[3];
	private final View swatch;
	private int color;

	public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(context);
		swatch.setBackgroundColor(this.color = color);
		view.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 100);
		for (int i = 0; i < 3; i++) {
			bars[i] = new SeekBar(context);
			// Hue runs from 0 to 360 degrees; saturation and value from 0 to 100 percent.
			bars[i].setMax(i == 0 ? 360 : 100);
			// A value of 0.5 becomes progress 50. The progress is set before the listener is
			// attached, so setting up does not repaint the swatch.
			bars[i].setProgress(Math.round(i == 0 ? hsv[0] : hsv[i] * 100));
			bars[i].setOnSeekBarChangeListener(this);
			view.addView(bars[i]);
		}
		dialog = new AlertDialog.Builder(context).setView(view)
				.setPositiveButton("OK", (d, which) -> listener.onOk(this, this.color))
				.setNegativeButton("Cancel", (d, which) -> listener.onCancel(this)).create();
	}

	public void show() {
		dialog.show();
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// HSVToColor gives an opaque colour, so once a bar moves, any alpha of the starting colour
		// is dropped.
		color = Color.HSVToColor(new float[] { bars[0].getProgress(), bars[1].getProgress() / 100f,
				bars[2].getProgress() / 100f });
		swatch.setBackgroundColor(color);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
