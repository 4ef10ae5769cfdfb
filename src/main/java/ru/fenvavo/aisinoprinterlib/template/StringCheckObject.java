/*
 * Wraps one styled text span as a check-template element, tagging it with Type.String through the
 * base class so template consumers can tell it apart.
 */
package ru.fenvavo.aisinoprinterlib.template;

import ru.fenvavo.aisinoprinterlib.template.string.StringSpan;

/**
 * A line of text with its style.
 */
public class StringCheckObject extends BaseCheckObject {

    private final StringSpan stringSpan;

    public StringCheckObject(StringSpan stringSpan) {
        super(Type.String);
        this.stringSpan = stringSpan;
    }

    public StringSpan getStringSpan() {
        return stringSpan;
    }

    @Override
    public java.lang.String toString() {
        return "StringCheckObject{" + stringSpan + '}';
    }
}
