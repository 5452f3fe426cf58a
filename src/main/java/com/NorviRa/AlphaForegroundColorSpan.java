/*
 * A foreground color span that draws text in its own color field with a separately adjustable
 * alpha, instead of the color handed to the constructor. Parcelling writes the parent's data and
 * then the alpha, and reading follows the same order.
 */
package com.NorviRa;

import android.graphics.Color;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

public class AlphaForegroundColorSpan extends ForegroundColorSpan {

	private float mAlpha;
	/**
	 * <p>
	 * Color defaults to white
	 * </p>
	 */
	private int color = Color.WHITE;

	/**
	 * The value given here goes to the parent span only; drawing uses the color field, which
	 * starts as white until setTextColor changes it.
	 */
	public AlphaForegroundColorSpan(int color) {
		super(color);
	}

	public AlphaForegroundColorSpan(Parcel parcel) {
		super(parcel);
		// Must be read after the parent's fields, matching the order used in writeToParcel.
		mAlpha = parcel.readFloat();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeFloat(mAlpha);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.text.style.ForegroundColorSpan#updateDrawState(android.text.
	 * TextPaint)
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		// Replaces the parent's behavior, so the constructor's color is never applied here.
		ds.setColor(getAlphaColor());
	}

	public void setAlpha(float alpha) {
		this.mAlpha = alpha;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	
	
	public void setTextColor(int color) {
		 this.color = color;
	}
	
	public int getTextColor() {
		return color;
	}
	
	private int getAlphaColor() {
		int foregroundColor = getTextColor();

		int r = (foregroundColor >> 16) & 0xFF;
		int g = (foregroundColor >> 8) & 0xFF;
		int b = (foregroundColor >> 0) & 0xFF;

		// The float alpha is truncated to an int; for example, 128.7 with white gives 0x80FFFFFF.
		// Color.argb expects 0 to 255.
		return Color.argb((int) mAlpha, r, g, b);
	}

}
