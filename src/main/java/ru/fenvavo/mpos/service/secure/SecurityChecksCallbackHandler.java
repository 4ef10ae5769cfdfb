/*
 * Three no-argument notifications about the outcome of security checks.
 */
package ru.fenvavo.mpos.service.secure;

public interface SecurityChecksCallbackHandler{
    void onCheckPerformed();

    void onCheckIsNotCompleted();

    void onRequireToUpdateGoogleServices();
}
