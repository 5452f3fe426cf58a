/*
 * An abstract fragment that stacks a collapsing header over scrollable content in a FrameLayout. A
 * blank Space as tall as the header sits at the top of the content, so the first items start below
 * the header. ListView content reports scroll through its scroll listener; any other content is
 * wrapped in a NotifyingScrollView. Both paths feed scrollHeaderTo, which clamps the header
 * offset, moves the header and its parts, resizes the overlay and reports progress to the
 * listener. Subclasses supply the header, content and optional overlay, and the header must
 * declare an explicit pixel height in its layout params.
 */
package com.NorviRa;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Space;

public abstract class HeaderFragment extends Fragment {

	private static final String TAG = "HeaderFragment";

	/**
	 * Background modes: NORMAL moves with the header, PARALLAX lags behind it, STATIC stays fixed
	 * on screen.
	 */
	public static final int HEADER_BACKGROUND_SCROLL_NORMAL = 0;
	public static final int HEADER_BACKGROUND_SCROLL_PARALLAX = 1;
	public static final int HEADER_BACKGROUND_SCROLL_STATIC = 2;

	private View mContentOverlay;
	private Space mFakeHeader;
	private FrameLayout mFrameLayout;
	private View mHeader;
	private View mHeaderBackground;
	private View mHeaderHeader;
	private int mHeaderBackgroundScrollMode = HEADER_BACKGROUND_SCROLL_NORMAL;
	private int mHeaderHeight;
	/**
	 * Current header offset, kept between minus the header height and zero.
	 */
	private int mHeaderScroll;
	/**
	 * While true, the header is held fully expanded whatever the list reports.
	 */
	private boolean isListViewEmpty;

	private OnHeaderScrollChangedListener mOnHeaderScrollChangedListener;
	private OnScrollListener mOnScrollListener;

	// --public interface methods--//
	public void setOnHeaderScrollChangedListener(
			OnHeaderScrollChangedListener listener) {
		this.mOnHeaderScrollChangedListener = listener;
	}

	public void setHeaderBackgroundScrollMode(int scrollMode) {
		this.mHeaderBackgroundScrollMode = scrollMode;
	}

	// --end-of--public interface methods--//

	// --abstract methods--//
	public abstract View onCreateHeaderView(final LayoutInflater inflater,
			final ViewGroup header);

	public abstract View onCreateContentView(final LayoutInflater inflater,
			final ViewGroup content);

	public abstract View onCreateContentOverlayView(
			final LayoutInflater inflater, final ViewGroup overlay);

	// --end-of--abstract methods--//

