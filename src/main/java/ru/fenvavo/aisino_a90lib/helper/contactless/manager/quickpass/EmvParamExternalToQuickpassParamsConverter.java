package ru.fenvavo.aisino_a90lib.helper.contactless.manager.quickpass;

import com.vanstone.l2.QUICS_TERM_PARAM;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

/**
 * Copies the QuickPass settings of the external parameters into the kernel's parameter block: the
 * terminal transaction qualifiers (TTQ, tag 9F66), forced online and the terminal capabilities.
 * Values that are not set leave the kernel's own; a null source changes nothing.
 */
public class EmvParamExternalToQuickpassParamsConverter {

    public void forward(EmvParamDataExternal src, QUICS_TERM_PARAM dst) {
        if (src == null) {
            return;
        }
        if (src.getTermTransQuali() != null) {
            copy(ByteUtils.hexStringToBytes(src.getTermTransQuali()), dst.TTQ);
        }
        if (src.getForceOnline() != null) {
            dst.bForceOnline = (byte) (src.getForceOnline() ? 1 : 0);
        }
        if (src.getCapability() != null) {
            copy(ByteUtils.hexStringToBytes(src.getCapability()), dst.Capability);
        }
    }

    private void copy(byte[] value, byte[] field) {
        System.arraycopy(value, 0, field, 0, value.length);
    }
}
