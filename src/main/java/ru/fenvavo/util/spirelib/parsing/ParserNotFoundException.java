/*
 * Checked exception that carries only a message, with no cause attached.
 */
package ru.fenvavo.util.spirelib.parsing;

public class ParserNotFoundException extends Exception {
    public ParserNotFoundException(String message) {
        super(message);
    }
}
