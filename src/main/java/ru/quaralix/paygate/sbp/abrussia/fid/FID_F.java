/*
 * Parses field F from a received byte buffer: bytes from the start index up to the next 0x1C or
 * 0x03 become its UTF-8 value, and the end index is set to the byte before that terminator.
 */
package ru.quaralix.paygate.sbp.abrussia.fid;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

public class FID_F extends TPTP_BasicFID {
	
	public FID_F() {
		super();
		setName("F");
	}

	public FID_F(byte [] aBuffer,int startIdx) {

		this();
		int currIdx = startIdx;		
		// Initial capacity only; it doubles whenever full, so longer values still fit.
		byte [] buf = new byte[8];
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
				byte [] valbuf = new byte[numOffset];
				System.arraycopy(buf, 0, valbuf, 0, numOffset);
				String value = new String(valbuf,StandardCharsets.UTF_8);
				setValue(value);
				QuaralixLogger.writeLogMessage("fid_F value "+ value);
				return;
			}
		}
	
	}

	@Override
	public String toString() {
		return null;
	}
}
