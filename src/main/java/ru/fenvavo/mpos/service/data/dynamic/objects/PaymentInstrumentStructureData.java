/*
 * Pairs an instrument's parameters with the operations it allows. A Builder collects both, and the
 * private constructor copies them.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * A payment instrument the host allows: its parameters and the operations it may be used for.
 */
public class PaymentInstrumentStructureData {
    private final PIDataParameters parameters;
    private final List<PIDataTypeAccess> operations;

    private PaymentInstrumentStructureData(Builder builder) {
        // parameters gets no default and stays null when it is never set.
        this.parameters = builder.parameters;
        // A null or unset operations list becomes a new empty ArrayList, so getOperations never
        // returns null. A given list is kept as the same object, not copied, so later changes to
        // it show here.
        this.operations = builder.operations != null ? builder.operations : new ArrayList<PIDataTypeAccess>();
    }

    public PIDataParameters getParameters() {
        return parameters;
    }

    public List<PIDataTypeAccess> getOperations() {
        return operations;
    }

    public static class Builder {
        private PIDataParameters parameters;
        private List<PIDataTypeAccess> operations;

        public Builder setParameters(PIDataParameters parameters) {
            this.parameters = parameters;
            return this;
        }

        public Builder setOperations(List<PIDataTypeAccess> operations) {
            this.operations = operations;
            return this;
        }

        public PaymentInstrumentStructureData build() {
            return new PaymentInstrumentStructureData(this);
        }
    }
}
