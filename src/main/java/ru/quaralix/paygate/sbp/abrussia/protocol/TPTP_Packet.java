/*
 * Pairs a header with a body. The byte-array constructor parses the header first, because the body
 * parser needs the header length as the offset where body data begins. It logs the response code
 * and the remaining length along the way.
 */
package ru.quaralix.paygate.sbp.abrussia.protocol;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

public class TPTP_Packet{
    private TPTP_Header header;
    private TPTP_Body body;

    public TPTP_Header getHeader() {
        return header;
    }

    public void setHeader(TPTP_Header header) {
        this.header = header;
    }

    public TPTP_Body getBody() {
        return body;
    }

    public void setBody(TPTP_Body body) {
        this.body = body;
    }

    public TPTP_Packet(final TPTP_Header header, final TPTP_Body body){
        setHeader(header);
        setBody(body);
    }

    public TPTP_Packet(final byte[] sourceBuffer){
        setHeader(new TPTP_Header(sourceBuffer));
        QuaralixLogger.writeLogMessage("Код ответа заголовка: "+header.getResponseCode());
        // For a parsed header this is always 49, so a 60-byte buffer leaves 11 bytes for the body.
        int headerLength = this.header.getHeaderLength();
        QuaralixLogger.writeLogMessage(String.format("Длина заголовка: [%d], длина оставшихся данных [%d]", header.getHeaderLength(), sourceBuffer.length - header.getHeaderLength()));
        setBody(new TPTP_Body(sourceBuffer, headerLength));
    }
}
