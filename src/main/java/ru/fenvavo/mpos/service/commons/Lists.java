package ru.fenvavo.mpos.service.commons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List factories.
 */
public final class Lists {

    private Lists() {
    }

    /**
     * A new mutable list holding the given elements in order.
     */
    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... elements) {
        ArrayList<T> list = new ArrayList<>(elements.length);
        Collections.addAll(list, elements);
        return list;
    }

    /**
     * A new mutable list holding the elements of the given list; null gives an empty list.
     */
    public static <T> ArrayList<T> newArrayList(List<? extends T> elements) {
        return elements == null ? new ArrayList<T>() : new ArrayList<T>(elements);
    }
}
