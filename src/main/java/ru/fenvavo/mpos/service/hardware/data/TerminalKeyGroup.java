/*
 * Key group names as plain constants, with no data or behavior.
 */
package ru.fenvavo.mpos.service.hardware.data;

public enum TerminalKeyGroup {
    SESSION,
    MASTER,
    LAYER
}
