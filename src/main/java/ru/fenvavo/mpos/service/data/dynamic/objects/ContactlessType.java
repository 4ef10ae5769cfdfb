/*
 * Names the contactless card data modes and maps each one to a code string. getByCode returns the
 * matching constant, or UNKNOWN when no code matches.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum ContactlessType {
    UNKNOWN(""),
    MAGNETIC("MAGNETIC"),
    CHIP("CHIP"),
    /**
     * The code contains a slash, so only "MAGNETIC/CHIP" maps here.
     */
    MAGNETIC_AND_CHIP("MAGNETIC/CHIP");

    private final String code;

    ContactlessType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The match is exact and case-sensitive, so "chip" or null returns UNKNOWN.
     */
    public static ContactlessType getByCode(String code) {
        for (ContactlessType type : ContactlessType.values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
