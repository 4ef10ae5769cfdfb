/*
 * Immutable settings bundle built only through its nested Builder: a storage cipher flag, a raw
 * key array and two nested check configurations. build() copies the builder's four fields into the
 * private constructor, so later builder calls don't change instances already built.
 */
package ru.fenvavo.mpos.service.commons.data.secure;

public class SecurityConfiguration {

  private final boolean dataStorageCipherMode;
  /**
   * Stored and returned as the same array instance given to the builder, so later writes to that
   * array are visible through the getter.
   */
  private final byte[] staticSecuredServerDataDecryptionKey;
  private final SafetyNetCheckConfiguration safetyNetCheckConfiguration;
  private final SecurityConstraintChecksConfiguration securityConstraintChecksConfiguration;

  private SecurityConfiguration(Builder builder) {
    dataStorageCipherMode = builder.dataStorageCipherMode;
    staticSecuredServerDataDecryptionKey = builder.staticSecuredServerDataDecryptionKey;
    safetyNetCheckConfiguration = builder.safetyNetCheckConfiguration;
    securityConstraintChecksConfiguration = builder.securityConstraintChecksConfiguration;
  }

  public boolean isDataStorageCipherMode() {
    return dataStorageCipherMode;
  }

  public byte[] getStaticSecuredServerDataDecryptionKey() {
    return staticSecuredServerDataDecryptionKey;
  }

  public SafetyNetCheckConfiguration getSafetyNetCheckConfiguration() {
    return safetyNetCheckConfiguration;
  }

  public SecurityConstraintChecksConfiguration getSecurityConstraintChecksConfiguration() {
    return securityConstraintChecksConfiguration;
  }

  public static class Builder {

    /**
     * Left false when not set.
     */
    private boolean dataStorageCipherMode;
    private byte[] staticSecuredServerDataDecryptionKey;
    /**
     * Defaults to a freshly built instance (check flag false, key null), so the getter returns
     * non-null unless null is passed in explicitly.
     */
    private SafetyNetCheckConfiguration safetyNetCheckConfiguration
        = new SafetyNetCheckConfiguration.Builder().build();
    /**
     * Likewise defaults to a built instance, with interval 0 and a null check array.
     */
    private SecurityConstraintChecksConfiguration securityConstraintChecksConfiguration
        = new SecurityConstraintChecksConfiguration.Builder().build();

    public Builder dataStorageCipherMode(boolean dataStorageCipherMode) {
      this.dataStorageCipherMode = dataStorageCipherMode;
      return this;
    }

    public Builder staticSecuredServerDataDecryptionKey(byte[] staticSecuredServerDataDecryptionKey) {
      this.staticSecuredServerDataDecryptionKey = staticSecuredServerDataDecryptionKey;
      return this;
    }

    public Builder safetyNetCheckConfiguration(SafetyNetCheckConfiguration safetyNetCheckConfiguration) {
      this.safetyNetCheckConfiguration = safetyNetCheckConfiguration;
      return this;
    }

    public Builder securityConstraintChecksConfiguration(SecurityConstraintChecksConfiguration securityConstraintChecksConfiguration) {
      this.securityConstraintChecksConfiguration = securityConstraintChecksConfiguration;
      return this;
    }

    public SecurityConfiguration build() {
      return new SecurityConfiguration(this);
    }
  }
}
