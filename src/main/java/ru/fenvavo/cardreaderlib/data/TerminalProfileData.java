/*
 * Carries a terminal profile (chip, PIN, expiry-check and operation flags plus a server time) as
 * an object with no setters that can only be created through the nested Builder. Each builder
 * method stores one value and returns the builder for chaining. Build passes the builder to the
 * private constructor, which copies each field once. Three flags are nullable Boolean objects and
 * three are primitive booleans, so unset values read back as null or false respectively.
 */
package ru.fenvavo.cardreaderlib.data;

import java.util.Date;

/**
 * Данные по профилю терминала.
 */
public class TerminalProfileData {
    /**
     * skipExpireDateChecking, mandatoryChip and allowChipCards are Boolean objects that stay null
     * when never set, so a caller unboxing one of them into a boolean gets a NullPointerException;
     * the other three flags default to false.
     */
    private final Boolean skipExpireDateChecking;
    private final Boolean mandatoryChip;
    private final Boolean allowChipCards;
    private final boolean allowPinByPass;
    private final boolean operationAllowed;
    private final boolean requiredOnlinePin;
    /**
     * The Date is kept by reference, so the builder, this object and callers of getServerTime all
     * share the same Date instance.
     */
    private final Date serverTime;

    private TerminalProfileData(Builder builder) {
        this.allowPinByPass = builder.allowPinByPass;
        this.skipExpireDateChecking = builder.skipExpireDateChecking;
        this.mandatoryChip = builder.mandatoryChip;
        this.allowChipCards = builder.allowChipCards;
        this.operationAllowed = builder.operationAllowed;
        this.requiredOnlinePin = builder.requiredOnlinePin;
        this.serverTime = builder.serverTime;
    }

    /**
     * Разрешен ли pin bypass
     *
     * @return Разрешен ли pin bypass
     */
    public boolean isPinByPassAllowed() {
        return allowPinByPass;
    }

    /**
     * Не требуется проверка срока действия
     *
     * @return Пропускать ли проверку срока действия
     */
    public Boolean getSkipExpireDateChecking() {
        return skipExpireDateChecking;
    }

    /**
     * Обязательно ли использование чипа.
     *
     * @return Обязательно ли использование чипа.
     */
    public Boolean isMandatoryChip() {
        // Named like a boolean test, but returns the nullable Boolean, which may be null.
        return mandatoryChip;
    }

    /**
     * Разрешены ли карты с чипом
     *
     * @return Разрешены ли карты с чипом
     */
    public Boolean isAllowChipCards() {
        return allowChipCards;
    }

    /**
     * Разрешена ли операция
     *
     * @return Разрешена ли операция
     */
    public boolean isOperationAllowed() {
        return operationAllowed;
    }

    /**
     * Запрашивать всегда онлайн PIN
     *
     * @return Запрашивать всегда онлайн PIN
     */
    public boolean isRequiredOnlinePin() {
        return requiredOnlinePin;
    }

    /**
     * Время сервера.
     *
     * @return Время сервера.
     */
    public Date getServerTime() {
        return serverTime;
    }

    @Override
    public String toString() {
        return "TerminalProfileData{" +
                "skipExpireDateChecking=" + skipExpireDateChecking +
                ", mandatoryChip=" + mandatoryChip +
                ", allowChipCards=" + allowChipCards +
                ", allowPinByPass=" + allowPinByPass +
                ", operationAllowed=" + operationAllowed +
                ", requiredOnlinePin=" + requiredOnlinePin +
                ", serverTime=" + serverTime +
                '}';
    }


    /**
     * No value is required: build on a fresh builder yields every Boolean null, every boolean
     * false and a null server time, so operationAllowed reads false.
     */
    public static class Builder {

        private Boolean skipExpireDateChecking;
        private Boolean mandatoryChip;
        private Boolean allowChipCards;
        private boolean allowPinByPass;
        private boolean operationAllowed;
        private boolean requiredOnlinePin;
        private Date serverTime;

        public Builder allowPinByPass(boolean allowPinByPass) {
            this.allowPinByPass = allowPinByPass;
            return this;
        }

        public Builder skipExpireDateChecking(Boolean skipExpireDateChecking) {
            this.skipExpireDateChecking = skipExpireDateChecking;
            return this;
        }

        public Builder mandatoryChip(Boolean mandatoryChip) {
            this.mandatoryChip = mandatoryChip;
            return this;
        }

        public Builder allowChipCards(Boolean allowChipCards) {
            this.allowChipCards = allowChipCards;
            return this;
        }

        public Builder operationAllowed(boolean operationAllowed) {
            this.operationAllowed = operationAllowed;
            return this;
        }

        public Builder requiredOnlinePin(boolean requiredOnlinePin) {
            this.requiredOnlinePin = requiredOnlinePin;
            return this;
        }

        public Builder serverTime(Date serverTime) {
            this.serverTime = serverTime;
            return this;
        }

        /**
         * Each call creates a separate instance from the builder's current values, so the builder
         * may be changed and built again.
         */
        public TerminalProfileData build() {
            return new TerminalProfileData(this);
        }
    }
}
