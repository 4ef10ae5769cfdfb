package ru.fenvavo.mpos.service.transactions.data.external;

import java.io.Serializable;

/**
 * Data the app hands over for printing (a slip, a fiscal receipt, a report...). Each kind of
 * printout has its subclass; the library keeps it until the printer is ready.
 */
public abstract class ExternalData implements Serializable {
}
