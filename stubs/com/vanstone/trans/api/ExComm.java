// Stand-in for the external serial exchange hook of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.trans.api;

public class ExComm {

    public interface IRs232Oper {
        int portSends(byte[] buffer, int length);

        int portRecvs(byte[] buffer, int length);

        int portSetBaud(int baud, int dataBits, int parity, int stopBits);
    }

    private static IRs232Oper rs232Oper;

    public static void setRs232Oper(IRs232Oper oper) {
        rs232Oper = oper;
    }
}
