/*
 * Copies the fields of a payment gateway or history service response into the TransactionData that
 * subclasses pass in. For most text fields the host result (PI data) wins: its value is used when
 * non-empty, otherwise the response's own top-level value is used, and when both are null or empty
 * the field keeps whatever it held before. Some fields are copied straight from the response with
 * no emptiness check, and the transaction date is stamped with the current time. Subclasses call
 * saveTransactionData, saveExternalProcessingData and updateTransactionNumberAndOperDay from their
 * onResult handling.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import java.util.Date;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAbstractHostResult;
import ru.fenvavo.mpos.service.transactions.data.ExternalProcessingFields;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractTransactionResponse;

/**
 * Базовая реализация Обработчика ответа сервиса (платежного шлюза или сервиса хранящего историю транзакций) для транзакции.<br>
 * Помогает собрать все пришедшие данные в TransactionData
 */
public abstract class BaseOnlineTransactionResponseHandlerImpl implements OnlineTransactionResponseHandler {

    /**
     * The caller's own TransactionData object; every save method below changes it in place, so the
     * caller sees each update.
     */
    protected final TransactionData transactionData;

    public BaseOnlineTransactionResponseHandlerImpl(TransactionData transactionData) {
        this.transactionData = transactionData;
    }

    protected void saveTransactionData(AbstractTransactionResponse response, ResultType resultType) {
        // Same precedence for each field in this chain: PI data "" with a top-level "X" gives "X";
        // PI data absent with a top-level null leaves the application id unchanged.
        if (notNullPIData(response) && notNullAndNotEmpty(getPIData(response).getApplicationId())) {
            transactionData.setApplicationId(getPIData(response).getApplicationId());
        } else if (notNullAndNotEmpty(response.getApplicationId())) {
            transactionData.setApplicationId(response.getApplicationId());
        }

        if (notNullPIData(response) && notNullAndNotEmpty(getPIData(response).getAuthCode())) {
            transactionData.setAuthorizationCode(getPIData(response).getAuthCode());
        } else if (notNullAndNotEmpty(response.getAuthCode())) {
            transactionData.setAuthorizationCode(response.getAuthCode());
        }

        if (notNullPIData(response) && notNullAndNotEmpty(getPIData(response).getHostResultCode())) {
            transactionData.setHostResultCode(getPIData(response).getHostResultCode());
        } else if (notNullAndNotEmpty(response.getHostResultCode())) {
            transactionData.setHostResultCode(response.getHostResultCode());
        }

        // Only a SUCCESSFUL result calls processingConfirmation; declined, error and other results
        // leave it out.
        if (resultType == ResultType.SUCCESSFUL) {
            transactionData.processingConfirmation();
        }

        if (notNullPIData(response) && notNullAndNotEmpty(getPIData(response).getRrn())) {
            transactionData.setRrn(getPIData(response).getRrn());
        } else if (notNullAndNotEmpty(response.getRrn())) {
            transactionData.setRrn(response.getRrn());
        }

        if (notNullPIData(response) && notNullAndNotEmpty(getPIData(response).getApplicationLabel())) {
            transactionData.setApplicationLabel(getPIData(response).getApplicationLabel());
        } else if (notNullAndNotEmpty(response.getApplicationLabel())) {
            transactionData.setApplicationLabel(response.getApplicationLabel());
        }

        if (notNullPIData(response) && notNullAndNotEmpty(getPIData(response).getTerminalId())) {
            transactionData.setTerminalId(getPIData(response).getTerminalId());
        } else if (notNullAndNotEmpty(response.getTerminalId())) {
            transactionData.setTerminalId(response.getTerminalId());
        }

        // Merchant and terminal external ids come only from PI data, with no top-level fallback;
        // the merchant value is stored as the firm external id.
        if (notNullPIData(response) && notNullAndNotEmpty(getPIData(response).getMerchantExternalId())) {
            transactionData.setFirmExternalId(getPIData(response).getMerchantExternalId());
        }

        if (notNullPIData(response) && notNullAndNotEmpty(getPIData(response).getTerminalExternalId())) {
            transactionData.setTerminalExternalId(getPIData(response).getTerminalExternalId());
        }

        // These values are passed to the setters directly, without the emptiness check, so a null
        // or empty value from the response reaches them as is.
        transactionData.setTransactionGeoLocation(response.getTransactionGeoLocation());
        transactionData.setTerminalName(response.getTerminalName());

        transactionData.setFirmId(response.getMerchantId());
        transactionData.setFirmLegalName(response.getMerchantJName());
        transactionData.setFirmPhone(response.getMerchantPhone());
        // The date is the device's current time when the response is handled, not a time taken
        // from the response.
        transactionData.setTransactionDate(new Date());

        // Merchant name, INN, web and address go through EmptyUtils helpers instead of direct
        // setters, unlike the merchant id, legal name and phone above.
        EmptyUtils.setNotNullGotValue(response::getMerchantName, transactionData::setFirmTitle);
        EmptyUtils.setNotNullGotValue(response::getMerchantInn, transactionData::setFirmInn);
        EmptyUtils.setNotNullGotValue(response::getMerchantWeb, transactionData::setFirmWeb);
        EmptyUtils.setNotEmptyGotString(response::getMerchantAddress, transactionData::setFirmAddress);
    }

    /**
     * Stores the external ID from the host result's MAC data as new ExternalProcessingFields; with
     * no host result or no MAC data it returns early and the existing fields stay untouched.
     */
    protected void saveExternalProcessingData(AbstractTransactionResponse transactionResponse) {

        if (transactionResponse.getPIDataAbstractHostResult() == null
                || transactionResponse.getPIDataAbstractHostResult().getMacData() == null) {
            return;
        }

        String externalID = transactionResponse.getPIDataAbstractHostResult().getMacData().getExternalID();
        ExternalProcessingFields processingFields = new ExternalProcessingFields(externalID);
        transactionData.setExternalProcessingFields(processingFields);
    }

    /**
     * Copies the operational day number and transaction number from the DTO into the transaction
     * data.
     */
    protected void updateTransactionNumberAndOperDay(TransactionDto transactionDto) {
        transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
    }

    private boolean notNullPIData(AbstractTransactionResponse response) {
        return response.getPIDataAbstractHostResult() != null;
    }

    private PIDataAbstractHostResult getPIData(AbstractTransactionResponse response) {
        return response.getPIDataAbstractHostResult();
    }

    /**
     * Both null and "" count as absent here; a string of spaces counts as present.
     */
    private boolean notNullAndNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }
}
