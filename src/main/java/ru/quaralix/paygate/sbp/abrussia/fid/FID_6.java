/*
 * Parses field 6 from a received byte buffer and renders it back. Bytes from the start index up to
 * the next 0x1C or 0x03 become the UTF-8 value, and the end index is set to the last value byte;
 * toString prefixes 0x1C and "6".
 */
package ru.quaralix.paygate.sbp.abrussia.fid;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

public class FID_6 extends TPTP_BasicFID {

	public FID_6() {
		super();
		setName("6");
	}

	public FID_6(byte [] aBuffer,int startIdx) {
		
		this();
		int currIdx = startIdx;		
		byte [] buf = new byte[500];
		int numOffset = 0;
		while ( currIdx < aBuffer.length){

			// Only logged: the 0x1D and the byte after it are still copied into the value like any
			// other byte.
			if(aBuffer[currIdx] == (byte)0x1D && currIdx + 1 < aBuffer.length) {
				QuaralixLogger.writeLogMessage("FID 6 SFID " +String.valueOf(aBuffer[currIdx+1]));
			}
			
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
				byte [] valbuf = new byte[numOffset];
				System.arraycopy(buf, 0, valbuf, 0, numOffset);
				String value = new String(valbuf,StandardCharsets.UTF_8);
				setValue(value);
				QuaralixLogger.writeLogMessage("fid_6 value "+ value);
				return;
			}
		}
	}

	@Override
	public String toString() {
		return new StringBuilder().append((char) 0x1C).append("6").append(getValue()).toString();
	}
	
	

}
