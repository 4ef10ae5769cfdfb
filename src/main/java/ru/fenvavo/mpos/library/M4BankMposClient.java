/*
 * Keeps one client facade per class loader, created by the first getInstance call. Later calls
 * return the cached facade and ignore the parameters they are given, until cleanUp drops the
 * reference.
 */
package ru.fenvavo.mpos.library;

public class M4BankMposClient {

    private static M4BankMposClientInterfaceFacade m4BankMposClientInterface;

    public static synchronized M4BankMposClientInterfaceFacade getInstance(M4BankMposParameters m4BankMposParameters) {
        if (m4BankMposClientInterface != null) {
            return m4BankMposClientInterface;
        }
        return (m4BankMposClientInterface = M4BankMposClientInterfaceFacadeImpl.create(m4BankMposParameters));
    }

    private M4BankMposClient() {
    }

    static void cleanUp() {
        m4BankMposClientInterface = null;
    }
}
