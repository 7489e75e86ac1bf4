/*
 * Builds alert dialogs through a fluent Builder. The setters only record the message, button
 * texts, listeners and cancelability, and create applies them to a new UIAlertView. Resource ids
 * become strings at set time through the Builder's context. create returns the dialog without
 * showing it.
 */
package com.brinezo.customerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框: 一段提示文字, "确定"/"取消"按钮, 由Builder创建
 */
public class UIAlertView extends AlertDialog {

    protected UIAlertView(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        private CharSequence positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        /**
         * Defaults to true, so a dialog whose caller never sets this can be dismissed both by back
         * and by touching outside.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(int messageRes) {
            return setMessage(context.getString(messageRes));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            positiveText = context.getString(textRes);
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            negativeText = context.getString(textRes);
            negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public UIAlertView create() {
            UIAlertView dialog = new UIAlertView(context);
            dialog.setMessage(message);
            // A button appears only if its setter was called, so a Builder with neither setter
            // gives a dialog with just the message. A set text with a null listener still adds the
            // button.
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            dialog.setCancelable(cancelable);
            // Using the same flag for outside touches keeps back-key and outside-tap dismissal in
            // step.
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
