/*
 * Builds a confirm request body from a ConfirmDto. The login and session go into the authorization
 * collector, the operation's numbers into the counters collector, and the contacts and signature
 * are copied as given. Card details go into PIData only when the DTO carries PI data.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;

/**
 * Body shared by the confirm requests (PaymentConfirm, RefundConfirm, ReversalContinue...): the
 * session, the counters of the confirmed operation, the customer's contacts and signature, and the
 * operation's card fields in "PIData". Each subclass names its path.
 */
public abstract class AbstractConfirmRequest extends BaseRequest {

    /**
     * Built from the login and session; it has no SerializedName, unlike the plain fields below.
     */
    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    /**
     * Holds the confirmed operation's transaction number and operational day number; the third
     * counter is always null here.
     */
    @Expose
    private CountersRequestDataCollector countersRequestDataCollector;

    /**
     * These three values are copied from the DTO as given and may be null.
     */
    @Expose
    @SerializedName("Phone")
    private String phone;

    @Expose
    @SerializedName("Email")
    private String email;

    @Expose
    @SerializedName("Sign")
    private String signature;

    /**
     * Stays null when the DTO carries no PI data.
     */
    @Expose
    @SerializedName("PIData")
    private PIdataContainer pIdataContainer;

    /**
     * The DTO must not be null, since it is read at once.
     */
    public AbstractConfirmRequest(final ConfirmDto confirmDto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(confirmDto.getLogin(), confirmDto.getSession());
        countersRequestDataCollector = new CountersRequestDataCollector(confirmDto.getTransactionNumber(),
                confirmDto.getOperationalDayNumber(), null);
        phone = confirmDto.getPhone();
        email = confirmDto.getEmail();
        signature = confirmDto.getSignature();
        // Without PIData (e.g. the reversal confirm) only the contacts are confirmed.
        if (confirmDto.getPiData() != null) {
            // The container type comes from the DTO's PI data; pinEntry becomes false when the
            // DTO's flag is null or false. The container's last argument is always null.
            pIdataContainer = new PIdataContainer(confirmDto.getPiData().getPiDataType(),
                    new PIDataCardInformation.Builder()
                            .cardMethod(confirmDto.getCardMethod())
                            .rrn(confirmDto.getRrn())
                            .terminalID(confirmDto.getTerminalId())
                            .receiptNumber(confirmDto.getReceiptNumber())
                            .hostResponseCode(confirmDto.getHostResponseCode())
                            .terminalReceipt(confirmDto.getTerminalReceipt())
                            .pinEntry(Boolean.TRUE.equals(confirmDto.getPinEntered()))
                            .build(),
                    null);
        }
    }
}
