/*
 * Builds the body of a transaction search from optional filter parts: ids, amounts, dates, card
 * data, an explicit user scope and operation types. The constructor copies each non-null part into
 * flat exposed fields. Along the way it turns amounts into strings and widens dates to whole-day
 * bounds. It takes the user scope and reader identity from the dynamic data holder's access rights
 * and session. Fields left unset stay null.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.network.Mappable;

public class TransactionFiltersModel implements Mappable {

	@SerializedName("DeviceID")
	@Expose
	private Integer deviceID;

	@SerializedName("CardData")
	@Expose
	private TransactionFilterCardDataModel cardData;

	@SerializedName("ExpiryDate")
	@Deprecated
	@Expose
	private String expDate;

	@SerializedName("OperDayNum")
	@Expose
	private Integer operationalDayNumber;

	@SerializedName("TransNum")
	@Expose
	private Integer transactionNumber;

	@SerializedName("RRN")
	@Expose
	private String rrn;

	@SerializedName("AmountMin")
	@Expose
	private String amountMin;

	@SerializedName("AmountMax")
	@Expose
	private String amountMax;

	@SerializedName("DateTimeMin")
	@Expose
	private String dateTimeMin;

	@SerializedName("DateTimeMax")
	@Expose
	private String dateTimeMax;

	@SerializedName("User")
	@Expose
	private String user;

	@SerializedName("SN")
	@Expose
	private String serialNumber;

	@SerializedName("RTP")
	@Expose
	private String readerType;

	@SerializedName("OperationTypes")
	@Expose
	private String[] operationTypes;

	/**
	 * dataHolder must be non-null because it is dereferenced unconditionally; every other argument
	 * may be null.
	 */
	public TransactionFiltersModel(TransactionFilterCardDataModel cardData, TransactionFilterAmountsDto amountsDto,
	                               TransactionFilterDatesDto datesDto, TransactionFilterIdsDto idsDto,
	                               GetOperationsUserType userType, ArrayList<String> operationTypes,
	                               String expDate,
	                               DynamicDataHolder dataHolder) {
		this.cardData = cardData;
		this.expDate = expDate;
		if (idsDto != null) {
			operationalDayNumber = idsDto.getOperDay();
			transactionNumber = idsDto.getTransNum();
			rrn = idsDto.getRrn();
		}

		if (amountsDto != null) {
			// A bound of 150000 becomes "150000", while a null bound stays null rather than
			// becoming the text "null".
			this.amountMin = amountsDto.getAmountMin() != null ? amountsDto.getAmountMin().toString() : null;
			this.amountMax = amountsDto.getAmountMax() != null ? amountsDto.getAmountMax().toString() : null;
		}

		if (datesDto != null) {
			// A dateMin of d becomes "d 00:00:00" and a dateMax of d becomes "d 23:59:59", so both
			// end days are covered in full.
			this.dateTimeMin = appendStartDayTime(datesDto.getDateMin());
			this.dateTimeMax = appendEndDayTime(datesDto.getDateMax());
		}

		// With the REVERSAL_OTHER_READER right the scope is ALL and no reader identity is sent.
		// Otherwise the search is limited to CURRENT, with the session login sent as SN and the
		// reader type code sent as RTP when a type is set.
		if (dataHolder.getAccessToOperationsDataHolder().isOperationAllowed(OperationType.REVERSAL_OTHER_READER)) {
			user = GetOperationsUserType.ALL.getCode();
		} else {
			this.user = GetOperationsUserType.CURRENT.getCode();
			this.serialNumber = dataHolder.getSessionDataHolder().getLogin();
			if (dataHolder.getSessionDataHolder().getCardReaderType() != null) {
				this.readerType = dataHolder.getSessionDataHolder().getCardReaderType().getCode();
			}
		}

		// An explicit userType overrides the scope chosen above, but SN and RTP set in the else
		// branch remain. A caller passing ALL without the right therefore still sends them.
		if (userType != null) {
			this.user = userType.getCode();
		}

		// An empty list is treated like null, so operationTypes stays null instead of becoming an
		// empty array.
		if (operationTypes != null && operationTypes.size() > 0) {
			this.operationTypes = operationTypes.toArray(new String[0]) ;
		}
	}

	/**
	 * Null stays null, so an open lower bound is sent without a time.
	 */
	private String appendStartDayTime(String date) {
		if (date == null) {
			return null;
		}
		return date + " " + "00:00:00";
	}

	/**
	 * Same rule for the upper bound: a null date gives null rather than a bare " 23:59:59".
	 */
	private String appendEndDayTime(String date) {
		if (date == null) {
			return null;
		}
		return date + " " + "23:59:59";
	}

}
