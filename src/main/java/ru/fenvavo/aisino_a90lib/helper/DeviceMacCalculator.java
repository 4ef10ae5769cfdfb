/*
 * Computes a MAC over text data on the device PED, using the key stored at the configured index in
 * triple-DES mode. The data is first turned into bytes according to the given format, and then the
 * PED fills an 8-byte buffer. A zero return gives the first 8 characters of that buffer's string
 * form. Any other return becomes an error result that carries the PED code.
 */
package ru.fenvavo.aisino_a90lib.helper;

import com.vanstone.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_a90lib.enums.AnsiType;
import ru.fenvavo.aisino_a90lib.enums.DataFormat;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.helper.encryption.AbstractResultWithError;
import ru.fenvavo.aisino_a90lib.helper.encryption.ErrorWithCodeAndMessage;
import ru.fenvavo.aisino_a90lib.helper.encryption.mac.MacCalculator;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;

public class DeviceMacCalculator implements MacCalculator {

private static final int ENCRYPTION_DES = 1;
private static final int ENCRYPTION_3DES = 3;
private static final int FLAG_ALGORITHM_X_9_19 = 0;
private static final int FLAG_ALGORITHM_ECB = 1;
private static final int FLAG_ALGORITHM_3 = 2;

/**
 * PED key slot used for every MAC from this instance; the one-argument constructor uses the
 * session MAC key index.
 */
private final Integer macKeyIndex;
private final DeviceProxy deviceProxy;

public DeviceMacCalculator(DeviceProxy deviceProxy) {
    this(deviceProxy, CrunchConstants.SessionMacKeyIndex);
}

public DeviceMacCalculator(DeviceProxy deviceProxy, Integer macKeyIndex) {
    this.macKeyIndex = macKeyIndex;
    this.deviceProxy = deviceProxy;
}

@Override
public AbstractResultWithError<String, ErrorWithCodeAndMessage> calculateMac(String data,
                                                                             AnsiType ansiType,
                                                                             DataFormat dataFormat) {
    // 1. Request PEDMac_Api
    final byte[] result = new byte[8];
    final byte[] dataBuffer = ByteUtils.convertDataToBytes(dataFormat, data);
    // The length passed is that of the converted bytes, which can differ from the length of the
    // input string.
    final int macResult = deviceProxy.pedApi().PEDMac_Api(macKeyIndex, ENCRYPTION_3DES, dataBuffer, dataBuffer.length,
                    result, getFlagAlgorithm(ansiType));



    // 2. Handle response
    if (macResult == 0) {
        // Only the first 8 characters of the string form of the 8-byte result are returned.
        return new AbstractResultWithError<>(CommonConvert.bcdToASCString(result).substring(0, 8), null);
    } else {
        return new AbstractResultWithError<>(null, new ErrorWithCodeAndMessage("Mac error", macResult));
    }
}

/**
 * Only X_9_9 selects the ECB flag; every other ANSI type uses the X9.19 flag value.
 */
private int getFlagAlgorithm(AnsiType ansiType) {
    switch (ansiType) {
        case X_9_9 :
            return FLAG_ALGORITHM_ECB;
        default :
            return FLAG_ALGORITHM_X_9_19;
    }
}

}
