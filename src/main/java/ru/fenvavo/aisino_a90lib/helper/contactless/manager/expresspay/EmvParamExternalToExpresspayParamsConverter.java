/*
 * Overlays Expresspay terminal settings from an EmvParamDataExternal onto a kernel AMEX_TERM_PARAM
 * in place. forward sets a fixed reader capabilities byte, enhanced capabilities taken from the
 * source or built as a default, and terminal capabilities when present; it then clears the dynamic
 * limits check and forces online. ContactlessExpresspayManager.addEmvParams calls it between
 * reading and writing the kernel's parameters.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.expresspay;

import com.vanstone.l2.AMEX_TERM_PARAM;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.data.EnhancedContactlessTerminalCapabilities;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class EmvParamExternalToExpresspayParamsConverter {

    public void forward(EmvParamDataExternal emvParamDataExternal,
                        AMEX_TERM_PARAM expresspayTermParams) {
        // A null source leaves every field unchanged, including the fixed ones set below.
        if (emvParamDataExternal == null) {
            return;
        }

        // Contactless reader capabilities, 0xC8
        expresspayTermParams.ClCapbilities = -56;
        setEnhancedClCapabilities(emvParamDataExternal, expresspayTermParams);
        setTerminalCapabilities(emvParamDataExternal, expresspayTermParams);
        setDynamicDefaultLimits(emvParamDataExternal, expresspayTermParams);
        // ForceOnline is set to 1 for every non-null source; no input changes it.
        expresspayTermParams.ForceOnline = 0x01;
    }

    private void setEnhancedClCapabilities(EmvParamDataExternal emvParamDataExternal,
                                           AMEX_TERM_PARAM expresspayTermParams) {
        // When the source has no enhanced capabilities string, a default is built from the flags
        // listed and encoded as hex, so EnhancedClCapbilities is always written.
        String enhancedClCapabilities = emvParamDataExternal
                .getEnhancedContactlessReaderCapabilities() != null ? emvParamDataExternal
                .getEnhancedContactlessReaderCapabilities() : new EnhancedContactlessTerminalCapabilities.Builder()
                .onlinePinSupported(true)
                .mobileCvmSupported(true)
                .signatureSupported(true)
                .cvmRequired(false)
                .contactlessMobileSupported(true)
                .tryAnotherInterfaceAfterDecline(false)
                .contactlessMagneticStripeModeSupported(false)
                .contactlessEmvPartialOnlineModeSupported(true)
                .contactModeSupported(false)
                .offlineOnly(false)
                .build().getHexString();
        // Writes the decoded bytes to the start of EnhancedClCapbilities for their own length; any
        // bytes past that keep their prior values.
        byte[] capabilities = ByteUtils.hexStringToBytes(enhancedClCapabilities);
        System.arraycopy(capabilities, 0, expresspayTermParams.EnhancedClCapbilities, 0,
                capabilities.length);
    }

    private void setTerminalCapabilities(EmvParamDataExternal emvParamDataExternal,
                                         AMEX_TERM_PARAM expresspayTermParams) {
        // Terminal capabilities are copied only when given; otherwise TermCapability keeps its
        // prior value.
        if (emvParamDataExternal.getCapability() != null) {
            byte[] capabilities = ByteUtils.hexStringToBytes(emvParamDataExternal.getCapability());
            System.arraycopy(capabilities, 0, expresspayTermParams.TermCapability, 0,
                    capabilities.length);
        }
    }

    private void setDynamicDefaultLimits(EmvParamDataExternal emvParamDataExternal,
                                         AMEX_TERM_PARAM expresspayTermParams) {
        // Only the Checked flag is cleared; no other dynamic limit field is written and the source
        // is not read.
        expresspayTermParams.DynDefultLimt.Checked = 0x00;
    }

}
