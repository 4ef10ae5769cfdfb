package ru.fenvavo.aisino_a90lib;

import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.transform.EmvCallback;

/**
 * Sets up the EMV kernels: staticInit initialises the contact and contactless kernels once,
 * dynamicInit registers the callback they call during a transaction.
 */
public class TransactionHelper {

    private final ContactHelper contactHelper;
    private final ContactlessHelper contactlessHelper;

    public TransactionHelper() {
        contactHelper = new ContactHelper();
        contactlessHelper = new ContactlessHelper();
    }

    public void staticInit() {
        contactHelper.staticInit();
        contactlessHelper.staticInit();
    }

    public void dynamicInit(EmvCallback emvCallback) {
        contactHelper.dynamicInit(emvCallback);
        contactlessHelper.dynamicInit(emvCallback);
    }
}
