/*
 * Turns a Spire swiped-card reply into response data. Its separator-split fields give the masked
 * track 2, the encrypted track 2 and the key serial number or initial vector, and each is null
 * when it is missing or empty.
 */
package ru.fenvavo.util.spirelib.parsing.swiped;

import ru.fenvavo.util.spirelib.data.swiped.GetSwipedTransactionResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.util.spirelib.parsing.SpireResponseMessageParser;

/**
 * Fields: masked track 2 right after the header, encrypted track 2, DUKPT key serial number (or
 * initial vector). Missing or empty fields give null.
 */
public class GetSwipedTransactionResponseMessageParser implements SpireResponseMessageParser<GetSwipedTransactionResponseData> {
    @Override
    public GetSwipedTransactionResponseData parse(int step, String input) {
        // String.split drops trailing empty fields, so a reply ending in empty fields gives a
        // shorter array; field() guards the index for that reason.
        String[] arr = input.split(SpireSpecialSymbolCode.DELIMITERS_REGEXP);
        // Drops the three-character header from the first field.
        String maskedTrack2 = arr[0].substring(3);
        return new GetSwipedTransactionResponseData(
                SpireMessageType.GET_SWIPED_TRANSACTION_DATA,
                step,
                maskedTrack2.isEmpty() ? null : maskedTrack2,
                field(arr, 1),
                field(arr, 2)
        );
    }

    /**
     * The field at index, or null when the array is too short or that field is empty.
     */
    private static String field(String[] arr, int index) {
        return index < arr.length && arr[index].length() > 0 ? arr[index] : null;
    }
}
