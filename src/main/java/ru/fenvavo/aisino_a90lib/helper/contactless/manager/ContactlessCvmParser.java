/*
 * Declares one operation that turns a kernel's raw int[] CVM result into an OutcomeCvm.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager;

import ru.fenvavo.aisino_a90lib.enums.OutcomeCvm;

public interface ContactlessCvmParser {

    OutcomeCvm parse(int[] data);

}
