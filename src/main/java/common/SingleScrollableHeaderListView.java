package common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that keeps at most one header. While a header is set, touches the list would
 * intercept are offered to that header instead.
 */
public class SingleScrollableHeaderListView extends ListView {
    private View mHeaderView;

    public SingleScrollableHeaderListView(Context context) {
        super(context);
    }

    public SingleScrollableHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleScrollableHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The header's own touch result becomes the intercept decision, so a true result takes the
     * gesture away from the list's rows.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //Checks for HeaderView
        if (null != mHeaderView) {
            //If HeaderView is present pass all MotionEvent to it
            return mHeaderView.onTouchEvent(ev);
        } else {
            //If HeaderView is not present pass all MotionEvent to default behavior
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Passing the view that is already the header removes it and adds it back.
     */
    @Override
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        //Check to avoid more than one HeaderView
        if (null != mHeaderView) {
            //Remove already attached HeaderView
            removeHeaderView(mHeaderView);
        }
        //Store current HeaderView
        mHeaderView = v;
        //Attach current HeaderView
        super.addHeaderView(v, data, isSelectable);
    }
}
