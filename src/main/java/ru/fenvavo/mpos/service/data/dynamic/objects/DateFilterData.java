/*
 * An immutable pair of minimum and maximum date strings. Because the constructor is private,
 * instances can only come from Builder.build(). Neither format nor order is checked, and a bound
 * whose setter was never called stays null.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class DateFilterData {
    private final String dateMin;
    private final String dateMax;

    private DateFilterData(Builder builder) {
        this.dateMin = builder.getDateMin();
        this.dateMax = builder.getDateMax();
    }

    public String getDateMin() {
        return dateMin;
    }

    public String getDateMax() {
        return dateMax;
    }

    public static class Builder {
        private String dateMin;
        private String dateMax;

        public Builder setDateMin(String dateMin) {
            this.dateMin = dateMin;
            return this;
        }

        public Builder setDateMax(String dateMax) {
            this.dateMax = dateMax;
            return this;
        }

        private String getDateMin() {
            return dateMin;
        }

        private String getDateMax() {
            return dateMax;
        }

        /**
         * Each call creates a new object from the builder's current values, so the builder can be
         * changed and reused without affecting objects already built.
         */
        public DateFilterData build() {
            return new DateFilterData(this);
        }
    }
}
