/*
 * Alignment choices for a string template's message; the string builder defaults to ALIGN_CENTER.
 */
package ru.fenvavo.cardreaderlib.template;

public enum MessageAlign {
    ALIGN_NO, ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
}
