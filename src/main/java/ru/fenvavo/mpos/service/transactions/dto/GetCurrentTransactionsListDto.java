/*
 * Holds the inputs of a paged transactions-list query, login, session, a phone time string, and a
 * limit and offset, all set once by the constructor; unlike the other DTOs it has no builder and
 * extends nothing.
 */
package ru.fenvavo.mpos.service.transactions.dto;

public class GetCurrentTransactionsListDto {

    private final String login;
    private final String session;
    private final String transactionPhoneTime;
    /**
     * Primitive ints, never null; the constructor takes any value, negative or zero, without a
     * check.
     */
    private final int limit;
    private final int offset;

    public GetCurrentTransactionsListDto(final String login, final String session, final String transactionPhoneTime,
                                         final int limit, final int offset) {
        this.login = login;
        this.session = session;
        this.transactionPhoneTime = transactionPhoneTime;
        this.limit = limit;
        this.offset = offset;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }
}
