package ru.fenvavo.mpos.service.transactions.data.external;

import java.io.Serializable;
import java.util.List;

/**
 * Free lines printed at the foot of a receipt (its stub), in order.
 */
public class ExternalStubData implements Serializable {

    private final List<String> lines;

    public ExternalStubData(List<String> lines) {
        this.lines = lines;
    }

    public List<String> getLines() {
        return lines;
    }

}
