/*
 * An immutable holder of two values of any types. create does the same as the constructor, with
 * the types inferred.
 */
package ru.fenvavo.mpos.service.network;

/**
 * Two values kept together.
 */
public class Pair<F, S> {

    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> create(F first, S second) {
        return new Pair<>(first, second);
    }
}
