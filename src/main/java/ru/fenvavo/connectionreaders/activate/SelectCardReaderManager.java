/*
 * Builds the card reader implementation that matches a ReaderType, passing each builder the
 * Android context and the connection handler, plus the terminal config, database or PIN form
 * provider for some types. The smart-POS types WANG_POS, AISINO_A70, AISINO_A80 and AISINO_A90 are
 * built only when SmartPosVendorChecker accepts that reader class's VendorCheckPatterns. When no
 * reader results, whether from a failed vendor check, CCT_RED, an unlisted type or a builder
 * returning null, create calls handler.onReaderError and then returns null.
 */
package ru.fenvavo.connectionreaders.activate;

import android.content.Context;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.database.ObjectDatabase;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderAisinoA70;
import ru.fenvavo.cardreaderlib.manager.CardReaderAisinoA80;
import ru.fenvavo.cardreaderlib.manager.CardReaderAisinoA90;
import ru.fenvavo.cardreaderlib.manager.CardReaderWangPos;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderAisinoA70Builder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderAisinoA80Builder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderAisinoA90Builder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderAisinoBuilder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderRoam350Builder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderRoam750Builder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderRoam750WithoutNfcBuilder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderSoftPayBuilder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderSpireBuilder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderTestBuilder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderWangPosBuilder;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.pin.ExternalPinFormProvider;
import ru.fenvavo.connectionreaders.activate.checkers.SmartPosVendorChecker;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;
import ru.fenvavo.connectionreaders.activate.vendor.VendorInformationProvider;

public class SelectCardReaderManager {

    /**
     * Fixed at construction, so one manager builds readers of a single type.
     */
    private final ReaderType readerType;
    private final ObjectDatabase objectDatabase;
    private final Context context;
    private final ExternalPinFormProvider externalPinFormProvider;

    public SelectCardReaderManager(Context context, ReaderType readerType, ObjectDatabase objectDatabase, ExternalPinFormProvider externalPinFormProvider) {
        this.readerType = readerType;
        this.objectDatabase = objectDatabase;
        this.context = context;
        this.externalPinFormProvider = externalPinFormProvider;
    }

    /**
     * The handler receives the reader's connection callbacks and any creation error. config goes
     * only to the SPIRE, AISINO_A70, AISINO_A80, AISINO_A90 and SOFT_PAY builders.
     */
    public CardReader create(CardReaderConnectionHandler handler, TerminalConfig config) {
        CardReader reader = null;

        // Used only by the vendor-gated cases below, each passing the patterns declared on its
        // reader class.
        SmartPosVendorChecker smartPosVendorChecker = new SmartPosVendorChecker(new VendorInformationProvider());

        switch (readerType) {
            case ROAM_DATA:
                reader = CardReaderRoam350Builder.create(context, handler);
                break;
            case ROAM_PAD:
                reader = CardReaderRoam750WithoutNfcBuilder.create(context, handler);
                break;
            case ROAM_PAD_NFC:
                reader = CardReaderRoam750Builder.create(context, handler);
                break;
            case SPIRE:
                reader = CardReaderSpireBuilder.create(context, handler, config);
                break;
            // CCT_RED has no builder here, so it always ends in the error branch below.
            case CCT_RED:
                break;
            case WANG_POS:
                // On a device the checker rejects, reader stays null and the error branch below
                // reports it.
                if (smartPosVendorChecker.check(CardReaderWangPos.VendorCheckPatterns)) {
                    reader = CardReaderWangPosBuilder.create(context, handler);
                }
                break;
            case FAKE_READER:
                reader = CardReaderTestBuilder.create(context, handler);
                break;
            // The generic AISINO type is built without a vendor check or config, unlike the
            // numbered Aisino models.
            case AISINO:
                reader = CardReaderAisinoBuilder.create(context, handler);
                break;
            case AISINO_A70:
                if (smartPosVendorChecker.check(CardReaderAisinoA70.VendorCheckPatterns)) {
                    reader = CardReaderAisinoA70Builder.create(context, handler, config);
                }
                break;
            case AISINO_A80:
                if (smartPosVendorChecker.check(CardReaderAisinoA80.VendorCheckPatterns)) {
                    reader = CardReaderAisinoA80Builder.create(context, handler, config);
                }
                break;
            case AISINO_A90:
                if (smartPosVendorChecker.check(CardReaderAisinoA90.VendorCheckPatterns)) {
                    reader = CardReaderAisinoA90Builder.create(context, handler, config);
                }
                break;
            case SOFT_PAY:
                // SOFT_PAY is the only type that receives the object database and the external PIN
                // form provider.
                reader = CardReaderSoftPayBuilder.create(context, handler, objectDatabase, externalPinFormProvider, config);
                break;
            default:
                break;
        }

        // The failure is reported synchronously through the same handler the reader would have
        // used; ManagerStateReader relies on this and doesn't report it a second time.
        if (reader == null) {
            handler.onReaderError();
        }

        return reader;
    }
}
