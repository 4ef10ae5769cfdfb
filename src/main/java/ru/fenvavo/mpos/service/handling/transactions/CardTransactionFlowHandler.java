/*
 * Callback contract for a card transaction flow. Besides the shared transaction events, it
 * receives online card data with a track-read error flag and requests for application selection or
 * reconnection. It also drives a PIN pad: creating its buttons, showing and closing the keyboard,
 * refreshing the UI, and applying extra keyboard style settings.
 */
package ru.fenvavo.mpos.service.handling.transactions;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

public interface CardTransactionFlowHandler extends TransactionFlowHandler {

    void onReceiveCardData(OnlineCardDataDto onlineCardDataDto, boolean errReadTrack);

    void onRequiredApplicationSelection(List<ApplicationIdConv> apps);

    /**
     * Only the count of entered PIN characters is passed, never the PIN itself.
     */
    void onUpdateElementPin(int lengthPin);

    void onCreatePinPadButtons();

    void onActivityUpdateUiThread();

    void onCloseKeyboard();

    void onShowPinPadKeyBoard(MessageButtonData messageButtonData);

    void onReconnectNeededToProcess();

    void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv stype);

}
