package ru.fenvavo.aisino_a90lib.helper;

import android.content.Context;

import java9.util.function.Supplier;

/**
 * Holds the supplier of the Android context, so helpers take the context when they need it.
 */
public class ContextHelper {

    private final Supplier<Context> contextSupplier;

    public ContextHelper(Supplier<Context> contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    public Supplier<Context> getContextSupplier() {
        return contextSupplier;
    }
}
