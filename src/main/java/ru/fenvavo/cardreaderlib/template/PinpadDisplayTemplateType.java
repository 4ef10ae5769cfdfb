/*
 * Kinds of display template: string templates report STRING and image templates report IMAGE.
 */
package ru.fenvavo.cardreaderlib.template;

public enum PinpadDisplayTemplateType {
    STRING,
    IMAGE
}
