package ru.fenvavo.aisino_a90lib.helper.contactless.utils;

import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessApplicationType;

/**
 * AID helpers of the contactless kernels.
 */
public class AidUtils {

    private AidUtils() {
    }

    /**
     * The kernel serving the RID (case-insensitive, only the first ten hex digits count); null
     * when none does.
     */
    public static ContactlessApplicationType getContactlessApplicationTypeByRid(String rid) {
        if (rid == null || rid.length() < 10) {
            return null;
        }
        String prefix = rid.substring(0, 10);
        for (ContactlessApplicationType type : ContactlessApplicationType.values()) {
            for (String known : type.getRids()) {
                if (known.equalsIgnoreCase(prefix)) {
                    return type;
                }
            }
        }
        return null;
    }
}
