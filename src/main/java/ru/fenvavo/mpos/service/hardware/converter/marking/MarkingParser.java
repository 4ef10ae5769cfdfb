/*
 * Each implementation turns the marking passed to its constructor into an uppercase hex string.
 */
package ru.fenvavo.mpos.service.hardware.converter.marking;

public interface MarkingParser {
    String parse();
}
