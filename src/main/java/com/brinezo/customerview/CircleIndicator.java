/*
 * Draws one dot per page of a ViewPager's adapter and highlights the selected page. setViewPager
 * hooks page selection and calls refresh, which registers a DataSetObserver on the current adapter
 * so that notifyDataSetChanged re-reads the page count. The adapter must be set on the pager
 * before setViewPager, because a later setAdapter is not picked up here. Both the measured size
 * and the dot positions are derived from count, radius and gap.
 */
package com.brinezo.customerview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager的圆点指示器: 每页一个圆点, 当前页为实心白点, 其他为半透明白点; 页数随适配器数据变化
 */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both values are derived from screen density in the constructor: a 3.5 dp radius and 8 dp
     * between dots.
     */
    private final float radius, gap;

    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private int count, current;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3.5f * density;
        gap = 8 * density;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        refresh();
    }

    private void refresh() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // The observer is swapped only when the adapter differs, so the same adapter is never
        // registered twice.
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterDataSetObserver(dataSetObserver);
            }
            if (adapter != null) {
                adapter.registerDataSetObserver(dataSetObserver);
            }
            observedAdapter = adapter;
        }
        count = adapter == null ? 0 : adapter.getCount();
        current = viewPager == null ? 0 : viewPager.getCurrentItem();
        // A single page hides the dots, but INVISIBLE still keeps the measured space in the
        // layout.
        setVisibility(count > 1 ? VISIBLE : INVISIBLE);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 (radius 7, gap 16), three dots need 3*14 + 2*16 = 74 px plus padding, while
        // a count of 0 needs 0.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * 2 * radius + Math.max(0, count - 1) * gap;
        // Drawing starts at the centre of the first dot so that the row is centred: in a 100 px
        // wide view with a 74 px row, x starts at 13 + 7 = 20.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
