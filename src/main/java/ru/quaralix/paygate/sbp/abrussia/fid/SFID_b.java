/*
 * Models sub-field b of field a, a list of key=value entries separated by 0x10 and closed by '#'.
 * The parsing constructor splits a received buffer into entries, assigns recognised keys to
 * fields, and records the index of the closing '#' so FID_a can continue from there. toString
 * writes '&b', the fixed entries, each optional field that is non-null and non-empty, then
 * imageType and '#'. Parsing and rendering cover different keys, so a parsed object keeps
 * constructor defaults for keys the parser has no case for.
 */
package ru.quaralix.paygate.sbp.abrussia.fid;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

public class SFID_b extends TPTP_BasicFID {
	
	private int serviceId;
	private String templateVersion;
	private String qrcType;
	private String qrcId;
	private int imageType;
	private String paymentPurpose;
	private String codeExpiration;
	
	/**
	 * TID, status and payload are set only by the parsing constructor or their setters; toString
	 * writes TID but not status or payload.
	 */
	private String TID;
	
	/*
	 * account information 
	 */
	private String iRecipientIdentificationType;
	private String sRecipientIdentityNumber;
	private String RName;
	private String RAddress;
	private String RPAM;
	private String RAccount;
	private String RAcctCategory;
		
	/*refund information*/
	private String refundDeclineReason;
	private String refundStatus;
	
	private String payload;
	private String status;
	
	public String getRefundDeclineReason() {
		return refundDeclineReason;
	}

	public void setRefundDeclineReason(String refundDeclineReason) {
		this.refundDeclineReason = refundDeclineReason;
	}

	public String getRAccount() {
		return RAccount;
	}

	public void setRAccount(String rAccount) {
		RAccount = rAccount;
	}

	public String getRAcctCategory() {
		return RAcctCategory;
	}

	public void setRAcctCategory(String rAcctCategory) {
		RAcctCategory = rAcctCategory;
	}

	public String getRAddress() {
		return RAddress;
	}

	public void setRAddress(String rAddress) {
		RAddress = rAddress;
	}

	public String getRName() {
		return RName;
	}

	public void setRName(String rName) {
		RName = rName;
	}

	public String getRPAM() {
		return RPAM;
	}

	public void setRPAM(String rPAM) {
		RPAM = rPAM;
	}

	public String getiRecipientIdentificationType() {
		return iRecipientIdentificationType;
	}

