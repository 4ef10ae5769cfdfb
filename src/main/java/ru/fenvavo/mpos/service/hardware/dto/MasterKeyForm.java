/*
 * Serializable four master key forms; TLK here has no data-package counterpart.
 */
package ru.fenvavo.mpos.service.hardware.dto;

import java.io.Serializable;

public enum MasterKeyForm implements Serializable {
    TLK, TPMK, TAMK, TDMK
}
