/*
 * Converts each firmware update state to the string it is stored under and back.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * State of a reader firmware update; kept in preferences by its field string.
 */
public enum UpdateFirmwareStatus {
    UNKNOWN("unknown"),
    UP_TO_DATE("upToDate"),
    UPDATE_REQUIRED("updateRequired"),
    REBOOT_REQUIRED("rebootRequired");

    private final String field;

    UpdateFirmwareStatus(String field) {
        this.field = field;
    }

    public String getField() {
        return field;
    }

    /**
     * Exact, case-sensitive match; an unmatched or null string such as "UpToDate" gives UNKNOWN,
     * so reading a stored value never fails.
     */
    public static UpdateFirmwareStatus getEnumField(String field) {
        for (UpdateFirmwareStatus value : values()) {
            if (value.field.equals(field)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
