package org.ixvezo.lan4gate.Implementation.MessageProcessor.Parser;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Response.IResponse;
import org.ixvezo.lan4gate.Messages.Response.ResponseFactory;
import org.ixvezo.lan4gate.Messages.Response.ResponseFieldsList;

public class JSONResponseParser {
    /**
     * Builds the response named by the OperationCode of the object (a copy operation with the
     * fields of its OriginalOperationCode) and fills the fields it declares; keys it does not
     * declare are skipped. Returns null for null input, an unknown operation or a missing
     * mandatory field.
     */
    public static IResponse parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        OperationsList operation = OperationsList.getValue(
                json.optInt(ResponseFieldsList.OperationCode.getString(), -1));
        if (operation == null) {
            return null;
        }
        OperationsList original = OperationsList.getValue(
                json.optInt(ResponseFieldsList.OriginalOperationCode.getString(), -1));
        IResponse response = ResponseFactory.getResponse(operation, original);
        if (response == null) {
            return null;
        }
        fill(response, json);
        return response.checkMandatoryFields() ? response : null;
    }

    private static void fill(IResponse response, JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            ResponseFieldsList field = ResponseFieldsList.getValue(key);
            if (field == null) {
                continue;
            }
            Object value = json.opt(key);
            if (value == null || value == JSONObject.NULL) {
                continue;
            }
            if (field == ResponseFieldsList.SalesArray) {
                if (value instanceof JSONArray) {
                    response.setSalesArray(parseSales((JSONArray) value));
                }
            } else {
                response.setField(field, value.toString());
            }
        }
    }

    /**
     * Each record is an operation of its own OperationCode; records of an unknown operation are
     * skipped. Records carry no status or ECR number, so mandatory fields are not checked.
     */
    private static Set<IResponse> parseSales(JSONArray array) {
        Set<IResponse> sales = new LinkedHashSet<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            IResponse sale = ResponseFactory.getResponse(OperationsList.getValue(
                    item.optInt(ResponseFieldsList.OperationCode.getString(), -1)));
            if (sale != null) {
                fill(sale, item);
                sales.add(sale);
            }
        }
        return sales;
    }
}
