/*
 * Implements the hardware module on top of the reader library's state manager, held through a
 * wrapper. Each reader lookup first installs a ConnectionReader adapter built around the caller's
 * handler. It then activates a reader of the converted type, using a terminal config derived from
 * the stored terminal configuration, and the adapter reports the outcome. Selecting from a device
 * list and reconnecting go to the same manager. One reconnect overload keeps whichever adapter was
 * installed last.
 */
package ru.fenvavo.mpos.service.hardware;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import ru.fenvavo.connectionreaders.activate.ManagerStateReader;
import ru.fenvavo.mpos.service.commons.data.TerminalConfiguration;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.configuration.TerminalConfig;
import ru.fenvavo.mpos.service.hardware.configuration.database.TerminalsObjectDataBase;
import ru.fenvavo.mpos.service.hardware.converter.ExternalPinFormProviderConverter;
import ru.fenvavo.mpos.service.hardware.converter.TerminalConfigConverter;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ManagerStateReaderConv;
import ru.fenvavo.mpos.service.hardware.pin.ExternalPinFormProviderImpl;

public class HardwareModuleImpl implements HardwareModule {

    private final TerminalConfiguration terminalConfiguration;
    /**
     * A single manager serves all requests, and its callback adapter is replaced on each lookup,
     * so only the latest caller's handler receives events.
     */
    private ManagerStateReaderConv managerStateReader;

    public HardwareModuleImpl(Context context, TerminalConfiguration terminalConfiguration) {
        BluetoothAdapter.getDefaultAdapter();
        // The manager is built from the context, a terminal object database and the converted
        // external PIN form provider.
        this.managerStateReader = new ManagerStateReaderConv(
                new ManagerStateReader(
                        context,
                        new TerminalsObjectDataBase(),
                        new ExternalPinFormProviderConverter(new ExternalPinFormProviderImpl()).convert()
                )
        );
        this.terminalConfiguration = terminalConfiguration;
    }

    @Override
    public void getCardReaderInformation(CardReaderType cardReaderType, GetCardReaderInformationInternalHandler handler) {
        // Installed before activation so that events from this activation reach this handler
        // rather than an earlier one.
        managerStateReader.setConnectionReader(new GetCardReaderInformationDeviceCallbackHandler(handler));
        managerStateReader.activateReader(new CardReaderTypeConverter().convert(cardReaderType), createTerminalConfig());
    }

    @Override
    public void selectCardReader(SelectCardReaderDto selectCardReaderDto) {
        // A reader from the DTO is set only when the manager holds none, so an existing reader is
        // not replaced; the chosen device is then selected from the list.
        if (managerStateReader.getCardReader() == null && selectCardReaderDto.getCardReader() != null) {
            managerStateReader.setCardReader(selectCardReaderDto.getCardReader());
        }

        managerStateReader.selectReaderFromList(selectCardReaderDto.getDevice());
    }

    @Deprecated
    @Override
    public void getCardReaderForTransaction(CardReaderType cardReaderType, GetCardReaderForTransactionInternalHandler handler) {
        managerStateReader.setConnectionReader(new GetCardReaderForTransactionDeviceCallbackHandler(handler));
        managerStateReader.activateReader(new CardReaderTypeConverter().convert(cardReaderType), createTerminalConfig());
    }

    @Override
    public void reconnectToCardReader(CardReaderConv cardReader, String deviceFrom) {
        // Keeps the currently installed callback adapter, so events from this activation go to
        // whichever handler set it last.
        managerStateReader.activateReader(cardReader, deviceFrom);
    }

    @Override
    public void reconnectToCardReader(GetCardReaderForTransactionInternalHandler handler, CardReaderConv cardReader, String deviceFrom) {
        // Same as the overload above, except that a transaction adapter for the given handler is
        // installed first.
        managerStateReader.setConnectionReader(new GetCardReaderForTransactionDeviceCallbackHandler(handler));
        managerStateReader.activateReader(cardReader, deviceFrom);
    }

    @Override
    public void getCardReaderForInformationAndTransaction(CardReaderType cardReaderType,
                                                          GetCardReaderForInformationAndTransactionInternalHandler handler) {
        managerStateReader.setConnectionReader(new GetCardReaderForInformationAndTransactionDeviceCallbackHandler(handler));
        managerStateReader.activateReader(new CardReaderTypeConverter().convert(cardReaderType), createTerminalConfig());
    }

    private TerminalConfig createTerminalConfig() {
        // Converted afresh from the stored configuration on each activation.
        return new TerminalConfigConverter().convert(terminalConfiguration);
    }

}
