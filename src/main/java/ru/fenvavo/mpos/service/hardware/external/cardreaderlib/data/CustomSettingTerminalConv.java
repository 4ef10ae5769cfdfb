/*
 * Immutable settings for a peripheral terminal (offline mode, the Visa test 2.3 completion flag,
 * and the energy-saver and shutdown times), assembled through the nested Builder. A caller creates
 * a Builder, chains any of its setters and calls build(). The private constructor then copies the
 * builder's current values into final fields, so later changes to the builder do not reach an
 * instance already built.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * Конфигурация периферийного устройства
 */
public class CustomSettingTerminalConv {

    /**
     * Офлайн-режим
     */
    private final boolean isOfflineMode;

    /**
     * Режим экономии энергии
     */
    private final Integer energySaverModeTime;

    /**
     * Флаг успешного завершения теста 2.3
     */
    private final boolean isVisaTest23Completed;
    /**
     * Время до отключения терминала
     */
    private final Integer shutDownModeTime;

    /**
     * Only Builder.build() reaches this constructor. Each field is read once here, so the snapshot
     * reflects the builder's state at the moment build() runs.
     */
    private CustomSettingTerminalConv(Builder builder) {
        this.isOfflineMode = builder.isOfflineMode;
        this.isVisaTest23Completed = builder.isVisaTest23Completed;
        this.shutDownModeTime = builder.shutDownModeTime;
        this.energySaverModeTime = builder.energySaverModeTime;
    }

    /**
     * Null when the builder's setter was never called, because the builder field is an Integer
     * with no default.
     */
    public Integer getEnergySaverModeTime() {
        return energySaverModeTime;
    }

    public boolean isOfflineMode() {
        return isOfflineMode;
    }

    public boolean isVisaTest23Completed() {
        return isVisaTest23Completed;
    }

    public Integer getShutDownModeTime() {
        return shutDownModeTime;
    }

    public static class Builder {

        /**
         * Время до отключения терминала
         */
        private Integer shutDownModeTime;

        /**
         * Режим экономии энергии
         */
        private Integer energySaverModeTime;

        /**
         * Both flags start false, so an unset flag builds as false rather than null.
         */
        private boolean isOfflineMode = false;

        private boolean isVisaTest23Completed = false;

        public Builder() {
        }

        /**
         * @param energySaverModeTime Режим экономии энергии
         */
        public Builder setEnergySaverModeTime(Integer energySaverModeTime) {
            this.energySaverModeTime = energySaverModeTime;
            return this;
        }

        /**
         * @param shutDownModeTime Время до отключения терминала
         */
        public Builder setShutDownModeTime(Integer shutDownModeTime) {
            this.shutDownModeTime = shutDownModeTime;
            return this;
        }

        public Builder setOfflineMode(boolean offlineMode) {
            this.isOfflineMode = offlineMode;
            return this;
        }

        public Builder setVisaTest23Completed(boolean visaTest23Completed) {
            this.isVisaTest23Completed = visaTest23Completed;
            return this;
        }

        /**
         * No validation runs here. It can be called repeatedly, and each call yields a separate
         * instance holding the values set so far.
         */
        public CustomSettingTerminalConv build() {

            return new CustomSettingTerminalConv(this);
        }
    }
}
