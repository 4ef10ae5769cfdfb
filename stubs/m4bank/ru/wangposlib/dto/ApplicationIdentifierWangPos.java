// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): one card application (AID) with
// its terminal parameters.
package m4bank.ru.wangposlib.dto;

public class ApplicationIdentifierWangPos {

    private final String aid;
    private final String selectionAid;
    private final String bankName;
    private final String applicationVersion;
    private final TerminalActionCodeData terminalActionCodeData;
    private final long floorLimit;
    private final long threshold;
    private final int targetPercent;
    private final int maxTargetPercent;
    private final long ecTransactionLimit;
    private final int clFloorLimit;
    private final int clOfflineLimit;
    private final String additionalData;
    private final int cL_CVMLimit;
    private final int cL_TransLimit;
    private final int terminalCapabilities;

    private ApplicationIdentifierWangPos(Builder builder) {
        this.aid = builder.aid;
        this.selectionAid = builder.selectionAid;
        this.bankName = builder.bankName;
        this.applicationVersion = builder.applicationVersion;
        this.terminalActionCodeData = builder.terminalActionCodeData;
        this.floorLimit = builder.floorLimit;
        this.threshold = builder.threshold;
        this.targetPercent = builder.targetPercent;
        this.maxTargetPercent = builder.maxTargetPercent;
        this.ecTransactionLimit = builder.ecTransactionLimit;
        this.clFloorLimit = builder.clFloorLimit;
        this.clOfflineLimit = builder.clOfflineLimit;
        this.additionalData = builder.additionalData;
        this.cL_CVMLimit = builder.cL_CVMLimit;
        this.cL_TransLimit = builder.cL_TransLimit;
        this.terminalCapabilities = builder.terminalCapabilities;
    }

    public String getAid() {
        return aid;
    }

    public String getSelectionAid() {
        return selectionAid;
    }

    public String getBankName() {
        return bankName;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public TerminalActionCodeData getTerminalActionCodeData() {
        return terminalActionCodeData;
    }

    public long getFloorLimit() {
        return floorLimit;
    }

    public long getThreshold() {
        return threshold;
    }

    public int getTargetPercent() {
        return targetPercent;
    }

    public int getMaxTargetPercent() {
        return maxTargetPercent;
    }

    public long getEcTransactionLimit() {
        return ecTransactionLimit;
    }

    public int getClFloorLimit() {
        return clFloorLimit;
    }

    public int getClOfflineLimit() {
        return clOfflineLimit;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public int getcL_CVMLimit() {
        return cL_CVMLimit;
    }

    public int getcL_TransLimit() {
        return cL_TransLimit;
    }

    public int getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public static class Builder {

        private final String aid;
        private final String selectionAid;
        private final String bankName;
        private final String applicationVersion;
        private final TerminalActionCodeData terminalActionCodeData;
        private final long floorLimit;
        private final long threshold;
        private final int targetPercent;
        private final int maxTargetPercent;
        private final long ecTransactionLimit;
        private final int clFloorLimit;
        private final int clOfflineLimit;
        private final String additionalData;
        private int cL_CVMLimit;
        private int cL_TransLimit;
        private int terminalCapabilities;

        public Builder(String aid, String selectionAid, String bankName, String applicationVersion,
                       TerminalActionCodeData terminalActionCodeData, long floorLimit, long threshold,
                       int targetPercent, int maxTargetPercent, long ecTransactionLimit, int clFloorLimit,
                       int clOfflineLimit, String additionalData) {
            this.aid = aid;
            this.selectionAid = selectionAid;
            this.bankName = bankName;
            this.applicationVersion = applicationVersion;
            this.terminalActionCodeData = terminalActionCodeData;
            this.floorLimit = floorLimit;
            this.threshold = threshold;
            this.targetPercent = targetPercent;
            this.maxTargetPercent = maxTargetPercent;
            this.ecTransactionLimit = ecTransactionLimit;
            this.clFloorLimit = clFloorLimit;
            this.clOfflineLimit = clOfflineLimit;
            this.additionalData = additionalData;
        }

        public Builder setcL_CVMLimit(int cL_CVMLimit) {
            this.cL_CVMLimit = cL_CVMLimit;
            return this;
        }

        public Builder setcL_TransLimit(int cL_TransLimit) {
            this.cL_TransLimit = cL_TransLimit;
            return this;
        }

        public Builder setTerminalCapabilities(int terminalCapabilities) {
            this.terminalCapabilities = terminalCapabilities;
            return this;
        }

        public ApplicationIdentifierWangPos build() {
            return new ApplicationIdentifierWangPos(this);
        }
    }
}
