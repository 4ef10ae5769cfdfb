/*
 * Keeps the given List itself, not a copy, so later changes to that list show through getLines().
 */
package ru.fenvavo.mpos.service.transactions.data.external;

import java.util.List;

/**
 * A free-form printout: its lines, in order.
 */
public class ExternalTemplateData extends ExternalData {

    private final List<String> lines;

    public ExternalTemplateData(List<String> lines) {
        this.lines = lines;
    }

    public List<String> getLines() {
        return lines;
    }

}
