// Stand-in for the FileExApi of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.trans.api;

public class FileExApi {
    public static int SaveWholeFileEx_Api(String fileName, byte[] data, int length) {
        return 0;
    }

}
