/*
 * Translates a Roam error code, with the command it came from, into an ErrorEnumRoam. Known codes
 * map directly, and only codes the switch leaves alone fall back to the command.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

import ru.fenvavo.cardreaderlib.external.Command;
import ru.fenvavo.cardreaderlib.external.ErrorCode;

/**
 * Picks the Roam error for an error code, using the failed command where the code is not enough.
 */
public class ErrorEnumRoamBuilder {
    public ErrorEnumRoam create(ErrorCode errorCode, Command command) {
        // A null code is treated as Unknown because a switch on a null enum would throw.
        if (errorCode == null) {
            errorCode = ErrorCode.Unknown;
        }
        switch (errorCode) {
            case TimeoutExpired:
                return ErrorEnumRoam.ERROR_RETURNED_BY_TIMEOUT;
            case ReaderDisconnected:
            case CardReaderNotConnected:
                return ErrorEnumRoam.ERROR_TIME_OUT;
            case BatteryTooLowError:
                return ErrorEnumRoam.ERROR_BATTERY_TOO_LOW;
            case SwipedCardReadError:
                return ErrorEnumRoam.ERROR_SWIPED_READ_FAILURE;
            case PINEntryCancelled:
                return ErrorEnumRoam.ERROR_EMV_PIN_CANCEL;
            case PINBypassed:
                return ErrorEnumRoam.ERROR_PIN_BY_PASS;
            case DuplicateAID:
                return ErrorEnumRoam.DUPLICATE_AID;
            case TransactionDeclined:
                return ErrorEnumRoam.DECLINE_TRANSACTION;
            case ApplicationBlocked:
            case CardBlocked:
            case CardExpired:
            case CommandNotValidAtThisPointE2E:
                return ErrorEnumRoam.ERROR_CHIP_ACCESS;
            // DeviceBusy and Unknown reach here. E.g. Unknown during LoadAID gives
            // ERROR_AIDS_LOADING, while TimeoutExpired during LoadPublicKey still gives the
            // timeout error.
            default:
                break;
        }
        if (command == Command.LoadPublicKey) {
            return ErrorEnumRoam.ERROR_PUBLIC_KEY_LOADING;
        }
        if (command == Command.LoadAID) {
            return ErrorEnumRoam.ERROR_AIDS_LOADING;
        }
        // Also the result for a null command, since both checks compare with ==.
        return ErrorEnumRoam.UNKNOWN;
    }
}
