package org.ixvezo.lan4gate.Implementation.MessageProcessor.Fields;

/**
 * Values of the root class field: what kind of message the object field holds.
 */
public enum ClassFieldValuesList {
    Request("request"),
    Response("response"),
    Notification("notification");

    private final String mValue;

    ClassFieldValuesList(String value) {
        mValue = value;
    }

    public String getString() {
        return mValue;
    }
}
