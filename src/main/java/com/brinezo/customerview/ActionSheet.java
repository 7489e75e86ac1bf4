/*
 * Builds a bottom-anchored dialog entirely in code. Builder collects styling values and
 * operations, and create lays out one TextView per operation in insertion order, followed by a
 * cancel item, in a vertical LinearLayout. A tap on an operation reports its index and the sheet
 * to the listener, which is then responsible for dismissing it, while cancel always dismisses. The
 * window is made transparent, full width, sized to its content and placed at the bottom.
 */
package com.brinezo.customerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的操作菜单: 若干操作项(位置从0开始)和一个"取消"项, 由Builder创建
 */
public class ActionSheet extends Dialog {

    public interface ActionSheetListener {
        void onItemClicked(ActionSheet actionSheet, int whichPosition);
    }

    private ActionSheet(Context context) {
        super(context);
        // The title feature has to be requested before any content is set, which is why this
        // happens in the constructor, before create calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private int textSizeSp = 16, paddingDp = 10, cancelMarginTopDp = 10;
        private boolean cancelableOnTouchOutside = true;
        /**
         * A colour resource of 0 means the default black text, as applied in item.
         */
        private int cancelTextRes = android.R.string.cancel, cancelColorRes = 0;
        /**
         * Each entry is {textRes, colorRes}, and its index in this list is the position passed to
         * the listener.
         */
        private final List<int[]> operations = new ArrayList<>();
        private ActionSheetListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setActionTextSize(int sp) {textSizeSp = sp; return this;}

        public Builder setActionSheetPadding(int dp) {paddingDp = dp; return this;}

        public Builder setActionCancelMarginTop(int dp) {cancelMarginTopDp = dp; return this;}

        public Builder setActionCancelableOnTouchOutside(boolean cancelable) {cancelableOnTouchOutside = cancelable; return this;}

        public Builder setActionText_cancel(int textRes, int colorRes) {
            cancelTextRes = textRes;
            cancelColorRes = colorRes;
            return this;
        }

        /** 按添加顺序排列, 第一个的位置为0 */
        public Builder addActionOtherOperation(int textRes, int colorRes) {
            operations.add(new int[]{textRes, colorRes});
            return this;
        }

        public Builder setActionClickListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a fresh dialog from the builder's current settings, so one builder can
         * create several sheets.
         */
        public ActionSheet create() {
            final ActionSheet sheet = new ActionSheet(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int padding = dp(paddingDp);
            root.setPadding(padding, padding, padding, padding);

            for (int i = 0; i < operations.size(); i++) {
                // Copied into a final local so that each click listener keeps its own index.
                final int position = i;
                TextView item = item(operations.get(i)[0], operations.get(i)[1]);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a listener set, the sheet stays open until the listener dismisses
                        // it; without one, a tap simply closes the sheet.
                        if (listener != null) {
                            listener.onItemClicked(sheet, position);
                        } else {
                            sheet.dismiss();
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 1 px top margin, in raw pixels rather than dp, leaves a thin gap between
                // consecutive operations; the first has none.
                params.topMargin = i == 0 ? 0 : 1;
                root.addView(item, params);
            }

            TextView cancel = item(cancelTextRes, cancelColorRes);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheet.dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Cancel is separated from the operations by cancelMarginTopDp converted to pixels.
            params.topMargin = dp(cancelMarginTopDp);
            root.addView(cancel, params);

            sheet.setContentView(root);
            sheet.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            Window window = sheet.getWindow();
            // getWindow can return null, and in that case the sheet keeps the default window
            // styling.
            if (window != null) {
                // The transparent background removes the default dialog frame, so only the white
                // items and the gaps between them show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return sheet;
        }

        private TextView item(int textRes, int colorRes) {
            TextView view = new TextView(context);
            view.setText(textRes);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            // colorRes 0 falls back to black, because 0 is never a valid resource id.
            view.setTextColor(colorRes == 0 ? Color.BLACK : ContextCompat.getColor(context, colorRes));
            view.setBackgroundColor(Color.WHITE);
            int vertical = dp(14);
            view.setPadding(0, vertical, 0, vertical);
            return view;
        }

        private int dp(int dp) {
            // Converts dp to pixels and truncates: at density 2.5, 10 dp gives 25 px and 14 dp
            // gives 35 px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }
    }
}
