/*
 * Appends an emoji-removing InputFilter after the filters the superclass has already set, so typed
 * or pasted text loses any code point in the listed ranges.
 */
package com.brinezo.customerview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 不能输入表情符号的输入框: 输入(或粘贴)的文字中的表情符号被去掉, 布局里设置的其他过滤(如maxLength)保留
 */
public class EditTextNoEmoji extends AppCompatEditText {

    public EditTextNoEmoji(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        // Added last, so it runs after the existing filters, such as a length limit.
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Stays null until the first emoji, so text without emoji is never copied, and
            // returning null tells the framework to accept the source unchanged.
            StringBuilder kept = null;
            for (int i = start; i < end; ) {
                int codePoint = Character.codePointAt(source, i);
                int length = Character.charCount(codePoint);
                // Works on code points, so a surrogate pair is dropped whole. For the input a, an
                // emoji, b, the emoji at index 1 starts kept as a, its two chars are skipped and b
                // is appended, giving ab.
                if (isEmoji(codePoint)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(source, i, i + length);
                }
                i += length;
            }
            return kept; // null表示原样接受
        }

        private static boolean isEmoji(int codePoint) {
            return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF) // 表情、符号和象形文字
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF) // 杂项符号、装饰符号
                    || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // 箭头和符号
                    || (codePoint >= 0xFE00 && codePoint <= 0xFE0F) // 变体选择符
                    || codePoint == 0x200D || codePoint == 0x20E3;  // 连接符、组合键帽
        }
    }
}
