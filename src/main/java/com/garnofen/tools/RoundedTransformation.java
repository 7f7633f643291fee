/*
 * Picasso Transformation that rounds a bitmap's corners. It draws a rounded rectangle into a new
 * bitmap as a mask, then draws the source with SRC_IN so only pixels inside the mask remain. It
 * recycles the source after copying. Its key includes the radius, so Picasso caches each radius
 * separately.
 */
package com.garnofen.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * RoundedTransformation
 * Picasso ile kullanilacak rounded corner tanimlamasi
 */
public class RoundedTransformation implements Transformation {
	private final Paint paint;
	private final PorterDuffXfermode clearXfermode;
	private final PorterDuffXfermode srcInXfermode;

	private float radius = 0;

	public RoundedTransformation(float radius) {
		this.radius = radius;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.clearXfermode = null;
		this.srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	}

	@Override
	public Bitmap transform(Bitmap src) {
		// A zero radius returns the input itself, and it is then not recycled.
		if (radius == 0)
			return src;

		if (src == null)
			return null;

		final int width = src.getWidth();
		final int height = src.getHeight();
		final Bitmap.Config c = src.getConfig();
		final Bitmap output = Bitmap.createBitmap(width, height, c != null ? c : Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);

		final RectF rect = new RectF(0, 0, width, height);
		// A null xfermode draws the mask in normal mode with the paint's default opaque color,
		// which gives the alpha that SRC_IN keeps.
		paint.setXfermode(clearXfermode);
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setXfermode(srcInXfermode);
		canvas.drawBitmap(src, 0, 0, paint);
		src.recycle();

		return output;
	}

	@Override
	public String key() {
		return RoundedTransformation.class.getSimpleName() + "." + radius;
	}
}
