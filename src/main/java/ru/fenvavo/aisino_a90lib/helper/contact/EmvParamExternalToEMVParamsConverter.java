/*
 * Copies the terminal capability strings from the external parameters into the vendor EMV terminal
 * parameter struct, decoding them from hex. A null source leaves the struct untouched, and null
 * capability fields are skipped. Otherwise GetDataPIN and SupportPSESel are always set to 1.
 */
package ru.fenvavo.aisino_a90lib.helper.contact;

import com.vanstone.l2.EMV_TERM_PARAM;
import com.vanstone.utils.CommonConvert;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class EmvParamExternalToEMVParamsConverter {
    public void forward(EmvParamDataExternal src, EMV_TERM_PARAM dst) {
        if (src == null) {
            return;
        }

        if (src.getExCapability() != null) {
            byte[] byteBuffer = CommonConvert.hexStringToByte(src.getExCapability());
            // The decoded bytes must fit in the destination array or arraycopy throws. Shorter
            // input overwrites only the leading bytes and leaves the rest as fetched.
            System.arraycopy(byteBuffer, 0, dst.ExCapability, 0, byteBuffer.length);
        }

        if (src.getCapability() != null) {
            byte[] byteBuffer = CommonConvert.hexStringToByte(src.getCapability());
            System.arraycopy(byteBuffer, 0, dst.Capability, 0, byteBuffer.length);
        }

        // Set after the copies, whatever the source holds, so these two flags cannot be configured
        // from EmvParamDataExternal.
        dst.GetDataPIN = 1;

        dst.SupportPSESel = 1;
    }
}