	public void setiRecipientIdentificationType(String iRecipientIdentificationType) {
		this.iRecipientIdentificationType = iRecipientIdentificationType;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public String getsRecipientIdentityNumber() {
		return sRecipientIdentityNumber;
	}

	public void setsRecipientIdentityNumber(String sRecipientIdentityNumber) {
		this.sRecipientIdentityNumber = sRecipientIdentityNumber;
	}

	/**
	 * Given a fixed value by the default constructor, so every instance renders an Alias entry
	 * unless it is cleared through the setter.
	 */
	private String alias ; 

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getTID() {
		return TID;
	}

	public void setTID(String tID) {
		TID = tID;
	}

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Defaults reached by every other constructor through this(); parsing does not overwrite them
	 * since it has no case for these keys.
	 */
	public SFID_b(){
		super();
		serviceId = 1;
		templateVersion = "01";
		qrcType = "02";
		imageType = 0;
		setName("b");
		alias = "0070070410095";
	}
	
	public SFID_b(String paymentPurpose,String codeExpiration) {
		this();
		this.paymentPurpose = paymentPurpose;
		this.codeExpiration = codeExpiration;
	}
	
	public SFID_b(String qrcId) {
		this();
		this.qrcId = qrcId;
	}
	
	
	/**
	 * FID_a passes the index just after '&b'. Bytes are gathered into buf until a 0x10 separator
	 * or the '#' terminator, then the gathered entry is split and stored; the loop ends at '#'
	 * with the end index on it. If the buffer runs out first, the pending entry is dropped and the
	 * end index is not set here.
	 */
	public SFID_b(byte [] aBuffer,int startIdx) {
		
		this();
		int currIdx = startIdx;		
		byte [] buf = new byte[1024];
		int numOffset = 0;
		while ( currIdx < aBuffer.length){
			
			// && binds tighter than ||, so '#' always ends the entry, while a 0x10 within the last
			// three bytes is treated as ordinary data.
			if(aBuffer[currIdx] == (byte)0x23 || aBuffer[currIdx] == (byte)0x10 && currIdx < (aBuffer.length - 3)) {
				byte [] entryBuf = new byte[numOffset];
				System.arraycopy(buf, 0, entryBuf, 0, numOffset);
				String onefield = new String(entryBuf,StandardCharsets.UTF_8);
				QuaralixLogger.writeLogMessage("sfid_b onefield "+ onefield);
				// split drops trailing empty strings, so "TID=" yields one part and is skipped by
				// the length checks; an empty entry yields [""] and matches no case.
				String parts [] = onefield.split("=");
				// Unknown keys fall through and are ignored; a repeated key keeps the last value.
				switch(parts[0]) {
				case "TID":
					if(parts.length > 1) {
						this.setTID(parts[1]);
					}
					break;
				case "qrcId":
					if(parts.length > 1) {
						this.setQrcId(parts[1]);
					}
					break;
				case "status":
					if(parts.length > 1) {
						this.setStatus(parts[1]);
					}
					break;
				/*
				 * Блок реквизитов получателя.
				 */
				case "iRecipientIdentificationType":
					if(parts.length > 1) {
						this.setiRecipientIdentificationType(parts[1]);
					}
					break;
				case "sRecipientIdentityNumber":
					if(parts.length > 1) {
						this.setsRecipientIdentityNumber(parts[1]);
					}
					break;
				case "RName":
					if(parts.length > 1) {
						this.setRName(parts[1]);
					}
					break;
				case "RAddress":
					if(parts.length > 1) {
						this.setRAddress(parts[1]);
					}
					break;
				case "RPAM":
					if(parts.length > 1) {
						this.setRPAM(parts[1]);
					}
					break;
				case "RAccount":
					if(parts.length > 1) {
						this.setRAccount(parts[1]);
					}
					break;
				case "RAcctCategory":
					if(parts.length > 1) {
						this.setRAcctCategory(parts[1]);
					}
					break;
				case "payload":
					if(parts.length < 2) {
						break;
					}
					// Rejoins the pieces with '=' so that '=' inside the payload survives.
					// Example: "payload=a=b" splits to [payload, a, b] and rebuilds "a=b";
					// trailing '=' characters are lost, so "payload=ab==" gives "ab".
					StringBuilder builder = new StringBuilder(parts[1]);
					for(int i=2;i < parts.length;i++) {
						builder.append("=");
						builder.append(parts[i]);
					}
					this.setPayload(builder.toString());;
					break;
					
				/*
				 * refund requisite block
				 */
				case "refundDeclineReason":
					if(parts.length > 1) {
						this.setRefundDeclineReason(parts[1]);
					}
					break;
				case "refundStatus":
					if(parts.length > 1) {
						this.setRefundStatus(parts[1]);
					}
					break;
					
				};
				// A separator resets the entry buffer for the next key; '#' records its own index
				// as the end and stops.
				if(aBuffer[currIdx] ==(byte)0x10) {
					numOffset = 0;
				}
				else {
					setFieldEndIdx(currIdx);
					return;
				}
			}	
			else {
				// Capacity is checked before each write and at most one byte is written per step,
				// so doubling always leaves room.
				if(numOffset == buf.length) {
					buf = Arrays.copyOf(buf, buf.length * 2);
				}
				// A 0x13 directly before '&' acts as an escape: only the '&' is stored and the
				// 0x13 skipped. Near the end of the buffer, or before any other byte, the 0x13 is
				// stored as is.
				if(aBuffer[currIdx] == (byte)0x13 && currIdx < (aBuffer.length - 3) && aBuffer[currIdx + 1] == (byte)0x26) {
					buf[numOffset] = aBuffer[currIdx + 1];
					numOffset ++;
					currIdx ++;
				}
				else {
					buf[numOffset] = aBuffer[currIdx];
					numOffset ++;
				}
			}
			currIdx ++;
		}
	}
	


	/**
	 * Entry order here is fixed, while the parser accepts any order. Example with only defaults
	 * set: "&b", then serviceId=1, templateVersion=01, qrcType=02 and the Alias entry, each
	 * followed by 0x10, then "imageType=0#".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("&b");
		builder.append("serviceId=" + getServiceId());
		builder.append((char)0x10);
		builder.append("templateVersion=" + getTemplateVersion());
		builder.append((char)0x10);
		builder.append("qrcType=" + getQrcType());
		builder.append((char)0x10);
		// Optional entries are written only when non-null and non-empty, each followed by 0x10;
		// the last entry, imageType, is followed by '#' instead of a separator.
		if(qrcId != null && !qrcId.isEmpty()) {
			builder.append("qrcId=" + getQrcId());
			builder.append((char)0x10);
		}
		if(TID != null && !TID.isEmpty()) {
			builder.append("TID=" + getTID());
			builder.append((char)0x10);
		}
		if(paymentPurpose != null && !paymentPurpose.isEmpty()) {
			builder.append("paymentPurpose=" + getPaymentPurpose());
			builder.append((char)0x10);
		}
		if(codeExpiration != null && !codeExpiration.isEmpty()) {
			builder.append("codeExpiration=" + getCodeExpiration());
			builder.append((char)0x10);
		}
		if(alias != null && !alias.isEmpty()) {
			builder.append("Alias=" + getAlias());
			builder.append((char)0x10);
		}
		
		
		if(RAccount != null && !RAccount.isEmpty()) {
			builder.append("RAccount=" + getRAccount());
			builder.append((char)0x10);
		}
		
		if(RAcctCategory != null && !RAcctCategory.isEmpty()) {
			builder.append("RAcctCategory=" + getRAcctCategory());
			builder.append((char)0x10);
		}
		if(RAddress != null && !RAddress.isEmpty()) {
			builder.append("RAddress=" + getRAddress());
			builder.append((char)0x10);
		}
		
		if(RName != null && !RName.isEmpty()) {
			builder.append("RName=" + getRName());
			builder.append((char)0x10);
		}
		if(RPAM != null && !RPAM.isEmpty()) {
			builder.append("RPAM=" + getRPAM());
			builder.append((char)0x10);
		}
		
		
		if(iRecipientIdentificationType != null && !iRecipientIdentificationType.isEmpty()) {
			builder.append("iRecipientIdentificationType=" + getiRecipientIdentificationType());
			builder.append((char)0x10);
		}
		if(refundStatus != null && !refundStatus.isEmpty()) {
			builder.append("refundStatus=" + getRefundStatus());
			builder.append((char)0x10);
		}
		
		if(sRecipientIdentityNumber != null && !sRecipientIdentityNumber.isEmpty()) {
			builder.append("sRecipientIdentityNumber=" + getsRecipientIdentityNumber());
			builder.append((char)0x10);
		}
		if(refundDeclineReason != null && !refundDeclineReason.isEmpty()) {
			builder.append("refundDeclineReason=" + getRefundDeclineReason());
			builder.append((char)0x10);
		}
		
		
		builder.append("imageType=" + getImageType());
		builder.append("#");
		String value = builder.toString();
		QuaralixLogger.writeLogMessage("toString SFID_b = "+ value);
		return value;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public String getQrcType() {
		return qrcType;
	}

	public void setQrcType(String qrcType) {
		this.qrcType = qrcType;
	}

	public String getPaymentPurpose() {
		return paymentPurpose;
	}

	public void setPaymentPurpose(String paymentPurpose) {
		this.paymentPurpose = paymentPurpose;
	}

	public String getQrcId() {
		return qrcId;
	}

	public void setQrcId(String qrcId) {
		this.qrcId = qrcId;
	}

	public String getCodeExpiration() {
		return codeExpiration;
	}

	public void setCodeExpiration(String codeExpiration) {
		this.codeExpiration = codeExpiration;
	}

	public int getImageType() {
		return imageType;
	}

	public void setImageType(int imageType) {
		this.imageType = imageType;
	}

	public String getTemplateVersion() {
		return templateVersion;
	}

	public void setTemplateVersion(String templateVersion) {
		this.templateVersion = templateVersion;
	}
}
