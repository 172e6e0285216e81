package com.dortanor.horsephotoeditor_MultiTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger, and scales and turns it with two.
 */
public class Dortanor_MultiTouchListener implements View.OnTouchListener {

	float lastX, lastY, startDistance, startAngle, startScale, startRotation;

	public boolean onTouch(View view, MotionEvent event) {
		// A copy is transformed and recycled, leaving the dispatched event untouched.
		MotionEvent e = MotionEvent.obtain(event);
		// Points are taken in the parent's space, so the view's own scale and turn do not skew them.
		e.transform(view.getMatrix());
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = e.getX();
			lastY = e.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Scale and turn are measured from the moment the second finger lands, against the
			// view's values at that moment.
			startDistance = distance(e);
			startAngle = angle(e);
			startScale = view.getScaleX();
			startRotation = view.getRotation();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays down goes on dragging from where it is.
			int i = e.getActionIndex() == 0 ? 1 : 0;
			lastX = e.getX(i);
			lastY = e.getY(i);
			break;
		case MotionEvent.ACTION_MOVE:
			if (e.getPointerCount() == 1) {
				view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
				view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
				lastX = e.getX();
				lastY = e.getY();
			} else {
				// E.g. fingers 100 px apart at the start and 150 now, with start scale 1, give
				// scale 1.5.
				float scale = startScale * distance(e) / startDistance;
				view.setScaleX(scale);
				view.setScaleY(scale);
				view.setRotation(startRotation + angle(e) - startAngle);
			}
		}
		e.recycle();
		// Returning true keeps the rest of the gesture coming here.
		return true;
	}

	static float distance(MotionEvent e) {
		return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
	}

	static float angle(MotionEvent e) {
		return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
	}
}
