/*
 * Holds printed check details as six exposed string fields: printer serial number, document
 * number, INN, check number, check name, and date and time.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

@IgnoreRoot
public class PrintingCheckRequestDataCollector {

	@SerializedName("CheckPrinterSNum")
	@Expose
	protected String checkPrinterSNum;

	@SerializedName("CheckDocNum")
	@Expose
	protected String checkDocNum;

	@SerializedName("INN")
	@Expose
	protected String inn;

	@SerializedName("CheckNum")
	@Expose
	protected String checkNum;

	@SerializedName("CheckName")
	@Expose
	protected String checkName;

	@SerializedName("DateAndTime")
	@Expose
	protected String dateAndTime;

	/**
	 * Leaves all six fields null. Because it is protected, only subclasses and classes in this
	 * package can call it.
	 */
	protected PrintingCheckRequestDataCollector() {
	}

	/**
	 * All six parameters are strings, so callers must keep this order; the values are stored
	 * without any checks.
	 */
	public PrintingCheckRequestDataCollector(String checkPrinterSNum, String checkDocNum, String inn,
		String checkNum, String checkName, String dateAndTime) {
		this.checkPrinterSNum = checkPrinterSNum;
		this.checkDocNum = checkDocNum;
		this.inn = inn;
		this.checkNum = checkNum;
		this.checkName = checkName;
		this.dateAndTime = dateAndTime;
	}

}
