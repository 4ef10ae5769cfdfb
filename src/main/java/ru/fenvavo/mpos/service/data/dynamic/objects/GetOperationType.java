/*
 * Operation-query kinds whose string code equals each constant's name. getByCode matches codes
 * case-insensitively and returns UNKNOWN when no code matches.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum GetOperationType {
    UNKNOWN("UNKNOWN"),
    SHOW("SHOW"),
    REVERSAL("REVERSAL"),

    @Deprecated
    DAILY("DAILY"),

    @Deprecated
    SEARCH("SEARCH"),

    @Deprecated
    SHOW_ALL("SHOW_ALL");

    private String code;

    GetOperationType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * "show" returns SHOW; a null argument makes every equalsIgnoreCase call false, so it returns
     * UNKNOWN.
     */
    static public GetOperationType getByCode(String code) {
        for (GetOperationType operType : GetOperationType.values()) {
            if (operType.getCode().equalsIgnoreCase(code)) {
                return operType;
            }
        }
        return UNKNOWN;
    }
}
