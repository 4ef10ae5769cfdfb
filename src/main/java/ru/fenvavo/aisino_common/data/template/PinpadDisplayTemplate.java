/*
 * Common base for pinpad screen items; getType tells consumers which subclass to cast to.
 */
package ru.fenvavo.aisino_common.data.template;

public abstract class PinpadDisplayTemplate {

    public abstract PinpadDisplayTemplateType getType();
}