	// --override--//
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {

		final Context context = getActivity();

		mFrameLayout = new FrameLayout(context);

		mHeader = onCreateHeaderView(inflater, mFrameLayout);
		// Title and background are optional children, found by these framework ids; when either is
		// missing, setViewTranslationY skips it.
		mHeaderHeader = mHeader.findViewById(android.R.id.title);
		mHeaderBackground = mHeader.findViewById(android.R.id.background);
		// Read straight from layout params, so a WRAP_CONTENT or MATCH_PARENT height would give a
		// negative value here.
		mHeaderHeight = mHeader.getLayoutParams().height;
		mFakeHeader = new Space(context);
		mFakeHeader.setLayoutParams(new ListView.LayoutParams(
				0, mHeaderHeight));

		View contentView = onCreateContentView(inflater, mFrameLayout);
	
		if (contentView instanceof ListView) {
			// A list counts as empty until setListViewAdapter receives a non-null adapter.
			isListViewEmpty = true;

			final ListView listView = (ListView) contentView;
			listView.addHeaderView(mFakeHeader);
			listView.setOnScrollListener(new OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {

					// The fragment owns the list's only scroll listener, so a caller's listener
					// gets its events forwarded from here.
					if (mOnScrollListener != null) {
						mOnScrollListener.onScrollStateChanged(view,
								scrollState);
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {

					if (mOnScrollListener != null) {
						mOnScrollListener.onScroll(view, firstVisibleItem,
								visibleItemCount, totalItemCount);
					}

					if (isListViewEmpty) {
						scrollHeaderTo(0);
					} else {
						// While the fake header is the first visible row, its top gives the
						// offset; with a height of 200 and a top of -50, the header moves up 50.
						// Once that row scrolls away, the header stays fully collapsed.
						final View firstVisibleChild = view.getChildAt(0);
						scrollHeaderTo(firstVisibleChild == mFakeHeader ? firstVisibleChild
								.getTop() : -mHeaderHeight);
					}
				}
			});
		} else {
			final LinearLayout scrollContentView = new LinearLayout(context);
			scrollContentView.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			scrollContentView.setOrientation(LinearLayout.VERTICAL);
			scrollContentView.addView(mFakeHeader);
			scrollContentView.addView(contentView);
			final ScrollView scrollView = new NotifyingScrollView(context);
			scrollView.addView(scrollContentView);
			((NotifyingScrollView) scrollView)
					.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {

						@Override
						public void onScrollChanged(ScrollView view, int left,
								int top, int oldLeft, int oldTop) {

							// The scroll position is negated and then clamped; a top of 300 with a
							// header height of 200 gives -200.
							scrollHeaderTo(-top);
						}
					});

			// The scroll view is what gets added to the frame, not the raw content.
			contentView = scrollView;
		}

		mFrameLayout.addView(contentView);
		// Added after the content so the header draws on top of it; the overlay, added last, draws
		// above both.
		mFrameLayout.addView(mHeader);

		if ((mContentOverlay = onCreateContentOverlayView(inflater,
				mFrameLayout)) != null) {

			mFrameLayout.addView(mContentOverlay, new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		// Posted so it runs after layout, when the frame's height is known. The call is forced
		// because the offset is still 0 and would otherwise count as unchanged.
		mFrameLayout.post(new Runnable() {

			@Override
			public void run() {
				scrollHeaderTo(0, true);
			}
		});

		return mFrameLayout;
	}

	// --end-of--override--//

	// ---This scroll section for tool bar----//
	private void scrollHeaderTo(final int headerScroll) {
		scrollHeaderTo(headerScroll, false);
	}

	private void scrollHeaderTo(final int headerScroll,
			final boolean forceScroll) {

		final int cHeaderScroll = mHeaderScroll;
		// With a height of 200, an input of -260 becomes -200 and an input of 30 becomes 0.
		mHeaderScroll = Math.min(Math.max(headerScroll, -mHeaderHeight), 0);

		// Work is done only when forced or when the clamped offset actually changed, so repeated
		// scroll events at the limits cost nothing.
		if (forceScroll | cHeaderScroll != mHeaderScroll) {

			setViewTranslationY(mHeader, mHeaderScroll);
			// The title moves back down by the same amount, so it stays put on screen while the
			// header slides up.
			setViewTranslationY(mHeaderHeader, -mHeaderScroll);

			// scroll header background with mode
			switch (mHeaderBackgroundScrollMode) {
			case HEADER_BACKGROUND_SCROLL_NORMAL:
				setViewTranslationY(mHeaderBackground, 0f);
				break;

			case HEADER_BACKGROUND_SCROLL_PARALLAX:
				// With an offset of -160, the background moves down 100, so on screen it rises
				// only 60.
				setViewTranslationY(mHeaderBackground, -mHeaderScroll / 1.6f);
				break;

			case HEADER_BACKGROUND_SCROLL_STATIC:
				// Cancels the header's motion, so the background stays fixed on screen.
				setViewTranslationY(mHeaderBackground, -mHeaderScroll);
				break;

			default:
				break;
			}

			if (mContentOverlay != null) {
				final ViewGroup.LayoutParams lp = mContentOverlay
						.getLayoutParams();
				// The overlay starts at the header's visible bottom; with a height of 200 and an
				// offset of -50, it sits 150 down and is 150 shorter than the frame.
				final int offset = mHeaderHeight + mHeaderScroll;
				lp.height = mFrameLayout.getHeight() - offset;
				mContentOverlay.setLayoutParams(lp);
				mContentOverlay.setTranslationY(offset);
			}

			// Progress runs from 0 when expanded to 1 when collapsed; an offset of -50 with a
			// height of 200 gives 0.25.
			notifyOnHeaderScrollChangeListener(
					(float) -mHeaderScroll / mHeaderHeight, mHeaderHeight,
					-mHeaderScroll);
		}
	}

	private void setViewTranslationY(View view, final float translationY) {
		if (view != null) {
			view.setTranslationY(translationY);
		}
	}

	// -----Tool bar scrolling section end here---//
	private void notifyOnHeaderScrollChangeListener(final float progress,
			final int headerHeight, final int headerTranslationY) {
		if (mOnHeaderScrollChangedListener != null) {
			mOnHeaderScrollChangedListener.onHeaderScrollChanged(progress,
					headerHeight, headerTranslationY);
		}
	}

	/*--Start List view section -----*/
	public void setListViewAdapter(final ListView listView,
			final ListAdapter adapter) {

		// A null adapter keeps the header pinned open.
		this.isListViewEmpty = adapter == null;

		// The adapter is cleared first, so the fake header is removed and added again with no
		// adapter attached; this leaves exactly one fake header before the new adapter is set.
		listView.setAdapter(null);
		listView.removeHeaderView(mFakeHeader);
		listView.addHeaderView(mFakeHeader);
		listView.setAdapter(adapter);
	}

	public void setListViewOnScrollChangedListener(OnScrollListener listener) {

		mOnScrollListener = listener;
	}
	/*--End List view section ---*/

	// --public interface methods--//

	public View getHeaderView() {
		return mHeader;
	}

	public View getHeaderHeaderView() {
		return mHeaderHeader;
	}

	public View getHeaderBackgroundView() {
		return mHeaderBackground;
	}

	public int getHeaderBackgroundScrollMode() {
		return mHeaderBackgroundScrollMode;
	}

	// --end-of--public interface methods--//

	public interface OnHeaderScrollChangedListener {

		/**
		 * progress is the collapsed fraction from 0 to 1, and headerTranslationY is how far the
		 * header has moved up, from 0 to headerHeight.
		 */
		public void onHeaderScrollChanged(float progress, int headerHeight,
				int headerTranslationY);
	}

}
