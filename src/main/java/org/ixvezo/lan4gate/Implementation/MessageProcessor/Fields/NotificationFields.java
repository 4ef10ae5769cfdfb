/*
 * Maps the JSON key names of a notification payload to enum constants and back, using a static
 * lookup table filled once at class load.
 */
package org.ixvezo.lan4gate.Implementation.MessageProcessor.Fields;

import java.util.HashMap;
import java.util.Map;

public enum NotificationFields {
    Code("Code"),
    Message("Message"),
    Additional("Additional");

    private static final Map<String, NotificationFields> mStaticValuesMap = new HashMap<>();

    static {
        NotificationFields[] allFields = NotificationFields.values();
        for (NotificationFields field : allFields) {
            mStaticValuesMap.put(field.mValue, field);
        }
    }

    private final String mValue;

    NotificationFields(String value) {
        mValue = value;
    }

    public String getString() {
        return mValue;
    }

    /**
     * Looks the key up by exact, case-sensitive string; an unknown key or null gives null.
     */
    public static NotificationFields getValue(String value) {
        return mStaticValuesMap.get(value);
    }
}
