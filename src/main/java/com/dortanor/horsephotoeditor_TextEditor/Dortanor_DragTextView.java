/*
 * Wraps a TextView in an inner frame, inside an outer frame that, once intializeview runs, also
 * holds three square handles at the corners. The listener is the context, cast at construction, so
 * the view can only be built from a context that implements Dortanor_TextManagerListener. Dragging
 * the text changes the margins of the outer view's layout params and hands them to the listener to
 * apply. Resizing keeps its own size in sp and asks the listener before each step up. handles
 * stays null until intializeview, so the border methods need that call first.
 */
package com.dortanor.horsephotoeditor_TextEditor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A text on the photo: a drag moves it, and while selected its border shows the resizer, close
 * and flip handles. It reports to its context, a Dortanor_TextManagerListener.
 */
public class Dortanor_DragTextView extends FrameLayout {

	private final Dortanor_TextManagerListener listener;
	private final FrameLayout inner;
	private final TextView tv;
	private View[] handles;
	/**
	 * sp is the current text size, starting at 18; x0 and y0 the last raw touch point; d0 and sp0
	 * the resizer reading and size when its touch began.
	 */
	private float sp = 18, x0, y0, d0, sp0;

	public Dortanor_DragTextView(Context context, String text) {
		super(context);
		listener = (Dortanor_TextManagerListener) context;
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		inner = new FrameLayout(context);
		tv = new TextView(context);
		tv.setPadding(10, 10, 10, 10);
		tv.setTextSize(sp);
		tv.setText(text);
		inner.addView(tv);
		addView(inner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Raw screen coordinates are used, so the deltas are not thrown off by this view moving
		// under the finger.
		tv.setOnTouchListener((v, e) -> {
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				listener.onTapListener(v);
			} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
				LayoutParams p = (LayoutParams) getLayoutParams();
				// Margins move by the raw delta since the last event: a finger going from x 100 to
				// 130 adds 30 to leftMargin. The params are changed in place, and only the
				// listener applies them.
				p.leftMargin += e.getRawX() - x0;
				p.topMargin += e.getRawY() - y0;
				listener.onLayoutParamsTvModified(p);
			}
			// Stored on every action, down included, so the first move measures from where the
			// finger landed.
			x0 = e.getRawX();
			y0 = e.getRawY();
			return true;
		});
	}

	/** Adds the handles, each size pixels square, around the bordered text and selects it. */
	public void intializeview(int resizer, int close, int flip, int border, int size) {
		((LayoutParams) inner.getLayoutParams()).setMargins(size / 2, size / 2, size / 2, size / 2);
		// The resizer sits bottom-right, close top-left and flip top-right; the inner margins of
		// half a handle put each handle's centre on a corner of the border.
		handles = new View[] { handle(resizer, size, Gravity.BOTTOM | Gravity.RIGHT),
				handle(close, size, Gravity.TOP | Gravity.LEFT), handle(flip, size, Gravity.TOP | Gravity.RIGHT) };
		// Dragging the resizer down or right grows the text one sp a step while the listener allows it.
		handles[0].setOnTouchListener((v, e) -> {
			// Ten pixels of combined x plus y movement make one sp: starting at (200, 300) gives
			// d0 50, and moving to (260, 340) gives 60, so the target is sp0 + 10.
			float d = (e.getRawX() + e.getRawY()) / 10;
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				d0 = d;
				sp0 = sp;
			}
			// The target never goes below 6 sp.
			float t = Math.max(6, sp0 + d - d0);
			// Steps up one sp at a time toward the target and stops as soon as the listener
			// returns false, so the listener can cap the size.
			while (sp < t && listener.onSizeLessExceed(true)) {
				tv.setTextSize(sp = Math.min(t, sp + 1));
			}
			// Shrinking doesn't ask the listener and goes straight to the target.
			if (t < sp) {
				tv.setTextSize(sp = t);
			}
			return true;
		});
		handles[1].setOnClickListener(v -> listener.onTextDeleteTapListener());
		// Negating scaleX mirrors the text, and a second tap restores it.
		handles[2].setOnClickListener(v -> tv.setScaleX(-tv.getScaleX()));
		ShowBorderView(border);
		// The listener is told only after the handles and border exist.
		listener.onAddViewListener(this);
	}

	private View handle(int res, int size, int gravity) {
		ImageView iv = new ImageView(getContext());
		iv.setImageResource(res);
		addView(iv, new LayoutParams(size, size, gravity));
		return iv;
	}

	public void SetTextString(String text) {
		tv.setText(text);
	}

	public void SetTextColor(int color) {
		tv.setTextColor(color);
	}

	public void SetTextFontStyle(Typeface tf) {
		tv.setTypeface(tf);
	}

	public void SetTextAlignmentCenter() {
		tv.setGravity(Gravity.CENTER);
	}

	public void ShowBorderView(int border) {
		inner.setBackgroundResource(border);
		setHandles(VISIBLE);
	}

	public void HideBorderView() {
		inner.setBackground(null);
		setHandles(INVISIBLE);
	}

	private void setHandles(int visibility) {
		for (View h : handles) {
			h.setVisibility(visibility);
		}
	}

	public String getTextString() {
		return tv.getText().toString();
	}

	/** The text size in sp. */
	public float getTextSize() {
		// Returns the tracked sp value, not the TextView's own size, which would be in pixels.
		return sp;
	}

	public void setLayoutParmasExistView(LayoutParams params) {
		setLayoutParams(params);
	}

	public void setLayoutParmasExistView(LayoutParams params, float rotation) {
		setLayoutParams(params);
		// The rotation turns the whole outer view, handles included.
		setRotation(rotation);
	}
}
