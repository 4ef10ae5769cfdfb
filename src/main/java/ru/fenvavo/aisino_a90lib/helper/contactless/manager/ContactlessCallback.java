package ru.fenvavo.aisino_a90lib.helper.contactless.manager;

import com.vanstone.l2.EMVCB;

/**
 * Callback the contactless kernels call during a transaction (amount, PIN, date, ...). It is the
 * kernel callback set of the contact kernel, registered on each contactless kernel.
 */
public interface ContactlessCallback extends EMVCB {
}
