// Stand-in for the page switcher of the theme selection screen: a FrameLayout whose children are
// the pages in the order they were added (e.g. fragment views added with the pager as their
// container). Only the page at the current index shows; a horizontal drag or fling past a
// threshold moves to the next or previous page. OnPageChangeListener is the listener type the app's
// PagerHeightListener implements.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
    }

    private int current;
    private float downX, downY;
    private long downTime;
    private boolean dragging;
    private final int touchSlop;
    private final float minFlingPerMs;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingPerMs = config.getScaledMinimumFlingVelocity() / 1000f;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        current = item;
        for (int index = 0; index < getChildCount(); index++) showIfCurrent(getChildAt(index));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showIfCurrent(child);
    }

    private void showIfCurrent(View child) {
        child.setTranslationX(0);
        child.setVisibility(indexOfChild(child) == current ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /** Follows one gesture; true once it is a horizontal drag, which this pager then handles. */
    private boolean track(MotionEvent event) {
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = event.getEventTime();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging && current < getChildCount()) getChildAt(current).setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    long ms = Math.max(1, event.getEventTime() - downTime);
                    boolean past = Math.abs(dx) > getWidth() / 4f || Math.abs(dx) / ms > minFlingPerMs;
                    int next = current + (dx < 0 ? 1 : -1);
                    setCurrentItem(past && next >= 0 && next < getChildCount() ? next : current);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) setCurrentItem(current);
                dragging = false;
                break;
        }
        return dragging;
    }
}
