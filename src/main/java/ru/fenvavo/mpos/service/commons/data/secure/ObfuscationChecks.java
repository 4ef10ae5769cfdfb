/*
 * Six named device and runtime checks as enum constants, with no behaviour of their own.
 */
package ru.fenvavo.mpos.service.commons.data.secure;

public enum ObfuscationChecks {

  ROOT,
  HOOK,
  TAMPER,
  EMULATOR,
  DEBUGGING,
  DEBUG_ENABLED
}
