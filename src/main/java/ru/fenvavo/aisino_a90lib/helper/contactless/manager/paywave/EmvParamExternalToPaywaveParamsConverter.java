package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paywave;

import com.vanstone.l2.PAYWAVE_TERM_PARAM;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

/**
 * Copies the PayWave settings of the external parameters into the kernel's parameter block: the
 * terminal transaction qualifiers (TTQ, tag 9F66), the blacklist check, CDCVM support and the
 * terminal capabilities. Values that are not set leave the kernel's own; a null source changes
 * nothing.
 */
public class EmvParamExternalToPaywaveParamsConverter {

    public void forward(EmvParamDataExternal src, PAYWAVE_TERM_PARAM dst) {
        if (src == null) {
            return;
        }
        if (src.getPaywave_ttq() != null) {
            copy(ByteUtils.hexStringToBytes(src.getPaywave_ttq()), dst.TTQ);
        }
        if (src.getPaywave_bCheckBlacklist() != null) {
            dst.bCheckBlacklist = (byte) (src.getPaywave_bCheckBlacklist() ? 1 : 0);
        }
        if (src.getbSupCDCVM() != null) {
            dst.bSupCDCVM = (byte) (src.getbSupCDCVM() ? 1 : 0);
        }
        if (src.getCapability() != null) {
            copy(ByteUtils.hexStringToBytes(src.getCapability()), dst.Capability);
        }
    }

    /**
     * Writes at the start of the field; a value longer than the field throws, like the other
     * kernel converters.
     */
    private void copy(byte[] value, byte[] field) {
        System.arraycopy(value, 0, field, 0, value.length);
    }
}
