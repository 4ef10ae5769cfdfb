/*
 * Passes card reader requests to the HardwareModule and turns its outputs into the caller's result
 * types, either in a lambda here or through
 * GetCardReaderForInformationAndTransactionInternalHandlerImpl. It holds no state of its own
 * beyond the module. The two reconnect overloads differ only in whether a handler is given for the
 * outcome.
 */
package ru.fenvavo.mpos.service.internal.impl;

import java.util.ArrayList;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.GetCardReaderInformationHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderInformationResult;
import ru.fenvavo.mpos.service.hardware.HardwareModule;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.internal.HardwareService;
import ru.fenvavo.mpos.service.internal.impl.handling.GetCardReaderForInformationAndTransactionInternalHandlerImpl;

/**
 * Thin facade over the hardware module: the caller's handlers are wrapped in internal handlers
 * that turn the module's output into the caller's results.
 */
public class HardwareServiceImpl implements HardwareService {

    /**
     * Set once in the constructor; every method delegates to it.
     */
    private final HardwareModule hardwareModule;

    public HardwareServiceImpl(HardwareModule hardwareModule) {
        this.hardwareModule = hardwareModule;
    }

    /**
     * Connects to a reader of the given type only to read its information, then lets it go.
     */
    @Override
    public void getCardReaderInformation(CardReaderType cardReaderType, GetCardReaderInformationHandler handler,
                                         DynamicDataHolder dynamicDataHolder) {
        // Copies the result type, description, device list and reader information from the output
        // into one result per module callback.
        hardwareModule.getCardReaderInformation(cardReaderType, outputData -> handler.handle(
                new GetCardReaderInformationResult(outputData.getResultType(), outputData.getDescription(),
                        outputData.getDeviceList(), outputData.getCardReaderInformation())));
    }

    @Override
    public void selectCardReader(SelectCardReaderDto selectCardReaderDto) {
        // Only forwards the selection; nothing reports whether it took effect.
        hardwareModule.selectCardReader(selectCardReaderDto);
    }

    @Override
    public void getCardReaderForInformationAndTransaction(CardReaderType cardReaderType, GetCardReaderForTransactionHandler handler) {
        // The result conversion for this call lives in the internal handler, not in this class.
        hardwareModule.getCardReaderForInformationAndTransaction(cardReaderType,
                new GetCardReaderForInformationAndTransactionInternalHandlerImpl(handler));
    }

    /**
     * Results go to whichever handler the previous connection installed.
     */
    @Override
    public void reconnectToCardReader(CardReaderConv cardReader, String deviceFrom) {
        hardwareModule.reconnectToCardReader(cardReader, deviceFrom);
    }

    @Override
    public void reconnectToCardReader(GetCardReaderForTransactionHandler handler, CardReaderConv cardReader, String deviceFrom) {
        // Each callback gets a new empty ArrayList as the result's third argument and null as its
        // sixth. Only the type, description, device list and reader come from the output.
        hardwareModule.reconnectToCardReader(outputData -> handler.handle(new GetCardReaderForTransactionResult(
                outputData.getResultType(),
                outputData.getDescription(),
                new ArrayList<>(),
                outputData.getDeviceList(),
                outputData.getCardReader(),
                null)), cardReader, deviceFrom);
    }
}
