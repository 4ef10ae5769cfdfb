/*
 * Maps contactless selection codes to kernel types and back with two switches that pair the five
 * kernels one to one.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.conversion;

import ru.fenvavo.aisino_a90lib.convert.ConverterDuo;
import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessApplicationType;
import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessSelectApplicationCode;

/**
 * Selection code to kernel type and back. Error has no kernel type and converts to null.
 */
public class ApplicationTypeToApplicationCodeConverter
        implements ConverterDuo<ContactlessSelectApplicationCode, ContactlessApplicationType> {

    @Override
    public ContactlessApplicationType forward(ContactlessSelectApplicationCode code) {
        // A null code gives null, the same as Error, so the manager factory treats both as "no
        // kernel".
        if (code == null) {
            return null;
        }
        switch (code) {
            case PayPass:
                return ContactlessApplicationType.PAYPASS;
            case PayWave:
                return ContactlessApplicationType.PAYWAVE;
            case QuickPass:
                return ContactlessApplicationType.QUICKPASS;
            case ExpressPay:
                return ContactlessApplicationType.EXPRESSPAY;
            case Mir:
                return ContactlessApplicationType.MIR;
            // Error lands here, and so does any enum constant that has no case of its own.
            default:
                return null;
        }
    }

    @Override
    public ContactlessSelectApplicationCode backward(ContactlessApplicationType type) {
        // Null maps to Error rather than to null, so backward never returns null, and
        // forward(backward(null)) is null again.
        if (type == null) {
            return ContactlessSelectApplicationCode.Error;
        }
        switch (type) {
            case PAYPASS:
                return ContactlessSelectApplicationCode.PayPass;
            case PAYWAVE:
                return ContactlessSelectApplicationCode.PayWave;
            case QUICKPASS:
                return ContactlessSelectApplicationCode.QuickPass;
            case EXPRESSPAY:
                return ContactlessSelectApplicationCode.ExpressPay;
            case MIR:
                return ContactlessSelectApplicationCode.Mir;
            // Every current type has a case. The default lets the method return on all paths,
            // mapping any other type to Error.
            default:
                return ContactlessSelectApplicationCode.Error;
        }
    }
}
