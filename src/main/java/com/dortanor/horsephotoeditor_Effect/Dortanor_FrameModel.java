package com.dortanor.horsephotoeditor_Effect;

/**
 * One entry of the theme or overlay list: the thumbnail shown in the list and the frame it sets.
 */
public class Dortanor_FrameModel {

	/**
	 * Used as a drawable resource id by Dortanor_ThemeAdapter.
	 */
	int thumbId;
	int frmId;

	public Dortanor_FrameModel(int thumbId, int frmId) {
		this.thumbId = thumbId;
		this.frmId = frmId;
	}

	public int getThumbId() {
		return thumbId;
	}

	public int getFrmId() {
		return frmId;
	}
}
