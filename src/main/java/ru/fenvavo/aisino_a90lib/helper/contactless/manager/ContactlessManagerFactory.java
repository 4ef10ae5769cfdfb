package ru.fenvavo.aisino_a90lib.helper.contactless.manager;

import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessApplicationType;
import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessSelectApplicationCode;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.conversion.ApplicationTypeToApplicationCodeConverter;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.expresspay.ContactlessExpresspayManager;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.mir.ContactlessMirManager;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.paypass.ContactlessPaypassManager;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.paywave.ContactlessPaywaveManager;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.quickpass.ContactlessQuickpassManager;

/**
 * Gives the manager of a contactless kernel. The managers keep no state (the kernels are static),
 * so a new one is made on each call. A type without a kernel gets the no-op stub manager.
 */
public class ContactlessManagerFactory {

    private ContactlessManagerFactory() {
    }

    public static ContactlessManager createContactlessManager(ContactlessApplicationType type) {
        if (type == null) {
            return new ContactlessStubManager();
        }
        switch (type) {
            case PAYPASS:
                return new ContactlessPaypassManager();
            case PAYWAVE:
                return new ContactlessPaywaveManager();
            case QUICKPASS:
                return new ContactlessQuickpassManager();
            case EXPRESSPAY:
                return new ContactlessExpresspayManager();
            case MIR:
                return new ContactlessMirManager();
            default:
                return new ContactlessStubManager();
        }
    }

    /**
     * The manager of the kernel that accepted the card; null for Error (no kernel accepted it) or
     * null.
     */
    public static ContactlessManager createContactlessManager(ContactlessSelectApplicationCode code) {
        ContactlessApplicationType type = new ApplicationTypeToApplicationCodeConverter().forward(code);
        return type == null ? null : createContactlessManager(type);
    }
}
