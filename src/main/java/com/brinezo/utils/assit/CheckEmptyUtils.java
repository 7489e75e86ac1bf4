/*
 * Null-or-empty checks overloaded by type. The Object overload dispatches on the runtime type to
 * the typed ones, so a String passed as Object is still trimmed.
 */
package com.brinezo.utils.assit;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具
 */
public class CheckEmptyUtils {

    /** null、长度为0或只有空白字符的文字为空 */
    public static boolean isEmpty(CharSequence text) {
        // trim removes only characters up to U+0020, so "  \n" counts as empty but a lone
        // full-width space U+3000 does not.
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /** 其他对象按实际类型判断, 未知类型只判断null */
    public static boolean isEmpty(Object object) {
        if (object instanceof CharSequence) {return isEmpty((CharSequence) object);}
        if (object instanceof Collection) {return isEmpty((Collection<?>) object);}
        if (object instanceof Map) {return isEmpty((Map<?, ?>) object);}
        // Only reference arrays match here. An int[] is not an Object[] and falls through to the
        // null check, so an empty int[] counts as non-empty.
        if (object instanceof Object[]) {return isEmpty((Object[]) object);}
        return object == null;
    }
}
