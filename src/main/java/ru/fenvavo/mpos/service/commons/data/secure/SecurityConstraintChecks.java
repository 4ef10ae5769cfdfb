/*
 * Three named constraint checks, listed as an array by SecurityConstraintChecksConfiguration.
 */
package ru.fenvavo.mpos.service.commons.data.secure;

public enum SecurityConstraintChecks {

  ROOT,
  SIDE_INSTALLER,
  FRAMEWORKS
}
