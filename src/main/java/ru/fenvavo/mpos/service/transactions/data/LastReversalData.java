package ru.fenvavo.mpos.service.transactions.data;

import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalRequest;

/**
 * The reversal of the last card operation as saved with the last transaction, so an interrupted
 * reversal can be resent with the same body.
 */
public class LastReversalData {

    private ReversalStep reversalStep;
    private ReversalRequest reversalRequest;

    public LastReversalData(ReversalStep reversalStep) {
        this.reversalStep = reversalStep;
    }

    public ReversalStep getReversalStep() {
        return reversalStep;
    }

    public LastReversalData setReversalStep(ReversalStep reversalStep) {
        this.reversalStep = reversalStep;
        return this;
    }

    public ReversalRequest getReversalRequest() {
        return reversalRequest;
    }

    /**
     * Storing the request moves the reversal to its second step. Returns this for chaining.
     */
    public LastReversalData setReversalRequest(ReversalRequest reversalRequest) {
        this.reversalRequest = reversalRequest;
        if (reversalRequest != null) {
            this.reversalStep = ReversalStep.SECOND;
        }
        return this;
    }
}
