/*
 * Holds references only: the private constructor copies each builder field once, so setter calls
 * made after build() affect only DTOs built later, while the block objects themselves are shared,
 * not copied.
 */
package ru.fenvavo.util.spirelib.firmware.data.contactless;

import ru.fenvavo.util.spirelib.firmware.data.BaseDto;

/**
 * One contactless application: its AID (RID and index) with the payment system and the blocks
 * that configure it. Created only through Builder; any part may be null.
 */
public class ContactLessDto extends BaseDto {
    private final String rid;
    private final String index;
    private final ContactlessIdPaymentSystem contactlessIdPaymentSystem;
    /**
     * The amount limit block is a ContactlessBaseDto, so its id stays writable after this DTO is
     * built; giving one block object to several applications makes them share that id.
     */
    private final AmountLimit amountLimit;
    private final DynamicLimit dynamicLimit;
    private final KernelConfiguration kernelConfiguration;

    private ContactLessDto(Builder builder) {
        rid = builder.rid;
        index = builder.index;
        contactlessIdPaymentSystem = builder.contactlessIdPaymentSystem;
        amountLimit = builder.amountLimit;
        dynamicLimit = builder.dynamicLimit;
        kernelConfiguration = builder.kernelConfiguration;
    }

    public String getRid() {
        return rid;
    }

    public String getIndex() {
        return index;
    }

    public ContactlessIdPaymentSystem getContactlessIdPaymentSystem() {
        return contactlessIdPaymentSystem;
    }

    public AmountLimit getAmountLimit() {
        return amountLimit;
    }

    public DynamicLimit getDynamicLimit() {
        return dynamicLimit;
    }

    public KernelConfiguration getKernelConfiguration() {
        return kernelConfiguration;
    }

    /**
     * Setters use setX names, unlike PublicKey.Builder and IccApplicationIdentifier.Builder, and
     * each returns the same builder for chaining; fields never set stay null.
     */
    public static class Builder {
        private String rid;
        private String index;
        private ContactlessIdPaymentSystem contactlessIdPaymentSystem;
        private AmountLimit amountLimit;
        private DynamicLimit dynamicLimit;
        private KernelConfiguration kernelConfiguration;

        public Builder setRid(String rid) {
            this.rid = rid;
            return this;
        }

        public Builder setIndex(String index) {
            this.index = index;
            return this;
        }

        public Builder setContactlessIdPaymentSystem(ContactlessIdPaymentSystem contactlessIdPaymentSystem) {
            this.contactlessIdPaymentSystem = contactlessIdPaymentSystem;
            return this;
        }

        public Builder setAmountLimit(AmountLimit amountLimit) {
            this.amountLimit = amountLimit;
            return this;
        }

        public Builder setDynamicLimit(DynamicLimit dynamicLimit) {
            this.dynamicLimit = dynamicLimit;
            return this;
        }

        public Builder setKernelConfiguration(KernelConfiguration kernelConfiguration) {
            this.kernelConfiguration = kernelConfiguration;
            return this;
        }

        /**
         * Each call returns a new DTO from the current builder state, so one builder can yield
         * several DTOs that share the same block objects.
         */
        public ContactLessDto build() {
            return new ContactLessDto(this);
        }
    }
}
