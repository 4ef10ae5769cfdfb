/*
 * Groups the reader, firmware, transaction and terminal key parameters for one operation into a
 * single immutable object. The nested Builder collects each part by chained setters, and build
 * copies the four references into final fields; a part never set stays null, and build checks
 * nothing. OperationParametersHolder stores these objects under an external terminal id.
 */
package ru.fenvavo.mpos.service.data.operation.parameters;

import ru.fenvavo.mpos.service.data.operation.parameters.params.FirmwareParameters;
import ru.fenvavo.mpos.service.data.operation.parameters.params.ReaderParameters;
import ru.fenvavo.mpos.service.data.operation.parameters.params.TerminalKeysParameters;
import ru.fenvavo.mpos.service.data.operation.parameters.params.TransactionParameters;

public class OperationParameters {

    private final ReaderParameters readerParameters;
    private final FirmwareParameters firmwareParameters;
    private final TransactionParameters transactionParameters;
    private final TerminalKeysParameters terminalKeysParameters;

    /**
     * Private, so build is the only way to create an instance; fields are read from the builder
     * once, so later builder calls do not change an instance already built.
     */
    private OperationParameters(Builder builder) {
        this.readerParameters = builder.readerParameters;
        this.firmwareParameters = builder.firmwareParameters;
        this.transactionParameters = builder.transactionParameters;
        this.terminalKeysParameters = builder.terminalKeysParameters;
    }

    public ReaderParameters getReaderParameters() {
        return readerParameters;
    }

    public FirmwareParameters getFirmwareParameters() {
        return firmwareParameters;
    }

    public TransactionParameters getTransactionParameters() {
        return transactionParameters;
    }

    public TerminalKeysParameters getTerminalKeysParameters() {
        return terminalKeysParameters;
    }

    public static class Builder {

        /**
         * Each part starts as null and stays null unless its setter is called before build.
         */
        private ReaderParameters readerParameters;
        private FirmwareParameters firmwareParameters;
        private TransactionParameters transactionParameters;
        private TerminalKeysParameters terminalKeysParameters;

        public Builder readerParameters(ReaderParameters readerParameters) {
            this.readerParameters = readerParameters;
            return this;
        }

        public Builder firmwareParameters(FirmwareParameters firmwareParameters) {
            this.firmwareParameters = firmwareParameters;
            return this;
        }

        public Builder transactionParameters(TransactionParameters transactionParameters) {
            this.transactionParameters = transactionParameters;
            return this;
        }

        public Builder terminalKeysParameters(TerminalKeysParameters terminalKeysParameters) {
            this.terminalKeysParameters = terminalKeysParameters;
            return this;
        }

        /**
         * The Builder can be reused: each call makes a new instance from the current settings.
         */
        public OperationParameters build() {
            return new OperationParameters(this);
        }

    }

}
