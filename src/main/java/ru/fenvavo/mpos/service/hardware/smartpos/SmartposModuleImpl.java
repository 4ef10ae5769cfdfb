/*
 * Runs a batch of operations on a card reader: key load, MAC calculation and session-key
 * encryption. Each incoming DTO is mapped by its type to an executable operation. The list is then
 * handed to a connection callback handler, and the reader is activated, so the operations run only
 * after the reader reports a connection. The Single is built with create, so nothing touches the
 * reader until it is subscribed.
 */
package ru.fenvavo.mpos.service.hardware.smartpos;

import android.content.Context;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.connectionreaders.activate.SmartposManagerStateReader;
import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.commons.data.TerminalConfiguration;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.CardReaderTypeConverter;
import ru.fenvavo.mpos.service.hardware.configuration.database.TerminalsObjectDataBase;
import ru.fenvavo.mpos.service.hardware.converter.ExternalPinFormProviderConverter;
import ru.fenvavo.mpos.service.hardware.converter.TerminalConfigConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ManagerStateReaderConv;
import ru.fenvavo.mpos.service.hardware.pin.ExternalPinFormProviderImpl;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposConnectionCallbackHandler;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperation;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationResultExternal;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationsResult;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.SmartposOperationCalculationMac;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey.SmartposOperationEncryptBySessionKey;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey.external.EncryptBySessionKeyDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.SmartposOperationLoadKey;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyDto;

public class SmartposModuleImpl implements SmartposModule {

    /**
     * Created once per module and shared by every call. Each subscription installs a new
     * connection callback on it before activating the reader.
     */
    private final ManagerStateReaderConv managerStateReader;
    private final TerminalConfiguration terminalConfiguration;

    public SmartposModuleImpl(Context context, TerminalConfiguration terminalConfiguration) {
        managerStateReader = new ManagerStateReaderConv(new SmartposManagerStateReader(
            context,
            new TerminalsObjectDataBase(), new ExternalPinFormProviderConverter(new ExternalPinFormProviderImpl()).convert()));
        this.terminalConfiguration = terminalConfiguration;
    }

    @Override
    public Single<CommonResult<SmartposOperationsResult>> performOperationsList(List<SmartposOperationDto> operations,
                                                                                CardReaderType cardReaderType) {
        // Conversion runs eagerly, before the Single exists. An unsupported type therefore throws
        // IllegalArgumentException from this method itself rather than through the Single's error
        // path.
        List<SmartposOperation<? extends SmartposOperationResultExternal>> smartposOperations = new ArrayList<>();
        for (SmartposOperationDto operation : operations) {
            smartposOperations.add(convertOperation(operation));
        }
        return startOperation(smartposOperations, cardReaderType);
    }

    private SmartposOperation<? extends SmartposOperationResultExternal> convertOperation(SmartposOperationDto operation) {
        // Each DTO is cast to the concrete class for its type, so a DTO whose reported type
        // doesn't match its class fails with ClassCastException.
        switch (operation.getType()) {
            case LOAD_KEY:
                return new SmartposOperationLoadKey((LoadKeyDto) operation);
            case MAC_CALCULATION:
                return new SmartposOperationCalculationMac((MacCalculationDto) operation);
            case ENCRYPT_BY_SESSION_KEY:
                return new SmartposOperationEncryptBySessionKey((EncryptBySessionKeyDto) operation);
            // Reached only by an enum constant not listed above.
            default:
                throw new IllegalArgumentException("Impossible smartpos operation");
        }
    }

    private Single<CommonResult<SmartposOperationsResult>> startOperation(List<SmartposOperation<? extends SmartposOperationResultExternal>> smartposOperations,
                                                                          CardReaderType cardReaderType) {
        // The handler is installed before activation so it is in place when the reader reports its
        // device list or connection. It gets the emitter and uses selectReaderFromList to pick a
        // device.
        return Single.create(emitter -> {
            managerStateReader.setConnectionReader(
                new SmartposConnectionCallbackHandler(smartposOperations, managerStateReader::selectReaderFromList, emitter));
            managerStateReader.activateReader(new CardReaderTypeConverter().convert(
                cardReaderType), new TerminalConfigConverter().convert(terminalConfiguration));
        });
    }
}
