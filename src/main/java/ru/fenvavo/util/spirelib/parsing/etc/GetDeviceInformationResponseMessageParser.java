/*
 * Splits one device information answer into four optional strings, passed to the response in field
 * order.
 */
package ru.fenvavo.util.spirelib.parsing.etc;

import ru.fenvavo.util.spirelib.data.etc.DeviceInformationResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.util.spirelib.parsing.SpireResponseMessageParser;

/**
 * Fields: serial number (right after the header), firmware version, hardware version, PIN secure
 * mode. Missing or empty fields give null.
 */
public class GetDeviceInformationResponseMessageParser implements SpireResponseMessageParser<DeviceInformationResponseData> {
    @Override
    public DeviceInformationResponseData parse(int step, String input) {
        // String.split drops trailing empty fields, so a text with serial and firmware followed by
        // two empty fields splits into two elements only.
        String[] arr = input.split(SpireSpecialSymbolCode.DELIMITERS_REGEXP);
        return new DeviceInformationResponseData(
                SpireMessageType.GET_INFORMATION,
                step,
                emptyToNull(arr[0].substring(3)),
                field(arr, 1),
                field(arr, 2),
                field(arr, 3)
        );
    }

    /**
     * Guards against that shortened array: indexes 2 and 3 in the example above yield null instead
     * of throwing.
     */
    private static String field(String[] arr, int index) {
        return index < arr.length ? emptyToNull(arr[index]) : null;
    }

    private static String emptyToNull(String value) {
        return value.isEmpty() ? null : value;
    }
}
