/*
 * Alignment choices for a string template's text, filled from the shared enum by
 * MessageAlignConverter.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.template;

public enum MessageAlign {
    ALIGN_NO,
    ALIGN_LEFT,
    ALIGN_CENTER,
    ALIGN_RIGHT
}
