/*
 * Parses the device reply sent before going online into BeforeGoOnlineResponseData. The input is
 * split on the library's delimiter pattern. The first field minus its first three characters is
 * the application sequence number, and the second field is an integer advice code. Up to three
 * optional fields then give the amount, the authorization marker and the authorization code.
 */
package ru.fenvavo.util.spirelib.parsing.icc;

import ru.fenvavo.util.spirelib.data.icc.BeforeGoOnlineResponseData;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireAdviceRequired;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.util.spirelib.parsing.SpireResponseMessageParser;

public class BeforeGoOnlineResponseMessageParser implements SpireResponseMessageParser<BeforeGoOnlineResponseData> {
    @Override
    public BeforeGoOnlineResponseData parse(int step, String input) {
        String[] arr = input.split(SpireSpecialSymbolCode.DELIMITERS_REGEXP);

        // Needs at least two fields and a first field of at least three characters, otherwise an
        // index exception escapes.
        String applicationSequenceNumber = arr[0].substring(3);

        // A non-numeric advice field throws NumberFormatException.
        SpireAdviceRequired adviceRequired = SpireAdviceRequired.getByCode(Integer.parseInt(arr[1]));

        long operationAmount = 0;
        String authorizationMarker = null;
        String authorizationCode = null;

        // Switching on position lets shorter replies leave later values at 0 or null, and
        // String.split drops trailing empty fields. For example, fields "ABC7", "1", "1500" give
        // sequence "7", amount 1500 and a null marker and code. Fields past the fifth are ignored.
        for (int i = 2; i < arr.length; i++) {
            switch (i) {
                case 2:
                    String data = arr[i];
                    // An empty amount field keeps 0 instead of failing in Long.parseLong.
                    if (data.length() > 0) {
                        operationAmount = Long.parseLong(data);
                    }
                    break;
                case 3:
                    authorizationMarker = arr[i];
                    break;
                case 4:
                    authorizationCode = arr[i];
                    break;
            }
        }

        return new BeforeGoOnlineResponseData(
                SpireMessageType.GO_ONLINE,
                step,
                applicationSequenceNumber,
                adviceRequired,
                operationAmount,
                authorizationMarker,
                authorizationCode
        );
    }
}
