package org.ixvezo.lan4gate.Messages.Notification;

import java.util.HashMap;
import java.util.Map;

/**
 * Notification codes the terminal sends while a card operation runs. No code is 0.
 */
public enum NotificationsList {
    InsertCard(1),
    CardReading(2);

    private static final Map<Integer, NotificationsList> mStaticValuesMap = new HashMap<>();

    static {
        for (NotificationsList code : NotificationsList.values()) {
            mStaticValuesMap.put(code.mNumber, code);
        }
    }

    private final int mNumber;

    NotificationsList(int number) {
        mNumber = number;
    }

    public int getNumber() {
        return mNumber;
    }

    /**
     * Returns null for a number that names no notification.
     */
    public static NotificationsList getValue(int number) {
        return mStaticValuesMap.get(number);
    }
}
