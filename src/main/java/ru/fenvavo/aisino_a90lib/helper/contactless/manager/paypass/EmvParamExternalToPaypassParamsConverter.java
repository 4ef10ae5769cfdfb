/*
 * Overlays external terminal capabilities and fixed RRP values onto a PayPass kernel parameter
 * block in place. ContactlessPaypassManager reads that block from the kernel and writes it back.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paypass;

import com.vanstone.l2.PAYPASS_TERM_PARAM;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class EmvParamExternalToPaypassParamsConverter {

    /**
     * Fixed two-byte RRP values plus a one-byte threshold. The arrays are assigned by reference,
     * so each block this instance fills shares them rather than holding copies.
     */
    private final byte[] ExpRrpCApdu = {0x00, 0x12};
    private final byte[] ExpRrpRApdu = {0x00, 0x05};
    private final byte[] MinRrpGrace = {0x00, 0x14};
    private final byte[] MaxRrpGrace = {0x00, 0x32};
    private final byte[] RrpThresholdA = {0x01, 0x2C};
    private final byte RrpThresholdM = (byte)0x10;

    public void forward(EmvParamDataExternal paramDataExternal, PAYPASS_TERM_PARAM term_param) {
        if (paramDataExternal == null)
            return;

        // ExCapability is copied whole. Only bytes 0 and 2 of the capability are used, so that hex
        // string must decode to at least three bytes.
        if (paramDataExternal.getExCapability() != null) {
            byte[] ExCapability = ByteUtils.hexStringToBytes(paramDataExternal.getExCapability());
            System.arraycopy(ExCapability, 0, term_param.ExCapability, 0, ExCapability.length);
        }

        if (paramDataExternal.getCapability() != null) {
            byte[] Capability = ByteUtils.hexStringToBytes(paramDataExternal.getCapability());
            term_param.CardDataInputCapability = Capability[0];
            term_param.SecurityCapability = Capability[2];
        }

        //RRP
        term_param.ExpRRTCAPDU = this.ExpRrpCApdu;
        // The RRP fields are set for any non-null input, even when no capabilities were given.
        term_param.ExpRRTRAPDU = this.ExpRrpRApdu;
        term_param.MaxRRTGrace = this.MaxRrpGrace;
        term_param.MinRRTGrace = this.MinRrpGrace;
        term_param.RRTThresholdM = this.RrpThresholdM;
        term_param.RRTThresholdA = this.RrpThresholdA;
    }

}
