/*
 * Boolean checks on a parsed printer Response, each walking the chain from response to document to
 * result, data or docType. Most checks return false when any link is null, so callers can test
 * before reading deeper fields. isFiscalReceiptFormed expects the response and its document to be
 * non-null and only guards data and fiscprops.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka;

import java.util.List;

import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.service.enums.FiscalTag;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Data;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Fiscprop;

public class UmkaResponseChecker {
	public boolean isPrintingOperationSuccessful(Response response) {
		// Success means the document's result equals 0. A null response, document or result gives
		// false instead of throwing.
		return isResultNotNull(response) && response.getDocument().getResult().equals(0);
	}

	public boolean isDocumentWasReceivedSuccessful(Response response) {
		return isResultDataNotNull(response) && response.getDocument().getData() != null;
	}

	/**
	 * A docType of 0 counts as not found, as does any null in the chain.
	 */
	public boolean isDocumentWasFoundedByNumberSuccessful(Response response) {
		return isResultDocTypeNotNull(response) && !response.getDocument().getData().getDocType().equals(0);
	}

	/**
	 * Formed means at least one fiscal property carries the FPD tag code. A missing data block or
	 * fiscprops list gives false.
	 */
	public boolean isFiscalReceiptFormed(Response response) {
		Data data = response.getDocument().getData();
		if (data == null)
			return false;

		List<Fiscprop> fiscprops = response.getDocument().getData().getFiscprops();
		return fiscprops != null &&
				StreamSupport.stream(fiscprops)
						.anyMatch(fiscprop -> fiscprop.getTag().intValue() == FiscalTag.FPD.getCode());
	}

	/**
	 * Returns true only when the response and document are present but data is null. A null
	 * response or document gives false, so this is not simply the negation of isResultDataNotNull.
	 */
	public boolean isFiscalDataNotFormed(Response response) {
		return response != null
				&& response.getDocument() != null
				&& response.getDocument().getData() == null;
	}

	private boolean isResultNotNull(Response response) {
		return response != null
				&& response.getDocument() != null
				&& response.getDocument().getResult() != null;
	}

	public boolean isResultDataNotNull(Response response) {
		return response != null
				&& response.getDocument() != null
				&& response.getDocument().getData() != null;
	}

	public boolean isResultDocTypeNotNull(Response response) {
		return response != null
				&& response.getDocument() != null
				&& response.getDocument().getData() != null
				&& response.getDocument().getData().getDocType() != null;
	}
}
