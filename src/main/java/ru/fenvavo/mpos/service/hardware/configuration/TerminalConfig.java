/*
 * Holds terminal settings that cannot change after construction: PIN lengths, the pinpad
 * connection timeout, a dictionary, and flags for magnetic stripe, pinpad and custom ODCVM limit
 * support. It is filled through a builder that requires only the dictionary.
 */
package ru.fenvavo.mpos.service.hardware.configuration;

import ru.fenvavo.mpos.service.data.dictionary.DictionaryCore;

public class TerminalConfig {
	/**
	 * The array comes straight from the builder and is returned by reference, so a change made
	 * through any holder of it is seen by all of them.
	 */
	private final byte[] pinLengthsArray;

	/**
	 * Null when the builder's timeout setter was never called or was given null.
	 */
	private final Integer pinpadConnectionTimeout;

	private final DictionaryCore dictionary;

	private final boolean magneticStripeDisabled;

	private final boolean pinpad;

	private final boolean customOdcvmLimitSupport;

	private TerminalConfig(Builder builder) {
		pinLengthsArray = builder.pinLengthsArray;

		dictionary = builder.dictionary;

		magneticStripeDisabled = builder.magneticStripeDisabled;

		pinpadConnectionTimeout = builder.pinpadConnectionTimeout;

		pinpad = builder.pinpad;

		customOdcvmLimitSupport = builder.customOdcvmLimitSupport;
	}

	public byte[] getPinLengthsArray() {
		return pinLengthsArray;
	}

	public Integer getPinpadConnectionTimeout() {
		return pinpadConnectionTimeout;
	}

	public DictionaryCore getDictionaryCore() {
		return dictionary;
	}

	public boolean isMagneticStripeDisabled() {
		return magneticStripeDisabled;
	}

	public boolean isPinpad() {
		return pinpad;
	}

	public boolean isCustomOdcvmLimitSupport() {
		return customOdcvmLimitSupport;
	}

	public static class Builder {
		/**
		 * Defaults to 4 and 6 unless replaced; a replacement array is kept by reference, not
		 * copied.
		 */
		private byte[] pinLengthsArray = {4, 6};

		private Integer pinpadConnectionTimeout = null;

		private final DictionaryCore dictionary;

		/**
		 * The three boolean flags default to false when their setters are not called.
		 */
		private boolean magneticStripeDisabled;

		private boolean pinpad;

		private boolean customOdcvmLimitSupport;

		public Builder(DictionaryCore dictionary) {
			this.dictionary = dictionary;
		}

		public Builder pinpad(boolean pinpad) {
			this.pinpad = pinpad;
			return this;
		}

		public Builder pinLengthsArray(byte[] arrayPinLengths) {
			pinLengthsArray = arrayPinLengths;
			return this;
		}

		public Builder pinpadConnectionTimeout(Integer milliseconds) {
			pinpadConnectionTimeout = milliseconds;
			return this;
		}

		public Builder magneticStripeDisabled(boolean magneticStripeDisabled) {
			this.magneticStripeDisabled = magneticStripeDisabled;
			return this;
		}

		public Builder customOdcvmLimitSupport(boolean customOdcvmLimitSupport) {
			this.customOdcvmLimitSupport = customOdcvmLimitSupport;
			return this;
		}

		/**
		 * Each call creates a new config from the builder's current values, so configs built from
		 * one builder share the same PIN length array.
		 */
		public TerminalConfig build() {
			return new TerminalConfig(this);
		}
	}
}
