package ru.fenvavo.mpos.service.conversion;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;

/**
 * Turns the operation codes the host lists for a payment instrument into operations; codes this
 * library does not know are skipped.
 */
public class PaymentInstrumentAccessConverter {

    public List<PIDataTypeAccess> convert(List<String> operations) {
        List<PIDataTypeAccess> result = new ArrayList<>();
        if (operations == null) {
            return result;
        }
        for (String operation : operations) {
            PIDataTypeAccess access = operation == null ? null : PIDataTypeAccess.getByCode(operation.trim().toUpperCase());
            if (access != null && !result.contains(access)) {
                result.add(access);
            }
        }
        return result;
    }
}
