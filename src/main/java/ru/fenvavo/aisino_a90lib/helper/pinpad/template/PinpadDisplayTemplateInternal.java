/*
 * Base for display templates; getType tells converters which subclass to cast to.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.template;

public abstract class PinpadDisplayTemplateInternal {

    public abstract PinpadDisplayTemplateTypeInternal getType();

}
