/*
 * Copies optional terminal settings from an EmvParamDataExternal onto a kernel
 * COMMON_TERMINAL_PARAM in place. forward checks each source field through
 * RefactorUtils.doIfNotNull and writes only the ones present, so an absent value leaves the
 * destination's existing content. Strings become bytes by one of three converters: hex decoding,
 * plain string conversion for the merchant ID, or padding to four hex digits for the country and
 * currency codes. copyStringValueToArrayIfNotNull then writes those bytes into the front of the
 * fixed kernel array.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager;

import com.vanstone.l2.COMMON_TERMINAL_PARAM;

import java9.util.function.Function;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.RefactorUtils;
import ru.fenvavo.aisino_a90lib.utils.StringUtils;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.logger.Logger;

public class EmvParamExternalToCommonParamsConverter {

    private static final char FillSymbol = '0';

    public void forward(EmvParamDataExternal emvParamDataExternal, COMMON_TERMINAL_PARAM emvParams) {
        // A null source leaves emvParams fully unchanged; emvParams itself is dereferenced only
        // inside the lambdas, so only when some field is present.
        if (emvParamDataExternal == null) {
            return;
        }

        RefactorUtils.doIfNotNull(emvParamDataExternal.getTransType(),
                transactionType -> emvParams.TransType = (byte) transactionType.getCode());
        // The terminal type is parsed as base 16 into a signed byte: "22" gives 0x22, but "9F" is
        // 159, above 127, so Byte.parseByte throws, the exception is logged and TerminalType keeps
        // its old value while the remaining fields are still copied.
        try {
            RefactorUtils.doIfNotNull(emvParamDataExternal.getTerminalTypeHex(),
                    s -> emvParams.TerminalType = Byte.parseByte(s, 16));
        } catch (NumberFormatException exc) {
            Logger.w(exc);
        }
        RefactorUtils.doIfNotNull(emvParamDataExternal.getTransCurrExp(),
                value -> emvParams.TransCurrExp = value.byteValue());
        RefactorUtils.doIfNotNull(emvParamDataExternal.getReferCurrExp(),
                value -> emvParams.ReferCurrExp = value.byteValue());
        RefactorUtils.doIfNotNull(emvParamDataExternal.getMerchantNameHex(),
                value -> copyStringValueToArrayIfNotNull(value, ByteUtils::hexStringToBytes,
                        emvParams.MerchName));
        // The merchant ID goes through stringToBytes rather than hex decoding, unlike the other
        // byte-array fields.
        RefactorUtils.doIfNotNull(emvParamDataExternal.getMerchantId(),
                value -> copyStringValueToArrayIfNotNull(value, ByteUtils::stringToBytes,
                        emvParams.MerchId));
        RefactorUtils.doIfNotNull(emvParamDataExternal.getTerminalIdHex(),
                value -> copyStringValueToArrayIfNotNull(value, ByteUtils::hexStringToBytes,
                        emvParams.TermId));
        RefactorUtils.doIfNotNull(emvParamDataExternal.getMerchantCategoryCode(),
                value -> copyStringValueToArrayIfNotNull(value, ByteUtils::hexStringToBytes,
                        emvParams.MerchCateCode));
        RefactorUtils.doIfNotNull(emvParamDataExternal.getCountryCode(),
                value -> copyStringValueToArrayIfNotNull(value,
                        this::convertToBytesFilled2LengthValue, emvParams.CountryCode));
        RefactorUtils.doIfNotNull(emvParamDataExternal.getTransCurrCode(),
                value -> copyStringValueToArrayIfNotNull(value,
                        this::convertToBytesFilled2LengthValue, emvParams.TransCurrCode));
        RefactorUtils.doIfNotNull(emvParamDataExternal.getReferCurrCode(),
                value -> copyStringValueToArrayIfNotNull(value,
                        this::convertToBytesFilled2LengthValue, emvParams.ReferCurrCode));
    }

    /**
     * Copies from index 0 for the converted length only, so bytes past that length keep their old
     * values, and data longer than destination makes System.arraycopy throw
     * IndexOutOfBoundsException.
     */
    private void copyStringValueToArrayIfNotNull(String value, Function<String, byte[]> converter,
                                                 byte[] destination) {
        byte[] data = converter.apply(value);
        System.arraycopy(data, 0, destination, 0, data.length);
    }

    /**
     * Pads the code with '0' to four characters before hex decoding, which yields two bytes; for
     * example a three-digit code such as 643 gets one padding digit. The boolean argument picks
     * the padding side inside StringUtils.fillString.
     */
    private byte[] convertToBytesFilled2LengthValue(String value) {
        return ByteUtils.hexStringToBytes(StringUtils.fillString(value, FillSymbol, 4, true));
    }

}
