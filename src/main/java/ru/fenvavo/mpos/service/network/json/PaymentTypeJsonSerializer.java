package ru.fenvavo.mpos.service.network.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

/**
 * Writes the payment type as its number (its place in TransactionMoneyType: UNKNOWN 0, CARD 1,
 * CASH 2, ...); null becomes JSON null.
 */
class PaymentTypeJsonSerializer implements JsonSerializer<TransactionMoneyType> {

    @Override
    public JsonElement serialize(TransactionMoneyType src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return JsonNull.INSTANCE;
        } else {
            return context.serialize(String.valueOf(src.ordinal()));
        }
    }
}
