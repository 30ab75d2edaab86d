package com.sylarix.androidframe.common.collection;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe checks on lists and arrays.
 */
public class CollectionUtils {

    /** Null or without items. */
    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    /** Null or without items. */
    public static boolean isEmpty(Object[] items) {
        return items == null || items.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return !isEmpty(items);
    }

    /** Takes the item out of the list. */
    public static <T> void remove(List<T> items, T item) {
        if (items != null) {
            items.remove(item);
        }
    }
}
