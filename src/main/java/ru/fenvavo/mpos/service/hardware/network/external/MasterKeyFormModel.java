/*
 * Enumerates master key form codes and maps a code string back to its constant.
 */
package ru.fenvavo.mpos.service.hardware.network.external;

public enum MasterKeyFormModel {
    UNKNOWN(""),
    KLK("KLK"),
    TPMK("TPMK"),
    TAMK("TAMK"),
    TDMK("TDMK"),
    TMPK("TMPK"),
    TMAK("TMAK"),
    TMDK("TMDK");

    private final String code;

    MasterKeyFormModel(final String code) {
        this.code = code;
    }

    public static MasterKeyFormModel getByCode(final String keyCode) {
        // A null code yields null, not UNKNOWN. Any other code that matches no constant in a
        // linear scan of values() yields UNKNOWN.
        if (keyCode == null) {
            return null;
        }

        for (MasterKeyFormModel masterKeyFormModel : MasterKeyFormModel.values()) {
            if (masterKeyFormModel.code.equals(keyCode)) {
                return masterKeyFormModel;
            }
        }

        return UNKNOWN;
    }
}
