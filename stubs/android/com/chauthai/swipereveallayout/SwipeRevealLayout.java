// Stand-in for SwipeRevealLayout: a layout whose main view (last child) slides left on a horizontal drag to reveal the menu view (first child) at its right edge.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SwipeRevealLayout extends ViewGroup {

    private final ViewDragHelper dragHelper;
    private boolean opened;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    /**
     * The layout attributes of the library, such as dragEdge and mode, are not read in this stub,
     * which always puts the menu at the right edge. The library reads them from attrs.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mainView();
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return menuWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(closedLeft() - menuWidth(), Math.min(closedLeft(), left));
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < closedLeft() - menuWidth() / 2);
                if (open) {
                    open(true);
                } else {
                    close(true);
                }
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        opened = true;
        slideTo(closedLeft() - menuWidth(), animation);
    }

    public void close(boolean animation) {
        opened = false;
        slideTo(closedLeft(), animation);
    }

    private void slideTo(int left, boolean animation) {
        View main = mainView();
        if (animation && main != null && dragHelper.smoothSlideViewTo(main, left, main.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragHelper.abort();
            if (main != null) {
                main.offsetLeftAndRight(left - main.getLeft());
            }
            invalidate();
        }
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int closedLeft() {
        return getPaddingLeft();
    }

    private int menuWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getMeasuredWidth();
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int top = getPaddingTop();
        View main = mainView();
        if (getChildCount() > 1) {
            View menu = getChildAt(0);
            menu.layout(right - menu.getMeasuredWidth(), top, right, top + menu.getMeasuredHeight());
        }
        if (main != null) {
            // While a drag or a slide runs the main view keeps its place; otherwise the state decides.
            int left = dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE ? main.getLeft()
                    : closedLeft() - (opened ? menuWidth() : 0);
            main.layout(left, top, left + main.getMeasuredWidth(), top + main.getMeasuredHeight());
        }
    }
}
