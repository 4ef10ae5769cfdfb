/*
 * Common base for pinpad display templates; getType tells callers which concrete kind they hold.
 */
package ru.fenvavo.cardreaderlib.template;

import androidx.annotation.NonNull;

public abstract class PinpadDisplayTemplateData {
    @NonNull
    public abstract PinpadDisplayTemplateType getType();
}
