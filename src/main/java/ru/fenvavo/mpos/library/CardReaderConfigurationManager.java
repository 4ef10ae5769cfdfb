/*
 * Declares the card-reader setup operations on top of CardReaderCommonInterface: barcode scanning,
 * reader information, terminal key loading and initialization, terminal configuration, adding a
 * further reader and forgetting the stored one. Most methods return nothing and take a callback
 * handler for their outcome. getInformationAboutCardReaders is the only one that returns data
 * directly.
 */
package ru.fenvavo.mpos.library;

import java.util.List;
import java.util.Set;

import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.TerminalConfigurationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ForgetReaderCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.InitializeTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ScanBarCodeCallbackHandler;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.result.Result;

public interface CardReaderConfigurationManager extends CardReaderCommonInterface {
    void scanBarCode(ScanBarCodeCallbackHandler handler, ScanBarCodeScreenDataInput scanBarCodeScreenDataInput);

    /**
     * Takes no handler. The code and PIN go into shared process data, and the implementation
     * reports through whichever callback handler is already current in the manager.
     */
    void sendCardReaderCodeAndPin(String code, String pin);

    void getCardReaderInformation(GetCardReaderInformationCallbackHandler handler);

    /**
     * Each set in keysToUpdate becomes its own send-and-load step, in list order.
     */
    void loadTerminalKeys(LoadTerminalKeysCallbackHandler<Result> callbackHandler, List<Set<TerminalKeyType>> keysToUpdate);

    void initializeTerminalKeys(InitializeTerminalKeysCallbackHandler handler);

    void loadTerminalConfiguration(TerminalConfigurationCallbackHandler handler);

    void addAdditionalCardReader(AddAdditionalCardReaderCallbackHandler handler);

    void forgetReaderFromMemory(ForgetReaderCallbackHandler handler);

    List<Reader> getInformationAboutCardReaders();
}
