/*
 * Base type for display templates; each subclass reports its kind through getType.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects.template;

public abstract class PinpadDisplayTemplate {

    public abstract PinpadDisplayTemplateType getType();

}
