/*
 * Holds one asynchronous transaction answer: an answer type fixed at construction, plus an
 * optional payload, QR code id, status, TID and a refund status that can also be set from text.
 */
package ru.quaralix.paygate.sbp.common;

public class AsyncTransactionAnswer {

	public int getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(int refund_status) {
		this.refundStatus = refund_status;
	}

	/**
	 * Parses the text as a decimal integer; any failure, such as null or "abc", stores -1 instead
	 * of throwing.
	 */
	public void setRefundStatus(String refund_status) {
		try {
			this.refundStatus = Integer.valueOf(refund_status);
		}
		catch (Exception ignore) {
			this.refundStatus = -1;
		}
	}

	public int getAnswerType() {
		return answerType;
	}
	public void setAnswerType(int answerType) {
		this.answerType = answerType;
	}
	public String getPayLoad() {
		return payLoad;
	}
	public void setPayLoad(String payLoad) {
		this.payLoad = payLoad;
	}
	public String getQrcId() {
		return qrcId;
	}
	public void setQrcId(String qrcId) {
		this.qrcId = qrcId;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTID() {
		return TID;
	}
	public void setTID(String tID) {
		TID = tID;
	}
	public AsyncTransactionAnswer(int answerType) {
		super();
		this.answerType = answerType;
	}
	/**
	 * Passes answerCode to the one-argument constructor, so it ends up in answerType; refundStatus
	 * keeps its default 0.
	 */
	public AsyncTransactionAnswer(int answerCode, String payLoad, String qrcId, String transactionStatus, String TID) {
		this(answerCode);
		this.payLoad = payLoad;
		this.qrcId = qrcId;
		this.status = transactionStatus;
		this.TID = TID;
	}
	int refundStatus;
	int answerType;
	String payLoad;
	String qrcId;
	String status;
	String TID;
}
