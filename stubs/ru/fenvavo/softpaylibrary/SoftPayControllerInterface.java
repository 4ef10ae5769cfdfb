// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the SoftPOS kernel's commands; each answers through its handler.
package ru.fenvavo.softpaylibrary;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import ru.fenvavo.softpaylibrary.configuration.db.ObjectDatabase;
import ru.fenvavo.softpaylibrary.data.ConfigurationDto;
import ru.fenvavo.softpaylibrary.data.IssuerResultsDto;
import ru.fenvavo.softpaylibrary.data.PublicKey;
import ru.fenvavo.softpaylibrary.data.ReadCardDto;
import ru.fenvavo.softpaylibrary.data.aid.ApplicationId;
import ru.fenvavo.softpaylibrary.handler.ClearAidsCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ClearPublicKeyCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.CompleteTransactionCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.GetDeviceInfoCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.GetTlvCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.LoadAidCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.LoadPublicKeyCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ProvideActivityCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ReadCardCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ReadCardStatusHandler;
import ru.fenvavo.softpaylibrary.handler.StopReaderCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.TransactionCallbackHandler;
import ru.fenvavo.softpaylibrary.transaction.pin.ExternalPinFormProvider;

public interface SoftPayControllerInterface {

    void init(Context context, ConfigurationDto configurationDto, ObjectDatabase objectDatabase,
              ExternalPinFormProvider externalPinFormProvider);

    void getDeviceInformation(GetDeviceInfoCallbackHandler handler);

    void stop(StopReaderCallbackHandler handler);

    void clearAids(ClearAidsCallbackHandler handler);

    void loadAids(List<ApplicationId> applicationIds, LoadAidCallbackHandler handler);

    void clearPublicKeys(ClearPublicKeyCallbackHandler handler);

    void loadPublicKeys(List<PublicKey> publicKeys, LoadPublicKeyCallbackHandler handler);

    void provideActivity(Activity activity, ProvideActivityCallbackHandler handler);

    void readCard(ReadCardDto readCardDto, ReadCardCallbackHandler handler, ReadCardStatusHandler statusHandler);

    void getTlv(GetTlvCallbackHandler handler);

    void startTransaction(TransactionCallbackHandler handler);

    void sendIssuerResults(IssuerResultsDto issuerResultsDto, CompleteTransactionCallbackHandler handler);
}
