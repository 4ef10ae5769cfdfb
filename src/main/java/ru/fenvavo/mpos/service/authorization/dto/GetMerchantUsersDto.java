/*
 * Read-only request parameters made through the nested Builder. build copies the builder's current
 * values, so one builder can make consecutive pages, for example offset 0 then 20 with limit 20.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Page of the merchant's operators to ask for: the merchant, the offset and the number of users.
 */
public class GetMerchantUsersDto extends DataTransferObject {

    /**
     * Boxed, so it stays null if merchantId is never set; offset and limit default to 0 instead.
     */
    private final Long merchantId;
    private final int offset;
    private final int limit;

    private GetMerchantUsersDto(Builder builder) {
        this.merchantId = builder.merchantId;
        this.offset = builder.offset;
        this.limit = builder.limit;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Each setter returns the builder for chaining. Nothing is checked, so negative or zero values
     * pass through as given.
     */
    public static class Builder {
        private Long merchantId;
        private int offset;
        private int limit;

        public Builder merchantId(Long merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder offset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public GetMerchantUsersDto build() {
            return new GetMerchantUsersDto(this);
        }
    }
}
