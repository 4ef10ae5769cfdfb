/*
 * Static helpers for joining arrays and building mutable ArrayList copies.
 */
package ru.fenvavo.mpos.service.commons.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class ArrayUtils {

    @SafeVarargs
    public static <T> T[] concat(T[]... src) {
        // With no arguments there is no array whose runtime type could be reused, so null is
        // returned.
        if (src.length == 0) {
            return null;
        }
        List<T> srcList = new ArrayList<>();
        for (T[] aSrc : src) {
            srcList.addAll(Arrays.asList(aSrc));
        }
        // toArray reuses src[0] itself when every later array is empty. Otherwise it allocates a
        // new array of src[0]'s runtime type.
        return srcList.toArray(src[0]);
    }

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        EmptyUtils.checkNotNull(elements);
        // Capacity is five above the element count.
        ArrayList<E> list = new ArrayList<>(elements.length + 5);
        Collections.addAll(list, elements);
        return list;
    }

    public static <E> ArrayList<E> newArrayList(List<? extends E> src) {
        EmptyUtils.checkNotNull(src);
        return new ArrayList<>(src);
    }
}
