/*
 * Frames serial command packets as one SOH byte, a big-endian two-byte data length and that many
 * data bytes, and parses the data bytes into a DataField. A packet is built either from received
 * bytes, where the length header decides how many bytes become data, or from an ASCII string to be
 * sent, where the length is taken from the string.
 */
package ru.quaralix.arcus2;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class CommandPacket
{
    private byte SOH = 0x01;
    private short len;
    private byte[] dataRaw;
    private DataField data;

    public CommandPacket(byte[] packet)
    {
        if ( packet == null || packet.length < 3 )
        {
            throw new IllegalArgumentException("command packet too short");
        }
        // ByteBuffer reads big-endian by default, so header bytes 0x00 0x05 give len 5.
        len = ByteBuffer.wrap(new byte[]{packet[1], packet[2]}).getShort();
        Log.d("RS232","command packet len=" + len);
        // A set high bit makes len negative and is rejected, as is a length beyond the bytes after
        // the header; extra trailing bytes are ignored.
        if ( len < 0 || len > packet.length - 3 )
        {
            throw new IllegalArgumentException("command packet len out of range: " + len);
        }
        dataRaw = new byte[len];
        System.arraycopy(packet, 3, dataRaw, 0, dataRaw.length);
        processDataField();
    }

    public CommandPacket(String dataFieldString)
    {
        setData( dataFieldString );
    }

    public byte[] getAsByteArr()
    {
        byte[] result = new byte[1 + 2 + dataRaw.length];
        result[0] = SOH;
        // The length goes out high byte first, matching the parsing constructor: len 300 (0x012C)
        // becomes bytes 0x01 and 0x2C.
        result[1] = (byte) ((len & 0xFF00) >> 8);
        result[2] = (byte)  (len & 0x00FF);
        System.arraycopy(dataRaw, 0, result, 1+2, dataRaw.length);

        Log.d("RS232", "getAsByteArr " + Common.bytesArrToHexStr(result));
        return result;
    }

    private void processDataField()
    {
        data = new DataField(dataRaw);
    }

    public DataField getData()
    {
        return data;
    }

    public void setData(String dataFieldString)
    {
        // Null or empty input changes nothing.
        if ( dataFieldString != null && !dataFieldString.isEmpty())
        {
            byte[] packet = dataFieldString.getBytes(Charset.forName("ASCII"));
            if ( packet.length > 0 )
            {
                dataRaw = new byte[packet.length];
                System.arraycopy(packet, 0, dataRaw, 0, packet.length);
                len = (short)dataRaw.length;

                data = new DataField(dataRaw);
            }
        }
    }
}
