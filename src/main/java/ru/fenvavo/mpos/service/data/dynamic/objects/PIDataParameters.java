/*
 * Immutable holder for two Integer timeouts, two PAN-mask strings and a flag saying whether an
 * init-keys request is needed. Instances can only be made through the nested Builder: callers set
 * any subset of values and then call build(), which copies the builder's current values into the
 * final fields. Changing the builder afterwards does not affect an instance that was already
 * built.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class PIDataParameters {

    private final Integer paymentOperationTimeout;

    private final Integer operationTimeout;

    private final String panMaskLeftVisible;

    private final String panMaskRightVisible;

    private final boolean needInitKeysRequest;

    /**
     * Private, so every instance comes from Builder.build(); any Integer or String value that was
     * never set stays null, and an unset flag is false.
     */
    private PIDataParameters(Builder builder) {
        this.paymentOperationTimeout = builder.paymentOperationTimeout;
        this.operationTimeout = builder.operationTimeout;
        this.panMaskLeftVisible = builder.panMaskLeftVisible;
        this.panMaskRightVisible = builder.panMaskRightVisible;
        this.needInitKeysRequest = builder.needInitKeysRequest;
    }

    public Integer getPaymentOperationTimeout() {
        return paymentOperationTimeout;
    }

    public Integer getOperationTimeout() {
        return operationTimeout;
    }

    public String getPanMaskLeftVisible() { return this.panMaskLeftVisible; }

    public String getPanMaskRightVisible() { return this.panMaskRightVisible; }

    public boolean isNeedInitKeysRequest() { return this.needInitKeysRequest; }

    /**
     * Each setter returns this same builder, so calls can be chained. A builder can be reused, and
     * every build() takes a snapshot of its state at that moment.
     */
    public static class Builder {

        private Integer paymentOperationTimeout;
        private Integer operationTimeout;
        private String panMaskLeftVisible;
        private String panMaskRightVisible;
        private boolean needInitKeysRequest;

        public Builder setPaymentOperationTimeout(final Integer paymentOperationTimeout) {
            this.paymentOperationTimeout = paymentOperationTimeout;
            return this;
        }

        public Builder setOperationTimeout(final Integer operationTimeout) {
            this.operationTimeout = operationTimeout;
            return this;
        }

        public Builder setPanMaskLeftVisible(final String panMaskLeftVisible) {
            this.panMaskLeftVisible = panMaskLeftVisible;
            return this;
        }

        public Builder setPanMaskRightVisible(final String panMaskRightVisible) {
            this.panMaskRightVisible = panMaskRightVisible;
            return this;
        }

        public Builder setNeedInitKeysRequest(final boolean needInitKeysRequest) {
            this.needInitKeysRequest = needInitKeysRequest;
            return this;
        }

        public PIDataParameters build() {
            return new PIDataParameters(this);
        }
    }
}
