/*
 * Forwards whole-file saves to the static FileExApi call and returns its status unchanged. It logs
 * the file name and the caller's iDataLen, not cBufData.length, and never the data itself.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.real;

import com.vanstone.trans.api.FileExApi;

import ru.fenvavo.aisino_a90lib.helper.api.device.FileExApiInterface;
import ru.fenvavo.logger.Logger;

public class FileExApiProxy implements FileExApiInterface {

    @Override
    public int SaveWholeFileEx_Api(String FileName, byte[] cBufData, int iDataLen) {
        Logger.i("SaveWholeFileEx_Api, FileName: %s, length: %s", FileName, iDataLen);
        return FileExApi.SaveWholeFileEx_Api(FileName, cBufData, iDataLen);
    }
}
