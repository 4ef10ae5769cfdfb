/*
 * Carries field t either from a given transaction number string or parsed from a received buffer,
 * where bytes from the start index up to the next 0x1C or 0x03 form the UTF-8 value. toString
 * writes 0x1C, the name and the value.
 */
package ru.quaralix.paygate.sbp.abrussia.fid;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

public class FID_t extends TPTP_BasicFID {
	
		public FID_t() {
		super();
		setName("t");
	}

	public FID_t(String transactionNumber) {
		this();
		setValue(transactionNumber);
	}

	public FID_t(byte [] aBuffer,int startIdx) {
		this();
		int currIdx = startIdx;		
		byte [] buf = new byte[18];
		int numOffset = 0;
		while ( currIdx < aBuffer.length){

			if(aBuffer[currIdx] != (byte)0x1c && aBuffer[currIdx] != (byte)0x03) {
				if(numOffset == buf.length) {
					buf = Arrays.copyOf(buf, buf.length * 2);
				}
				buf[numOffset] = aBuffer[currIdx];
				numOffset ++;
				currIdx ++;
			}
			else {
				currIdx--;
				setFieldEndIdx(currIdx);
				// An empty field still sets the end index (startIdx - 1) but leaves the value
				// unassigned.
				if(numOffset > 0) {
					byte [] valbuf = new byte[numOffset];
					System.arraycopy(buf, 0, valbuf, 0, numOffset);
					String value = new String(valbuf,StandardCharsets.UTF_8);
					setValue(value);
					QuaralixLogger.writeLogMessage("fid_t value "+ value);
				}
				else {
					QuaralixLogger.writeLogMessage("fid_t empty ");
				}
				return;
			}
		}
	
	}
	
	
	@Override
	public String toString() {
		return new StringBuilder().append('\u001C').append(getName()).append(getValue()).toString();
	}

}
