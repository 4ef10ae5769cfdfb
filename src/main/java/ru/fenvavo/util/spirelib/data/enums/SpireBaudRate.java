/*
 * Maps each supported baud rate, plus a DEFAULT entry, to the numeric type code that getBaudType
 * returns.
 */
package ru.fenvavo.util.spirelib.data.enums;

public enum SpireBaudRate {

    DEFAULT(0x00),
    /**@value 9600*/
    _9600(0x01),
    /**@value 19200*/
    _19200(0x02),
    /**@value 57600*/
    _57600(0x03),
    /**@value 115200*/
    _115200(0x04);

    int baudType;

    SpireBaudRate(int baudType)
    {
        this.baudType = baudType;
    }

    public int getBaudType()
    {
        return baudType;
    }
}
