/*
 * Immutable holder of a check flag and an API key, filled only through its nested builder. A
 * builder can be reused to build more instances.
 */
package ru.fenvavo.mpos.service.commons.data.secure;

public class SafetyNetCheckConfiguration {

  private final boolean needCheck;
  private final String safetyNetApiKey;

  private SafetyNetCheckConfiguration(Builder builder) {
    needCheck = builder.needCheck;
    safetyNetApiKey = builder.safetyNetApiKey;
  }

  public boolean isNeedCheck() {
    return needCheck;
  }

  public String getSafetyNetApiKey() {
    return safetyNetApiKey;
  }

  public static class Builder {

    /**
     * Unset builder fields keep Java defaults, so build() with no setter calls gives needCheck
     * false and a null key.
     */
    private boolean needCheck;
    private String safetyNetApiKey;

    public Builder needCheck(boolean needCheck) {
      this.needCheck = needCheck;
      return this;
    }

    public Builder safetyNetApiKey(String safetyNetApiKey) {
      this.safetyNetApiKey = safetyNetApiKey;
      return this;
    }

    public SafetyNetCheckConfiguration build() {
      return new SafetyNetCheckConfiguration(this);
    }
  }
}
