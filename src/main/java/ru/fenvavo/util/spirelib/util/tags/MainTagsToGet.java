/*
 * Builds an ordered set of EMV tags once, when the class is loaded, and hands it out through
 * getTags. The LinkedHashSet keeps insertion order, so iterating it yields the tags in the order
 * of the add calls below. That order carries into any string built from the set, as
 * SpireEmvTagsToStringConverter.convert(Collection) builds one in iteration order. Enum constants
 * are distinct objects even when they share a tag number, so two constants with the same number
 * would both be kept.
 */
package ru.fenvavo.util.spirelib.util.tags;

import java.util.LinkedHashSet;

import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.EmvTag;

public class MainTagsToGet
{
	/**
	 * Only the static block fills this set. Adding the same constant again would be ignored and
	 * keep its first position.
	 */
	private static final LinkedHashSet<EmvTag> mainTagsToGetFromCard = new LinkedHashSet<EmvTag>();

	static
	{
		mainTagsToGetFromCard.add(BaseEmvTag.Track2EquivalentData);
		mainTagsToGetFromCard.add(BaseEmvTag.ApplicationCryptogram);
		mainTagsToGetFromCard.add(BaseEmvTag.CryptogramInformationData);
		mainTagsToGetFromCard.add(BaseEmvTag.PAN);
		mainTagsToGetFromCard.add(BaseEmvTag.TransactionCurrencyCode);
		mainTagsToGetFromCard.add(BaseEmvTag.TransactionDate);
		mainTagsToGetFromCard.add(BaseEmvTag.TransactionStatusInformation);
		mainTagsToGetFromCard.add(BaseEmvTag.TransactionType);
		mainTagsToGetFromCard.add(BaseEmvTag.ApplicationInterchangeProfile);
		mainTagsToGetFromCard.add(BaseEmvTag.TransactionCurrencyExponent);
		mainTagsToGetFromCard.add(BaseEmvTag.DedicatedFileName);
		mainTagsToGetFromCard.add(BaseEmvTag.PANSequenceNumber);
		mainTagsToGetFromCard.add(BaseEmvTag.TerminalVerificationResults);
		mainTagsToGetFromCard.add(BaseEmvTag.TerminalCountryCode);
		mainTagsToGetFromCard.add(BaseEmvTag.AmountAuthorizedNumeric);
		mainTagsToGetFromCard.add(BaseEmvTag.ApplicationTransactionCounter);
		mainTagsToGetFromCard.add(BaseEmvTag.UnpredictableNumber);
		mainTagsToGetFromCard.add(BaseEmvTag.TerminalType);
		mainTagsToGetFromCard.add(BaseEmvTag.TerminalApplicationIdentifier);
		mainTagsToGetFromCard.add(BaseEmvTag.CardholderVerificationMethodResult);
		mainTagsToGetFromCard.add(BaseEmvTag.TerminalCapabilities);
		mainTagsToGetFromCard.add(BaseEmvTag.AmountOtherNumeric);
		mainTagsToGetFromCard.add(BaseEmvTag.CardRiskManagementDataObjectList1);
		mainTagsToGetFromCard.add(BaseEmvTag.ICCApplicationVersionNumber);
		mainTagsToGetFromCard.add(BaseEmvTag.IssuerApplicationData);
		mainTagsToGetFromCard.add(BaseEmvTag.ApplicationLabel);
		mainTagsToGetFromCard.add(BaseEmvTag.CardHolderName);
		mainTagsToGetFromCard.add(BaseEmvTag.POSEntryMode);
		mainTagsToGetFromCard.add(BaseEmvTag.FormFactorIndicator);
		mainTagsToGetFromCard.add(BaseEmvTag.TransactionTime);
		mainTagsToGetFromCard.add(BaseEmvTag.TerminalApplicationVersionNumber);
		mainTagsToGetFromCard.add(BaseEmvTag.TransactionCategoryCode);
		// The SpireEmvTag constants sit between base tags, so moving these lines changes where
		// they appear in the iteration order.
		mainTagsToGetFromCard.add(SpireEmvTag.EncryptedTrack2DataAndDukptKeySerialNumber);
		mainTagsToGetFromCard.add(SpireEmvTag.ClearTrack2DataLength);
		mainTagsToGetFromCard.add(BaseEmvTag.InterfaceDeviceSerialNumber);
	}

	/**
	 * Returns the shared set itself, not a copy, so an add or remove by one caller is seen by
	 * every later caller.
	 */
	public static LinkedHashSet<EmvTag> getTags()
	{
		return mainTagsToGetFromCard;
	}
}
