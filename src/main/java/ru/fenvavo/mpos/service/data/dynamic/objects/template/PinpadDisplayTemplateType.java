/*
 * Kind of display template: STRING for text lines, IMAGE for images.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects.template;

public enum PinpadDisplayTemplateType {
    STRING,
    IMAGE
}
