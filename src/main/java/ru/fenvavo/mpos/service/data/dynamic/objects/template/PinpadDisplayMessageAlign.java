/*
 * Alignment of a text line; StringPinpadDisplayTemplate defaults to ALIGN_CENTER.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects.template;

public enum  PinpadDisplayMessageAlign {
    ALIGN_NO,
    ALIGN_LEFT,
    ALIGN_CENTER,
    ALIGN_RIGHT
}
