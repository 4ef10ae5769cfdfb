/*
 * Classifies read-card failures; GeneralError is the only mode defined.
 */
package ru.fenvavo.aisino_common.errors.enums;

public enum ReadCardErrorMode {

    GeneralError

}
