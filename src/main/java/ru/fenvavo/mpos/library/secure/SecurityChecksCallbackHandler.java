/*
 * Receives the three possible outcomes of one security check.
 */
package ru.fenvavo.mpos.library.secure;

public interface SecurityChecksCallbackHandler {

    void onCheckPerformed();

    void onCheckIsNotCompleted();

    void onRequireToUpdateGoogleServices();
}
