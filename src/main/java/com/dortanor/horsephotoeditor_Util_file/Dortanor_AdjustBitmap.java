package com.dortanor.horsephotoeditor_Util_file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Loads a camera photo no larger than needed and turns it upright by its EXIF orientation.
 */
public class Dortanor_AdjustBitmap {

	/** Decodes f sampled down by a power of two while it stays at least width x height. */
	public static Bitmap decodeFile(File f, int height, int width) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(f.getPath(), o);
		int scale = 1;
		// E.g. 4000 x 3000 for 1000 x 700: scale 2 gives 2000 x 1500, scale 4 gives 1000 x 750,
		// and 8 would give 500 wide, so 4 is kept.
		while (o.outWidth / (scale * 2) >= width && o.outHeight / (scale * 2) >= height) {
			scale *= 2;
		}
		o = new BitmapFactory.Options();
		o.inSampleSize = scale;
		return BitmapFactory.decodeFile(f.getPath(), o);
	}

	public static Bitmap adjustImageOrientation(File f, Bitmap bitmap) {
		int degrees = 0;
		try {
			// Flipped or unknown orientations, and unreadable EXIF, leave the bitmap as it is.
			switch (new ExifInterface(f.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
