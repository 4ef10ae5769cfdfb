/*
 * Carries raw card details for Gson output under the keys PAN, ExpDate and SecureCode. For
 * example, values a, b and c serialize as {"PAN":"a","ExpDate":"b","SecureCode":"c"}.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

/*
 * класс для отправки информации о карте в сыром виде в запросах на сервер
 */

public class ManualPaymentCardData implements Mappable {

    @Expose
    @SerializedName(value = "PAN")
    private String cardPan;

    @Expose
    @SerializedName(value = "ExpDate")
    private String expireDate;

    @Expose
    @SerializedName(value = "SecureCode")
    private String secureCode;

    /**
     * Stores the three values exactly as given, with no validation or formatting.
     */
    public ManualPaymentCardData(String cardPan, String expireDate, String secureCode) {
        this.cardPan = cardPan;
        this.expireDate = expireDate;
        this.secureCode = secureCode;
    }


}
