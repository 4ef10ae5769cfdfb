/*
 * Gathers the result callbacks of many device commands into one receiver type, so a single object
 * can answer connection, key and AID loading, card reading, transaction, barcode and
 * device-information requests. The controller's init takes this type, and because it is a subtype
 * of each listed handler, the same instance can also be passed wherever one of those handlers is
 * asked for.
 */
package ru.fenvavo.aisino_common;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.EraseKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetCardDataCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetDeviceInformationCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ManualCardPaymentCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.WriteTikCallbackHandler;

public interface AisinoCallbackReceiver extends ConnectionCallbackHandler,
        LoadPublicKeyCallbackHandler,
        LoadAidCallbackHandler,
        LoadKeysCallbackHandler,
        ClearAidsCallbackHandler,
        ClearPublicKeysCallbackHandler,
        TransactionCallbackHandler,
        CompleteTransactionCallbackHandler,
        GetKsnCallbackHandler,
        GetVersionCallbackHandler,
        ReadCardCallbackHandler,
        WriteTikCallbackHandler,
        EraseKeysCallbackHandler,
        GetDeviceInformationCallbackHandler,
        ScanBarcodeHandler,
        GetCardDataCallbackHandler,
        ManualCardPaymentCallbackHandler {

    @Override
    void onError(CommandError commandError);

}
