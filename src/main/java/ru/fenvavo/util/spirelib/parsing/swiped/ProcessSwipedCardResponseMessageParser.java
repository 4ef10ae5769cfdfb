/*
 * Parses a processed-swipe reply into ProcessSwipedCardResponseData. The fourth character of the
 * raw input is a one-digit ICC fallback code. The input is then split on the delimiter pattern:
 * the rest of the first field after that digit is the application sequence number, and later
 * fields are matched by position. Empty fields leave their value null, or 0 for the amount.
 */
package ru.fenvavo.util.spirelib.parsing.swiped;

import ru.fenvavo.util.spirelib.data.swiped.ProcessSwipedCardResponseData;
import ru.fenvavo.util.spirelib.data.swiped.enums.SpireICCFallbackMark;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.util.spirelib.parsing.SpireResponseMessageParser;

public class ProcessSwipedCardResponseMessageParser implements SpireResponseMessageParser<ProcessSwipedCardResponseData> {
    @Override
    public ProcessSwipedCardResponseData parse(int step, String input) {
        // Read from the raw input before splitting. It throws if the input has fewer than four
        // characters or the fourth is not a digit.
        SpireICCFallbackMark fallbackMark = SpireICCFallbackMark.getByCode(Integer.parseInt(input.substring(3, 4)));

        String[] arr = input.split(SpireSpecialSymbolCode.DELIMITERS_REGEXP);
        // Starts at index 4 to skip the three leading characters and the fallback digit. For
        // example, a first field "XYZ2015" gives mark code 2 and sequence "015".
        String applicationSequenceNumber = arr[0].substring(4);

        String track1Decoded = null;
        String dataKSN = null;
        String hashCheck = null;
        String cardPANToken = null;
        String PANsequenceNumber = null;
        long amount = 0;

        // Positions map as 1 track 1, 2 KSN, 3 amount, 4 hash check, 5 PAN sequence number and 7
        // PAN token. Position 6 has no case and is skipped. Because split drops trailing empty
        // strings, the token is set only when at least eight fields remain.
        for (int i = 1; i < arr.length; i++) {
            String data = arr[i];
            switch (i) {
                case 1:
                    if (data.length() > 0) {
                        track1Decoded = data;
                    }
                    break;
                case 2:
                    if (data.length() > 0) {
                        dataKSN = data;
                    }
                    break;
                case 3:
                    if (data.length() > 0) {
                        // A non-empty, non-numeric amount throws NumberFormatException.
                        amount = Long.parseLong(data);
                    }
                    break;
                case 4:
                    if (data.length() > 0) {
                        hashCheck = data;
                    }
                    break;
                case 5:
                    if (data.length() > 0) {
                        PANsequenceNumber = data;
                    }
                    break;
                case 7:
                    if (data.length() > 0) {
                        cardPANToken = data;
                    }
                    break;
            }
        }

        return new ProcessSwipedCardResponseData(
                SpireMessageType.PROCESS_SWIPED_CARD,
                step,
                fallbackMark,
                applicationSequenceNumber,
                track1Decoded,
                cardPANToken,
                dataKSN,
                amount,
                hashCheck,
                PANsequenceNumber
        );
    }
}
