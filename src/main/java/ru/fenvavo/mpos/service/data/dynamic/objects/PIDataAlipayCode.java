/*
 * Holds an Alipay code and its type as plain strings for Gson to write under Code and Type. A
 * Builder sets them and the private constructor fixes them.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Alipay part of a payment instrument sent to the host: the customer's code and its form.
 */
public class PIDataAlipayCode {
    @Expose
    @SerializedName("Code")
    private final String code;
    /**
     * A String rather than AlipayCodeType, so any text set through the Builder is sent as given.
     */
    @Expose
    @SerializedName("Type")
    private final String type;

    private PIDataAlipayCode(Builder builder) {
        this.code = builder.code;
        this.type = builder.type;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public static class Builder {
        private String code;
        private String type;

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * Fields that are never set stay null, and Gson leaves them out by default.
         */
        public PIDataAlipayCode build() {
            return new PIDataAlipayCode(this);
        }
    }
}
