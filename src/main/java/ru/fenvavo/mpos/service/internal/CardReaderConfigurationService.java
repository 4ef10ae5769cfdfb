/*
 * Declares card reader setup and terminal key provisioning operations. Nearly every operation
 * returns void and reports its outcome through a handler argument. The exceptions are the reader
 * list and the key-initialization flag, which are read or written directly. Key work moves from a
 * server request with key types, master key type and check value, to loading KeyData onto a
 * reader, and then to initializing keys from a check value and master key.
 */
package ru.fenvavo.mpos.service.internal;

import java.util.List;
import java.util.Set;

import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.dto.GetOperationParametersDto;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderFinalRequestHandler;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderHandler;
import ru.fenvavo.mpos.service.handling.GetOperationParametersHandler;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.configuration.InitializeTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.configuration.ScanBarCodeHandler;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyTypeModel;

public interface CardReaderConfigurationService {
    /**
     * Callers pass the reader description along with a handler; the result arrives through
     * sendCardReaderDataHandler, not as a return value.
     */
    void sendPrimaryDataInAddAdditionalCardReader(CardReaderInformationDto cardReaderInformationDto, SendCardReaderDataHandler sendCardReaderDataHandler);
    /**
     * Takes the same CardReaderInformationDto type as the primary send, but reports through a
     * separate final-request handler.
     */
    void sendFinalDataInAddAdditionalCardReader(CardReaderInformationDto reader, AddAdditionalCardReaderFinalRequestHandler addAdditionalCardReaderFinalRequestHandler);

    void addAdditionalCardReader(AddAdditionalCardReaderHandler addAdditionalCardReaderHandler, DynamicDataHolder dynamicDataHolder);
    void getOperationParameters(GetOperationParametersDto getOperationParametersDto, GetOperationParametersHandler getOperationParametersHandler);

    /**
     * A synchronous read, unlike the handler-based members of this interface.
     */
    List<Reader> getInformationAboutCardReaders();

    /**
     * Reads the flag that saveTerminalKeysInitializationRequirementSign writes.
     */
    boolean isTerminalKeysInitializationRequirement();
    void saveTerminalKeysInitializationRequirementSign(boolean isNeeded);
    /**
     * The set of key type models removes duplicate types; masterKeyType and checkValue are plain
     * strings, and the outcome goes to the handler.
     */
    void sendLoadTerminalKeysRequest(Set<TerminalKeyTypeModel> terminalKeyTypeModels, String masterKeyType, String checkValue, SendLoadTerminalKeysRequestHandler sendLoadTerminalKeysRequestHandler);
    /**
     * Loads the given keys onto the reader described by cardReaderInfo and reports through
     * loadTerminalKeysHandler.
     */
    void loadTerminalKeys(List<KeyData> keysData, CardReaderConv cardReaderInfo, LoadTerminalKeysHandler loadTerminalKeysHandler);
    void initializeTerminalKeys(String checkValue, String masterKey, final InitializeTerminalKeysHandler initializeTerminalKeysHande);
    /**
     * Takes the same CardReaderConv reader description as loadTerminalKeys and scanBarCode.
     */
    void completeCardReaderOperation(CardReaderConv cardReaderInfo, CompleteCardReaderOperationHandler completeCardReaderOperationHandler);

    void scanBarCode(CardReaderConv cardReaderInfo, ScanBarCodeHandler scanBarCodeHandler, ScanBarCodeScreenDataInput scanBarCodeScreenDataInput);
}
