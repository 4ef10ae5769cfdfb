package ru.quaralix.paygate.sbp.abrussia.fid;

import java.nio.charset.StandardCharsets;

/**
 * Base of the TPTP fields (FID) and subfields (SFID). A field has a one-character name and a
 * text value. Fields for sending write themselves with toString (FS, name, value); fields parsed
 * from a reply record in fieldEndIdx the buffer index where their data ended, so the parser
 * goes on from there.
 */
public abstract class TPTP_BasicFID {

	private String name;
	private String value;
	private int fieldEndIdx;

	protected TPTP_BasicFID() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getFieldEndIdx() {
		return fieldEndIdx;
	}

	public void setFieldEndIdx(int fieldEndIdx) {
		this.fieldEndIdx = fieldEndIdx;
	}

	/**
	 * The field as it goes into a frame: the bytes of toString in UTF-8, the charset the
	 * parsers read. A receive-only field, whose toString is null, gives no bytes.
	 */
	public byte[] toByteArray() {
		String text = toString();
		if (text == null) {
			return new byte[0];
		}
		return text.getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public abstract String toString();
}
