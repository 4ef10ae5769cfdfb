/*
 * Contract for turning a guarded password value into an encoded string.
 */
package ru.fenvavo.mpos.service.authorization.util;

import ru.fenvavo.mpos.service.commons.secure.GuardedValue;

public interface PasswordEncoder {

    String encode(GuardedValue passwordChars);

}
