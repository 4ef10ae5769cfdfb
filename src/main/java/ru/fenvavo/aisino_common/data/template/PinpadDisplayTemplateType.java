/*
 * Type tags for the two template subclasses, each returned by a final getType.
 */
package ru.fenvavo.aisino_common.data.template;

public enum PinpadDisplayTemplateType {
    STRING, IMAGE
}
