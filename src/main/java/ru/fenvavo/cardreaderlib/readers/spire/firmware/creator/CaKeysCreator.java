/*
 * Converts this library's CA public keys into the spirelib CakeysDto that the CA keys instruction
 * serialises, copying each non-null key field by field.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.util.spirelib.firmware.data.cakeys.CakeysDto;

public class CaKeysCreator {

    /**
     * Creates valid information about list of PublicKeys
     *
     * @param publicKeys list of publicKeys
     * @return valid information about list of PublicKeys
     */
    public CakeysDto create(List<PublicKey> publicKeys) {
        CakeysDto res = null;
        // Returns null rather than an empty DTO for a null or empty input, or for one holding only
        // null keys; the list is created lazily on the first non-null key to tell these cases
        // apart.
        if (publicKeys != null && publicKeys.size() > 0) {
            CakeysDto.Builder dtoBuilder = new CakeysDto.Builder();
            List<ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey> list = null;

            for (PublicKey key : publicKeys) {
                if (key != null) {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey.Builder builder =
                            new ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey.Builder();
                    builder.rid(key.getApplicationId());
                    builder.index(key.getIndex());
                    builder.checkSum(key.getCheckSum());
                    // Exponent rule: null gives 3, ff in any letter case gives 65537, and anything
                    // else is parsed as a decimal int, so 3 gives 3 and a non-decimal string
                    // throws NumberFormatException.
                    builder.exponent(key.getExponent() != null ?
                            key.getExponent().equalsIgnoreCase("ff") ? 65537 :
                                    Integer.parseInt(key.getExponent()) : 3);
                    builder.key(key.getKey());
                    list.add(builder.build());
                }
            }
            if (list != null) {
                dtoBuilder.keys(list);
                res = dtoBuilder.build();
            }

        }
        return res;
    }
}
