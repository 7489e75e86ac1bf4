/*
 * Inflates a title-bar layout into this RelativeLayout and keeps its back, title and operation
 * TextViews. The constructor also gives the bar a minimum height and, when the layout set no
 * background, one taken from the theme's colorPrimary. The two listener setters both go through
 * bind, which wires a side's click to the given callback and shows that side. Passing null to
 * either setter hides that side again.
 */
package com.brinezo.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haifeng.R;

/**
 * 各界面的标题栏: 左侧返回, 中间标题, 右侧操作文字。返回和操作文字在设置点击监听后才显示
 */
public class HeaderView extends RelativeLayout {

    /** 标题栏按钮的点击监听 */
    public interface onClickListener {
        void onClick();
    }

    private final TextView textView_back;
    private final TextView textView_title;
    private final TextView textView_operation;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_header, this, true);
        // The lookups must come after inflate, because inflate with attachToRoot true is what adds
        // these children to this view.
        textView_back = (TextView) findViewById(R.id.textView_header_back);
        textView_title = (TextView) findViewById(R.id.textView_header_title);
        textView_operation = (TextView) findViewById(R.id.textView_header_operation);

        // 48dp is converted with the screen density, e.g. 96 px at a density of 2.0.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        // 布局里没有指定背景时使用主题的主色
        if (getBackground() == null) {
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true)) {
                // With reference resolution on, a color ends up as a color int type whose ARGB is
                // in data. Anything else that still carries a resourceId, such as a drawable, is
                // applied as a background resource. Other results leave the background unset.
                if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    setBackgroundColor(value.data);
                } else if (value.resourceId != 0) {
                    setBackgroundResource(value.resourceId);
                }
            }
        }
    }

    public void setTitle(int titleRes) {
        textView_title.setText(titleRes);
    }

    public void setTitle(String title) {
        textView_title.setText(title);
    }

    public void setOnBackClickListener(onClickListener listener) {
        bind(textView_back, listener);
    }

    public void setOnOperationTextClickListener(int textRes, onClickListener listener) {
        // The text is looked up here so both overloads reach the String one, which sets the text
        // before binding.
        setOnOperationTextClickListener(getResources().getString(textRes), listener);
    }

    public void setOnOperationTextClickListener(String text, onClickListener listener) {
        textView_operation.setText(text);
        bind(textView_operation, listener);
    }

    /**
     * On null the view is hidden with GONE so it takes no space in the bar. Otherwise each click
     * calls the listener, which gets no view argument.
     */
    private static void bind(TextView view, final onClickListener listener) {
        if (listener == null) {
            view.setOnClickListener(null);
            view.setVisibility(GONE);
            return;
        }
        view.setVisibility(VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }
}
