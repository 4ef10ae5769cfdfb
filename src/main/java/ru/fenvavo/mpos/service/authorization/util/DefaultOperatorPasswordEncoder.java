/*
 * Hashes an operator password: a fixed salt is joined in front of the password bytes, hashed with
 * SHA-256 through EncryptUtil and written out as lowercase hex.
 */
package ru.fenvavo.mpos.service.authorization.util;

import ru.fenvavo.mpos.service.commons.secure.GuardedValue;
import ru.fenvavo.mpos.service.commons.utils.StringUtils;
import ru.fenvavo.mpos.service.data.utils.ByteArrayUtils;

public class DefaultOperatorPasswordEncoder implements PasswordEncoder {

    private static final String OPERATOR_SALT = "OPERATOR_SALT_PLACEHOLDER";

    public DefaultOperatorPasswordEncoder() {
    }

    @Override
    public String encode(GuardedValue passwordChars) {
        // A null input gives an empty string instead of a hash.
        if (passwordChars == null) {
            return "";
        }

        byte[] concat = ByteArrayUtils.concatWithCleaningSources(
                OPERATOR_SALT.getBytes(),
                passwordChars.getAndClean());

        // The joined bytes become a String again before hashing, so the result depends on how the
        // default charset round-trips them.
        return StringUtils.toHexStringLowerCase(EncryptUtil.getHash(new String(concat)));
    }

}
