/*
 * Serializes manually entered card data to JSON. It copies the PAN, expiry date and secure code
 * into a ManualPaymentCardData and then runs Gson restricted to @Expose fields.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ru.fenvavo.mpos.service.data.dynamic.objects.ManualCardPaymentData;

public class ManualCardPaymentDataHelper {
    public String serializeManualCardPaymentData(ManualCardPaymentData manualCardPaymentData) {


        ManualPaymentCardData manualPaymentCardData = new ManualPaymentCardData(
                manualCardPaymentData.getCardPan(),
                manualCardPaymentData.getExpireDate(), manualCardPaymentData.getSecureCode());

        // Only fields marked @Expose are written. Gson skips null values by default, so a missing
        // secure code produces no SecureCode key.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        return gson.toJson(manualPaymentCardData);
    }
}
