package ru.fenvavo.mpos.service.transactions.handling;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

/**
 * Обрботчик, с помощью которого можно получить информацию о текущем статусе операции.<br>
 * Includes callback to operate with Transaction and Card(Reader)
 */
public interface CardTransactionInternalHandler extends TransactionInternalHandler, CardStatusInternalHandler,
                                                        CardReaderInternalHandler {

    /**
     * No arguments and no thread switch are declared here; any move to the UI thread that the name
     * implies is up to the implementation.
     */
    void onActivityUpdateUiThread();

    /**
     * получены карточные данные и нет необходимости проводить их парсинг
     *
     * @param onlineCardDataDto объект, несущий в себе карточные данные
     * @param isCancelTransation признак того, что в рамках транзкции прозошла отмена платежа
     *                           (пришло событие от карты о том, что на карте уже есть транзакция с подобными параметрами)
     */
    void onReceiveCardData(OnlineCardDataDto onlineCardDataDto, boolean isCancelTransation);

    /**
     * требуется выбор карточного приложения
     *
     * @param applicationIdsConv массив идентификаторов карточных приложений
     */
    void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIdsConv);

    /**
     * получены карточные данные и нужно провести их парсинг в нужном стиле
     */
    void onReceiveCardDataForParsing();

    void onSendingReversalLastRequest();

    /**
     * This interface sets no range for index; implementations decide what happens with values
     * outside their PIN field.
     */
    void onUpdateElementPin(int index);

    void onCreatePinPadButtons();

    /**
     * data is handed over as received; the interface puts no rule on its content.
     */
    void onShowPinPadKeyBoard(MessageButtonData data);

    void onCloseKeyboard();

    void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv virtualKeyboardStyleTypeConv);
}
