package com.NorviRa;

import android.content.Context;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to one listener.
 */
public class NotifyingScrollView extends ScrollView {

	public interface OnScrollChangedListener {
		void onScrollChanged(ScrollView view, int left, int top, int oldLeft, int oldTop);
	}

	private OnScrollChangedListener mOnScrollChangedListener;

	public NotifyingScrollView(Context context) {
		super(context);
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		mOnScrollChangedListener = listener;
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		super.onScrollChanged(left, top, oldLeft, oldTop);
		if (mOnScrollChangedListener != null) {
			mOnScrollChangedListener.onScrollChanged(this, left, top, oldLeft, oldTop);
		}
	}
}
