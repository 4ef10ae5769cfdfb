/*
 * Turns a request into the JSON text sent to the terminal: its set fields, taken from
 * packAsString, become the inner object, which is wrapped in a root object whose class field marks
 * it as a request.
 */
package org.ixvezo.lan4gate.Implementation.MessageProcessor.Builder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.ixvezo.lan4gate.Implementation.MessageProcessor.Fields.ClassFieldValuesList;
import org.ixvezo.lan4gate.Implementation.MessageProcessor.Fields.RootFields;
import org.ixvezo.lan4gate.Messages.Request.IRequest;
import org.ixvezo.lan4gate.Messages.Request.RequestFieldsList;

public class JSONRequestBuilder {
    /**
     * Packs the set fields of the request as {"__class":"request","__object":{...}}; numeric
     * fields go as JSON numbers, the others as strings. Returns null for null.
     */
    public static String build(IRequest request) {
        if (request == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject();
            for (Map.Entry<RequestFieldsList, String> entry : request.packAsString().entrySet()) {
                RequestFieldsList field = entry.getKey();
                // packAsString gives every value as text, so fields marked numeric are parsed
                // back: Amount 1500 goes out as the number 1500, not the string "1500".
                if (field.isNumeric()) {
                    object.put(field.getString(), Long.parseLong(entry.getValue()));
                } else {
                    object.put(field.getString(), entry.getValue());
                }
            }
            JSONObject root = new JSONObject();
            root.put(RootFields.CLASS, ClassFieldValuesList.Request.getString());
            root.put(RootFields.OBJECT, object);
            return root.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
