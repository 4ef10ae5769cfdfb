/*
 * Tags each template subclass: STRING for text rows, IMAGE for bitmaps.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.template;

public enum PinpadDisplayTemplateTypeInternal {
    STRING,
    IMAGE
}
