/*
 * Alignment choices for message input: none, left, center or right.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects.template;

public enum MessageAlignInputData {
    ALIGN_NO,
    ALIGN_LEFT,
    ALIGN_CENTER,
    ALIGN_RIGHT
}
