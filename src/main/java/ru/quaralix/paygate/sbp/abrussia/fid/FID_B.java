/*
 * Builds the amount field B for outgoing messages, holding the amount as an integer string in
 * hundredths and rendering it as 0x1C, 'B', then the amount.
 */
package ru.quaralix.paygate.sbp.abrussia.fid;

import java.math.BigDecimal;
import java.math.RoundingMode;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

public class FID_B extends TPTP_BasicFID {

	private String amount;

	
	public FID_B(String amount) {
		super();
		setName("B");
		// Example: " 12.345" trims to 12.345, shifts to 1234.5 and rounds half up to 1235, while
		// "10" gives 1000.
		this.amount = new BigDecimal(amount.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("\u001CB");
		builder.append(amount);
		String value = builder.toString();
		QuaralixLogger.writeLogMessage("toString FID_B = "+ value);
		return value;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
	
	
}
