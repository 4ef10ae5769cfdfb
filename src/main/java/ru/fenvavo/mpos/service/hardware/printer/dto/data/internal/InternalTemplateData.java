/*
 * Holds the lines of a free-form print job. The caller's list is copied, so the caller's later
 * edits do not reach the job, and null becomes an unmodifiable empty list.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A free-form printout: its lines, printed in order.
 */
public class InternalTemplateData extends InternalData {

    private final List<String> lines;

    public InternalTemplateData(List<String> lines) {
        super();
        this.lines = lines == null ? Collections.<String>emptyList() : new ArrayList<>(lines);
    }

    public List<String> getLines() {
        return lines;
    }
}
