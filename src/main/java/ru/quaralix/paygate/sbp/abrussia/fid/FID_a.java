/*
 * Holds field a, a container for SFID_b and SFID_C sub-fields. The parsing constructor scans for
 * '&' then 'b', lets SFID_b parse from the byte after, and resumes past its closing '#' until 0x1C
 * or 0x03 ends field a; toString writes 0x1C, 'a' and each sub-field that is set.
 */
package ru.quaralix.paygate.sbp.abrussia.fid;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

public class FID_a extends TPTP_BasicFID {
	
	private SFID_b sfid_b;
	private SFID_C sfid_C;
		
	public SFID_b getSfid_b() {
		return sfid_b;
	}


	public void setSfid_b(SFID_b sfid_b) {
		this.sfid_b = sfid_b;
	}


	public SFID_C getSfid_C() {
		return sfid_C;
	}


	public void setSfid_C(SFID_C sfid_C) {
		this.sfid_C = sfid_C;
	}


	public FID_a() {
		super();
		setName("a");
	}
	
	public FID_a(SFID_b sfid_b,SFID_C sfid_C) {
		this();
		this.sfid_b = sfid_b;
		this.sfid_C = sfid_C;
	}

	public FID_a(byte [] aBuffer,int startIdx) {
		
		this();
		int currIdx = startIdx;		
		// Default end index, kept when neither terminator is found before the buffer ends.
		setFieldEndIdx(aBuffer.length-3);
		
		while ( currIdx < aBuffer.length){

			if(aBuffer[currIdx] == (byte)0x1c || aBuffer[currIdx] == (byte)0x03) {
				currIdx--;
				setFieldEndIdx(currIdx);
				return;
			}
			if(aBuffer[currIdx] == (byte)0x26 && currIdx < (aBuffer.length-4)) {
				switch(aBuffer[currIdx + 1]) {
				case (byte)0x62:
					QuaralixLogger.writeLogMessage("fid a found sfid b at "+ (currIdx +1));
					this.setSfid_b(new SFID_b(aBuffer,(currIdx +2)));
					// Jumps to the sub-field's closing '#'; the loop's increment then moves past
					// it, and the end index sits just before that '#' until a terminator resets
					// it.
					currIdx = getSfid_b().getFieldEndIdx() ;
					setFieldEndIdx(currIdx-1);
					break ;
				case (byte)0x63:
					break;
				default :
					if(aBuffer[currIdx] == (byte)0x1c || aBuffer[currIdx] == (byte)0x03) {
						currIdx--;
						setFieldEndIdx(currIdx);
						return;
					}
				}
			}	
			
			currIdx ++;
		}
	}
	
	


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append((char)0x1C);
		builder.append("a");
		if(sfid_b != null) builder.append(sfid_b.toString());
		if(sfid_C != null) 	builder.append(sfid_C.toString());
		
		String value = builder.toString();
		QuaralixLogger.writeLogMessage("toString FID_a = "+ value);
		return value;
	}
}
