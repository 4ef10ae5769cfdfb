/*
 * Maps a payment's money type to a PIDataType that is fixed at construction and read through
 * getPiDataType. Two constructors take the two money-type enums and apply the same mapping: card,
 * cash, e-commerce and dynamic QR go to like-named values, AliPay depends on the configured server
 * API version, and any other value falls to DEFAULT.
 */
package ru.fenvavo.mpos.service.transactions.data;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;

/**
 * Class, which specify type of pi data.
 */
public class PIData {
    private final PIDataType piDataType;

    public PIData(TransactionMoneyType transactionMoneyType) {
        switch (transactionMoneyType) {
            case CARD:
                this.piDataType = PIDataType.CARD;
                break;
            case CASH:
                this.piDataType = PIDataType.CASH;
                break;
            case ALIPAY:
                this.piDataType = setAliPayDataTypeAccordingServerChoose();
                break;
            case ECOM:
                this.piDataType = PIDataType.ECOM;
                break;
            case DYNAMIC_QR:
                this.piDataType = PIDataType.DYNAMIC_QR;
                break;
            default:
                this.piDataType = PIDataType.DEFAULT;
                break;
        }
    }

    /**
     * Same mapping as the constructor above, for TransactionMoneyInteractionType; switching on a
     * null argument throws NullPointerException.
     */
    public PIData(TransactionMoneyInteractionType transactionMoneyType) {
        switch (transactionMoneyType) {
            case CARD:
                this.piDataType = PIDataType.CARD;
                break;
            case CASH:
                this.piDataType = PIDataType.CASH;
                break;
            case ALIPAY:
                this.piDataType = setAliPayDataTypeAccordingServerChoose();
                break;
            case ECOM:
                this.piDataType = PIDataType.ECOM;
                break;
            case DYNAMIC_QR:
                this.piDataType = PIDataType.DYNAMIC_QR;
                break;
            default:
                this.piDataType = PIDataType.DEFAULT;
                break;
        }
    }

    public PIDataType getPiDataType() {
        return piDataType;
    }

    /**
     * Reads the server choice from the network manager singleton at construction time, so the
     * AliPay type follows whatever configuration is active then: API_2_0 gives ALIPAY_STANDARD,
     * any other value, null included, gives ALIPAY_SCANNABLE_CODE.
     */
    private PIDataType setAliPayDataTypeAccordingServerChoose() {
        ServerChoose serverChoose = RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose();

        return (serverChoose == ServerChoose.API_2_0) ? PIDataType.ALIPAY_STANDARD : PIDataType.ALIPAY_SCANNABLE_CODE;
    }
}
