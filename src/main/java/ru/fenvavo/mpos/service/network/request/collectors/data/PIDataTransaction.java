/*
 * Response model that Gson fills from JSON; it has no constructor or setters, so values come only
 * from deserialization. It holds a type, a name, a list of operation strings and a nested
 * Parameters object. Reference fields are null when their key is absent.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PIDataTransaction {

    @com.google.gson.annotations.Expose
    @SerializedName("type")
    private String type;
    @com.google.gson.annotations.Expose
    @SerializedName("name")
    private String name;
    @com.google.gson.annotations.Expose
    @SerializedName("operations")
    private List<String> operations;
    @com.google.gson.annotations.Expose
    @SerializedName("parameters")
    private Parameters parameters;

    public String getType() {
        return type;
    }

    /**
     * Returns the value read from the JSON key "name".
     */
    public String getNm() {
        return name;
    }

    public List<String> getOperations() {
        return operations;
    }

    public Parameters getParameters() {
        return parameters;
    }

    /**
     * The timeouts are boxed Integers, so a missing key yields null; callers must check them
     * before unboxing or doing arithmetic.
     */
    public static class Parameters {

        @Expose
        @SerializedName("operationTimeout")
        private Integer operationTimeout;

        @Expose
        @SerializedName("paymentOperationTimeout")
        private Integer paymentOperationTimeout;

        /**
         * The mask values are kept as the strings received, with no parsing into numbers here.
         */
        @Expose
        @SerializedName("panMaskLeftVisible")
        private String panMaskLeftVisible;

        @Expose
        @SerializedName("panMaskRightVisible")
        private String panMaskRightVisible;

        /**
         * Filled from the JSON key "initKeys". Because the field is a primitive, a missing key
         * leaves it false.
         */
        @Expose
        @SerializedName("initKeys")
        private boolean needInitKeysRequest;

        public Integer getPaymentOperationTimeout() {
            return paymentOperationTimeout;
        }

        public Integer getOperationTimeout() {
            return operationTimeout;
        }

        public String getPanMaskLeftVisible() {
            return panMaskLeftVisible;
        }

        public String getPanMaskRightVisible() {
            return panMaskRightVisible;
        }

        public boolean isNeedInitKeysRequest() {
            return needInitKeysRequest;
        }
    }

}
