/*
 * Derives the library's terminal profile flags from the service profile and its CVM management
 * result, and stamps the result with the current server time.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.TerminalProfileData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.ServerTimeHolder;
import ru.fenvavo.mpos.service.hardware.configuration.cvm.PinByPass;
import ru.fenvavo.mpos.service.hardware.configuration.cvm.VerificationMethod;
import ru.fenvavo.mpos.service.hardware.configuration.data.TerminalProfileDataConv;

public class TerminalProfileDataConverter extends NullableConverter<TerminalProfileDataConv, TerminalProfileData> {

	/**
	 * The CVM management result is read three times and must not be null.
	 */
	@Override
	protected TerminalProfileData convertForward(TerminalProfileDataConv t) {
		// allowPinByPass is true only for PinByPass.ALLOWED, and requiredOnlinePin is true only
		// for VerificationMethod.PIN; any other value gives false. The server time comes from the
		// shared ServerTimeHolder singleton at the moment of conversion, not from the input.
		return new TerminalProfileData.Builder()
				.allowPinByPass(t.getCvmManagementResult().getPinByPass() == PinByPass.ALLOWED)
				.skipExpireDateChecking(t.getSkipExpireDateChecking())
				.allowChipCards(t.isAllowChipCards())
				.mandatoryChip(t.isMandatoryChip())
				.operationAllowed(t.getCvmManagementResult().isOperationAllowed())
				.requiredOnlinePin(t.getCvmManagementResult().getVerificationMethod() == VerificationMethod.PIN)
				.serverTime(ServerTimeHolder.getInstance().getDate())
				.build();
	}

}
