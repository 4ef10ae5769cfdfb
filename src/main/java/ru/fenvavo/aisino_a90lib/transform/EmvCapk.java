/*
 * Holds a key record in fixed-size byte arrays and packs it to and from a flat byte layout for
 * StructInterface. toBytes writes the fields in declaration order, encodes each length as a 4-byte
 * int through CommonConvert, and pads the total to a multiple of 4. size() computes the same
 * length from the current array sizes, and toBean reads the same layout back. All three use the
 * arrays' actual lengths, so replacing an array through a setter with one of another length
 * changes the layout on both sides.
 */
package ru.fenvavo.aisino_a90lib.transform;

import com.vanstone.base.interfaces.StructInterface;
import com.vanstone.utils.ByteUtils;
import com.vanstone.utils.CommonConvert;

public class EmvCapk implements StructInterface {

    /**
     * With the default lengths the packed size is 5+1+1+1+4+248+4+3+3+20 = 290 bytes, padded to
     * 292.
     */
    private byte[] RID = new byte[5];
    private byte KeyID;
    private byte HashInd;
    private byte ArithInd;
    private int ModulLen;
    private byte[] Modul = new byte[248];
    private int ExponentLen;
    private byte[] Exponent = new byte[3];
    private byte[] ExpDate = new byte[3];
    private byte[] CheckSum = new byte[20];

    public EmvCapk() {

    }

    /**
     * Array arguments go through ByteUtils.memcpy with the preallocated field array as target. The
     * setters instead store the caller's array reference directly.
     */
    public EmvCapk(byte[] RID, byte KeyID, byte HashInd, byte ArithInd, int ModulLen, byte[] Modul, int ExponentLen, byte[] Exponent,
                   byte[] ExpDate, byte[] CheckSum) {
        ByteUtils.memcpy(this.RID, RID);
        this.KeyID = KeyID;
        this.HashInd = HashInd;
        this.ArithInd = ArithInd;
        this.ModulLen = ModulLen;
        ByteUtils.memcpy(this.Modul, Modul);
        this.ExponentLen = ExponentLen;
        ByteUtils.memcpy(this.Exponent, Exponent);
        ByteUtils.memcpy(this.ExpDate, ExpDate);
        ByteUtils.memcpy(this.CheckSum, CheckSum);
    }

    public byte[] getRID() {
        return RID;
    }

    public void setRID(byte[] rID) {
        this.RID = rID;
    }

    public byte getKeyID() {
        return KeyID;
    }

    public void setKeyID(byte keyID) {
        this.KeyID = keyID;
    }

    public byte getHashInd() {
        return HashInd;
    }

    public void setHashInd(byte hashInd) {
        this.HashInd = hashInd;
    }

    public byte getArithInd() {
        return ArithInd;
    }

    public void setArithInd(byte arithInd) {
        this.ArithInd = arithInd;
    }

    public int getModulLen() {
        return ModulLen;
    }

    public void setModulLen(int modulLen) {
        this.ModulLen = modulLen;
    }

    public byte[] getModul() {
        return Modul;
    }

    public void setModul(byte[] modul) {
        this.Modul = modul;
    }

    public int getExponentLen() {
        return ExponentLen;
    }

    public void setExponentLen(int exponentLen) {
        this.ExponentLen = exponentLen;
    }

    public byte[] getExponent() {
        return Exponent;
    }

    public void setExponent(byte[] exponent) {
        this.Exponent = exponent;
    }

    public byte[] getExpDate() {
        return ExpDate;
    }

    public void setExpDate(byte[] expDate) {
        this.ExpDate = expDate;
    }

    public byte[] getCheckSum() {
        return CheckSum;
    }

    public void setCheckSum(byte[] checkSum) {
        this.CheckSum = checkSum;
    }

