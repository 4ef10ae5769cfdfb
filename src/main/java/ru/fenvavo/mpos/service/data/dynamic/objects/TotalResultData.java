/*
 * Groups totals for one currency into payments, refunds, reversals and an overall result. Each is
 * a ResultInfoData pair made of an operation count and a summed amount. The class only stores what
 * it is given and never computes the overall result from the other three, so callers must keep
 * them consistent.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class TotalResultData {

    private final String currencyCode;
    private final ResultInfoData paymentsInfo;
    private final ResultInfoData refundsInfo;
    private final ResultInfoData reversalsInfo;
    private final ResultInfoData totalResultInfoData;

    /**
     * None of the arguments are checked, so any of them can be null, and getters and toString pass
     * that null along.
     */
    public TotalResultData(String currencyCode,
                           ResultInfoData paymentsInfo,
                           ResultInfoData refundsInfo,
                           ResultInfoData reversalsInfo,
                           ResultInfoData totalResultInfoData) {
        this.currencyCode = currencyCode;
        this.paymentsInfo = paymentsInfo;
        this.refundsInfo = refundsInfo;
        this.reversalsInfo = reversalsInfo;
        this.totalResultInfoData = totalResultInfoData;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public ResultInfoData getPaymentsInfo() {
        return paymentsInfo;
    }

    public ResultInfoData getRefundsInfo() {
        return refundsInfo;
    }

    public ResultInfoData getReversalsInfo() {
        return reversalsInfo;
    }

    public ResultInfoData getTotalResultInfoData() {
        return totalResultInfoData;
    }

    @Override
    public String toString() {
        // Embeds each nested ResultInfoData through its own toString, and a null part prints as
        // "null". Only currencyCode is wrapped in single quotes.
        return "TotalResultData{" +
                "currencyCode='" + currencyCode + '\'' +
                ", paymentsInfo=" + paymentsInfo +
                ", refundsInfo=" + refundsInfo +
                ", reversalsInfo=" + reversalsInfo +
                ", totalResultInfoData=" + totalResultInfoData +
                '}';
    }

    /**
     * Pairs how many operations there were with their total amount, stored as Integer and Long,
     * both of which may be null.
     */
    public static class ResultInfoData {

        private final Integer operationsNumber;
        private final Long operationsAmount;

        public ResultInfoData(Integer operationsNumber, Long operationsAmount) {
            this.operationsNumber = operationsNumber;
            this.operationsAmount = operationsAmount;
        }

        public Integer getOperationsNumber() {
            return operationsNumber;
        }

        public Long getOperationsAmount() {
            return operationsAmount;
        }

        @Override
        public String toString() {
            return "ResultInfoData{" +
                    "operationsNumber=" + operationsNumber +
                    ", operationsAmount=" + operationsAmount +
                    '}';
        }
    }

}
