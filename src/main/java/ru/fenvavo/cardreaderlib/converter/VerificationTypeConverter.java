/*
 * Maps each VerificationType one-to-one to the OutcomeCvm constant with the same meaning; SIGN
 * maps to SIGNATURE.
 */
package ru.fenvavo.cardreaderlib.converter;

import ru.fenvavo.cardreaderlib.enums.OutcomeCvm;
import ru.fenvavo.cardreaderlib.enums.VerificationType;

public class VerificationTypeConverter extends NullableConverter<VerificationType, OutcomeCvm> {
	@Override
	protected OutcomeCvm convertForward(VerificationType verificationType) {
		switch (verificationType) {
			case PIN:
				return OutcomeCvm.PIN;
			case SIGN:
				return OutcomeCvm.SIGNATURE;
			case PIN_AND_SIGN:
				return OutcomeCvm.PIN_AND_SIGN;
			case NO_CVM:
				return OutcomeCvm.NO_CVM;
			case CVM_FAIL:
				return OutcomeCvm.CVM_FAIL;
			// Any VerificationType constant not listed above, including ones added later, fails
			// with IllegalArgumentException.
			default:
				throw new IllegalArgumentException("Unknown verification type!");
		}
	}
}