    @Override
    public byte[] toBytes() {

        byte[] data = new byte[size()];

        int offset = 0;
        byte[] RID = this.RID;
        System.arraycopy(RID, 0, data, offset, RID.length);
        offset += RID.length;
        byte[] KeyID = {this.KeyID};
        System.arraycopy(KeyID, 0, data, offset, 1);
        offset += 1;
        byte[] HashInd = {this.HashInd};
        System.arraycopy(HashInd, 0, data, offset, 1);
        offset += 1;
        byte[] ArithInd = {this.ArithInd};
        System.arraycopy(ArithInd, 0, data, offset, 1);
        offset += 1;
        // The length is encoded with CommonConvert.intToBytes, and the offset advances by a fixed
        // 4, matching the 4 counted in size(); toBean decodes it with bytesToInt.
        byte[] ModulLen = CommonConvert.intToBytes(this.ModulLen);
        System.arraycopy(ModulLen, 0, data, offset, ModulLen.length);
        offset += 4;
        byte[] Modul = this.Modul;
        System.arraycopy(Modul, 0, data, offset, Modul.length);
        offset += Modul.length;
        byte[] ExponentLen = CommonConvert.intToBytes(this.ExponentLen);
        System.arraycopy(ExponentLen, 0, data, offset, ExponentLen.length);
        offset += 4;
        byte[] Exponent = this.Exponent;
        System.arraycopy(Exponent, 0, data, offset, Exponent.length);

        offset += Exponent.length;
        byte[] ExpDate = this.ExpDate;
        System.arraycopy(ExpDate, 0, data, offset, ExpDate.length);
        offset += ExpDate.length;
        byte[] CheckSum = this.CheckSum;
        System.arraycopy(CheckSum, 0, data, offset, CheckSum.length);
        offset += CheckSum.length;
        // With the default lengths the offset is 290 here, so 2 zero bytes are written to reach
        // 292, the size() result.
        if (offset % 4 != 0) {
            System.arraycopy(new byte[4 - offset % 4], 0, data, offset, 4 - offset % 4);
        }

        return data;

    }

    @Override
    public int size() {
        int size = 0;
        size += RID.length;
        size += 1;
        size += 1;
        size += 1;
        size += 4;
        size += Modul.length;
        size += 4;
        size += Exponent.length;
        size += ExpDate.length;
        size += CheckSum.length;
        // Rounds up to a multiple of 4: 290 % 4 = 2, so 2 bytes are added, giving 292.
        if (size % 4 != 0) {
            size += 4 - size % 4;
        }
        return size;
    }

    @Override
    public void toBean(byte[] data) {

        // Field lengths are taken from the current arrays, so data must hold at least the unpadded
        // 290 bytes for the defaults, or System.arraycopy throws. Trailing padding is ignored, and
        // new arrays replace the old ones.
        int offset = 0;
        byte[] RID = new byte[this.RID.length];
        System.arraycopy(data, offset, RID, 0, RID.length);
        this.RID = RID;
        offset += this.RID.length;
        byte[] KeyID = new byte[1];
        System.arraycopy(data, offset, KeyID, 0, 1);
        this.KeyID = KeyID[0];
        offset += 1;
        byte[] HashInd = new byte[1];
        System.arraycopy(data, offset, HashInd, 0, 1);
        this.HashInd = HashInd[0];
        offset += 1;
        byte[] ArithInd = new byte[1];
        System.arraycopy(data, offset, ArithInd, 0, 1);
        this.ArithInd = ArithInd[0];
        offset += 1;
        byte[] ModulLen = new byte[4];
        System.arraycopy(data, offset, ModulLen, 0, 4);
        this.ModulLen = CommonConvert.bytesToInt(ModulLen);
        offset += 4;
        byte[] Modul = new byte[this.Modul.length];
        System.arraycopy(data, offset, Modul, 0, Modul.length);
        this.Modul = Modul;
        offset += this.Modul.length;
        byte[] ExponentLen = new byte[4];
        System.arraycopy(data, offset, ExponentLen, 0, 4);
        this.ExponentLen = CommonConvert.bytesToInt(ExponentLen);
        offset += 4;
        byte[] Exponent = new byte[this.Exponent.length];
        System.arraycopy(data, offset, Exponent, 0, Exponent.length);
        this.Exponent = Exponent;
        offset += this.Exponent.length;
        byte[] ExpDate = new byte[this.ExpDate.length];
        System.arraycopy(data, offset, ExpDate, 0, ExpDate.length);
        this.ExpDate = ExpDate;
        offset += this.ExpDate.length;
        byte[] CheckSum = new byte[this.CheckSum.length];
        System.arraycopy(data, offset, CheckSum, 0, CheckSum.length);
        this.CheckSum = CheckSum;
    }

}
