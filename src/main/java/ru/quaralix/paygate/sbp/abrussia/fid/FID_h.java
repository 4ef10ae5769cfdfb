/*
 * Parses field h from a received byte buffer: bytes from the start index up to the next 0x1C or
 * 0x03 become its UTF-8 value, with the end index set to the last byte before that terminator.
 */
package ru.quaralix.paygate.sbp.abrussia.fid;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

public class FID_h extends TPTP_BasicFID {


	public FID_h() {
		super();
		setName("h");
	}

	public FID_h(byte [] aBuffer,int startIdx) {
		this();
		int currIdx = startIdx;		
		byte [] buf = new byte[10];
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
				// Decodes only the first numOffset bytes, so unused buffer capacity is not part of
				// the value.
				String value = new String(buf,0,numOffset,StandardCharsets.UTF_8);
				setValue(value);
				QuaralixLogger.writeLogMessage("fid_h value "+ value);
				return;
			}
		}
	
	}
	
	
	@Override
	public String toString() {
		return null;
	}

}
