/*
 * Immutable pair of a check interval in seconds and an array of constraint checks, created only
 * through the nested builder.
 */
package ru.fenvavo.mpos.service.commons.data.secure;

public class SecurityConstraintChecksConfiguration {

  private final int securityChecksIntervalSeconds;
  /**
   * Holds the builder's array itself, not a copy, and is null when the builder never set one.
   */
  private final SecurityConstraintChecks[] securityConstraintChecks;

  private SecurityConstraintChecksConfiguration(Builder builder) {
    securityChecksIntervalSeconds = builder.securityChecksIntervalSeconds;
    securityConstraintChecks = builder.securityConstraintChecks;
  }

  public int getSecurityChecksIntervalSeconds() {
    return securityChecksIntervalSeconds;
  }

  public SecurityConstraintChecks[] getSecurityConstraintChecks() {
    return securityConstraintChecks;
  }

  public static class Builder {

    /**
     * No range check is made: 0 when unset, and zero or negative values pass through unchanged.
     */
    private int securityChecksIntervalSeconds;
    private SecurityConstraintChecks[] securityConstraintChecks;

    public Builder securityChecksIntervalSeconds(int securityChecksIntervalSeconds) {
      this.securityChecksIntervalSeconds = securityChecksIntervalSeconds;
      return this;
    }

    public Builder securityConstraintChecks(SecurityConstraintChecks[] securityConstraintChecks) {
      this.securityConstraintChecks = securityConstraintChecks;
      return this;
    }

    public SecurityConstraintChecksConfiguration build() {
      return new SecurityConstraintChecksConfiguration(this);
    }
  }
}
