/*
 * Accepts the file save call and returns 0 without writing anything or reading the buffer.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.stub;

import ru.fenvavo.aisino_a90lib.helper.api.device.FileExApiInterface;

public class FileExApiStub implements FileExApiInterface {

    @Override
    public int SaveWholeFileEx_Api(String fileName, byte[] buffer, int len) {
        return 0;
    }
}
