/*
 * Reader settings that can't be changed after creation, built through the nested Builder; they
 * hold only whether the magnetic stripe is disabled.
 */
package ru.fenvavo.util.spirelib.data;

public class ReaderConfiguration {

    private final boolean magneticStripeDisabled;

    private ReaderConfiguration(Builder builder) {
        magneticStripeDisabled = builder.magneticStripeDisabled;
    }


    public boolean isMagneticStripeDisabled() {
        return magneticStripeDisabled;
    }

    public static class Builder {
        private boolean magneticStripeDisabled;

        public Builder magneticStripeDisabled(boolean magneticStripeDisabled) {
            this.magneticStripeDisabled = magneticStripeDisabled;
            return this;
        }

        /**
         * Each build copies the builder's current flag, so one builder can produce several
         * independent configurations; if the flag is never set, it is false.
         */
        public ReaderConfiguration build() {
            return new ReaderConfiguration(this);
        }
    }
}
