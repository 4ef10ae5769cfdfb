/*
 * Picks the parser for a device response from its message type, after logging the command's
 * comment and code. A true apduSwipedTransaction flag overrides the type and yields the EMV tags
 * parser. Otherwise each listed type maps to a freshly created parser, so no parser instance is
 * shared between calls. Any other type raises ParserNotFoundException.
 */
package ru.fenvavo.util.spirelib.parsing;

import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.logging.SpireLogger;
import ru.fenvavo.util.spirelib.parsing.etc.FileUploadResponseMessageParser;
import ru.fenvavo.util.spirelib.parsing.etc.GetDeviceInformationResponseMessageParser;
import ru.fenvavo.util.spirelib.parsing.etc.StandByModeInitializationResponseMessageParser;
import ru.fenvavo.util.spirelib.parsing.etc.StatusReportResponseMessageParser;
import ru.fenvavo.util.spirelib.parsing.etc.TransactionTerminationResponseMessageParser;
import ru.fenvavo.util.spirelib.parsing.icc.BeforeGoOnlineResponseMessageParser;
import ru.fenvavo.util.spirelib.parsing.icc.CompleteTransactionResponseMessageParser;
import ru.fenvavo.util.spirelib.parsing.icc.GetEmvTagsResponseMessageParser;
import ru.fenvavo.util.spirelib.parsing.icc.GetTransactionAndApplicationResponseMessageParser;
import ru.fenvavo.util.spirelib.parsing.icc.UpdateTransactionDataResponseMessageParser;
import ru.fenvavo.util.spirelib.parsing.swiped.GetSwipedTransactionResponseMessageParser;
import ru.fenvavo.util.spirelib.parsing.swiped.ProcessSwipedCardResponseMessageParser;

import timber.log.Timber;

public class SpireResponseMessageParserFactory {
    /**
     * The type must be non-null, because its comments and code are read for the log line before
     * any branching. As a result, the log names the type even when the flag redirects parsing to
     * the EMV tags parser.
     */
    public static SpireResponseMessageParser getParser(SpireMessageType type, boolean apduSwipedTransaction) throws ParserNotFoundException {
        SpireLogger.logMessage("Command - " + type.getComments() + " " + type.getCode());

        // Checked before the switch, so a TERMINATE_TRANSACTION response with the flag set, for
        // example, is parsed as EMV tags rather than as a termination.
        if (apduSwipedTransaction) {
            return new GetEmvTagsResponseMessageParser();
        }

        switch (type) {
            case TRANSACTION_MODE_INITIALISATION:
                return new TransactionModeInitializationResponseMessageParser();
            case STATUS_MESSAGE:
                return new StatusReportResponseMessageParser();
            case GET_SWIPED_TRANSACTION_DATA:
                return new GetSwipedTransactionResponseMessageParser();
            case PROCESS_SWIPED_CARD:
                return new ProcessSwipedCardResponseMessageParser();
            case SIGNATURE_VERIFIED:
                return new SignatureVerifiedResponseMessageParser();
            case STAND_BY:
                return new StandByModeInitializationResponseMessageParser();
            case GET_INFORMATION:
                return new GetDeviceInformationResponseMessageParser();
            case TERMINATE_TRANSACTION:
                // This extra line goes straight to Timber without SpireLogger's tag, and the
                // SpireLogger flag does not gate it.
                Timber.d("SpireResponseMessageParserFactory + TERMINATE_TRANSACTION + quitTransactionMode");
                return new TransactionTerminationResponseMessageParser();
            case GET_TRANSACTION_AND_APPLICATION_DATA:
                return new GetTransactionAndApplicationResponseMessageParser();
            case GO_ONLINE:
                return new BeforeGoOnlineResponseMessageParser();
            case COMPLETE_TRANSACTION:
                return new CompleteTransactionResponseMessageParser();
            case LOAD_FILE:
                return new FileUploadResponseMessageParser();
            case CONTROL_INITIALISATION:
                return new ControlResponseMessageParser();
            case UPDATE_TRANSACTION_DATA:
                return new UpdateTransactionDataResponseMessageParser();
            // Unlisted types fail with an exception instead of returning null, so callers must
            // handle ParserNotFoundException.
            default:
                throw new ParserNotFoundException("Can not find message parser for message of type " + type.getCode());
        }
    }
}
