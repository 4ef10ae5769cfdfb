/*
 * Lists card reader models with string codes "0" to "22" ("3" is not used), and resolves a code
 * back to its constant. Deprecated constants can still be resolved.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum CardReaderType {
    UNKNOWN("0"),
    @Deprecated DEFTUN("1"),
    @Deprecated SINGULAR("2"),
    @Deprecated CCT_RED("4"),
    @Deprecated ROAM_DATA("5"),
    @Deprecated RP350N("6"),
    @Deprecated WISE_PAD("7"),
    ROAM_PAD("8"),
    @Deprecated QPOS("9"),
    @Deprecated ICMP("10"),
    SPIRE("11"),
    @Deprecated D200("12"),
    ROAM_PAD_NFC("13"),
    @Deprecated ICMP_UPOS("14"),
    WANG_POS("15"),
    @Deprecated ORANGE_ROAM_PAD("16"),
    FAKE_READER("17"),
    AISINO("18"),
    AISINO_A90("19"),
    SOFT_PAY("20"),
    AISINO_A70("21"),
    AISINO_A80("22");

    private final String code;

    CardReaderType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Scans the constants in declaration order with exact string equality. Null or an unlisted
     * code returns UNKNOWN; for example, "19" gives AISINO_A90 and "3" gives UNKNOWN.
     */
    public static CardReaderType getByCode(String code) {
        for (CardReaderType type : CardReaderType.values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
