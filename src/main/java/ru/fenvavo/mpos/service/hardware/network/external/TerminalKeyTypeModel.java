/*
 * Enumerates terminal key types with their wire codes and looks up a type by its code.
 */
package ru.fenvavo.mpos.service.hardware.network.external;

public enum TerminalKeyTypeModel {
    UNKNOWN(""),
    /**
     * This constant's code is KLK, so getByCode("KLK") returns TLK.
     */
    TLK("KLK"),
    TAK("TAK"),
    TPK("TPK"),
    TDK("TDK"),
    TPMK("TPMK"),
    TAMK("TAMK"),
    TDMK("TDMK");

    private final String code;

    TerminalKeyTypeModel(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }


    public static TerminalKeyTypeModel getByCode(final String keyCode) {
        // A null code also maps to UNKNOWN, so this lookup never returns null.
        if (keyCode == null) {
            return UNKNOWN;
        }

        for (TerminalKeyTypeModel terminalKeyTypeModel : TerminalKeyTypeModel.values()) {
            if (terminalKeyTypeModel.getCode().equals(keyCode)) {
                return terminalKeyTypeModel;
            }
        }

        return UNKNOWN;
    }
}
