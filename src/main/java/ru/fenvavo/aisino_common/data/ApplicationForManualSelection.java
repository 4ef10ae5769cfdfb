package ru.fenvavo.aisino_common.data;

/**
 * Presentation of the EMV application for further manual selection.
 */
public class ApplicationForManualSelection {

    /**
     * The label is stored as given, null included.
     */
    private final String label;

    public ApplicationForManualSelection(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
