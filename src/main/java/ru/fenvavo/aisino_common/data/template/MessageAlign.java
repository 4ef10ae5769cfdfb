/*
 * Text alignment options for StringPinpadDisplayTemplate, which defaults to ALIGN_CENTER.
 */
package ru.fenvavo.aisino_common.data.template;

public enum MessageAlign {
    ALIGN_NO, ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
}
