/*
 * Carries a payment URL and an email address, together with login and session credentials, for the
 * json/SendEcomEmail call. The constructor copies every value from one DTO, so the request is
 * complete once built.
 */
package ru.fenvavo.mpos.service.transactions.network.ecom;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.SendEcomEmailDto;

/**
 * Wrapper for data to send Email order.
 */
@JsonPath("json/SendEcomEmail")
public class SendEcomEmailRequest extends BaseRequest {

  /**
   * Message type handed to the BaseRequest constructor. The order, receipt and close-day requests
   * here rely on the implicit parent constructor instead.
   */
  private static final String CONFIRM_MSG_TYPE = "Request";

  @Expose
  private AuthorizationRequestDataCollector authorizationRequestDataCollector;

  @Expose
  @SerializedName("PaymentURL")
  private String paymentUrl;

  @Expose
  @SerializedName("Email")
  protected String email;

  public SendEcomEmailRequest(SendEcomEmailDto sendEcomEmailDto) {
    super(CONFIRM_MSG_TYPE);
    // Login and session travel inside a nested collector rather than as top-level fields.
    authorizationRequestDataCollector =
        new AuthorizationRequestDataCollector(sendEcomEmailDto.getLogin(),
                                              sendEcomEmailDto.getSession());
    paymentUrl = sendEcomEmailDto.getPaymentUrl();
    email = sendEcomEmailDto.getEmail();
  }
}
