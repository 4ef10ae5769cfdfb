package ru.fenvavo.aisino_a90lib.helper.api.device;

/**
 * A90Library.jar Data Structure:
 * FileEx.bsm
 */
public interface FileExApiInterface {

    /**
     * Function name FUNC( SaveWholeFileEx_ Api);
     * <p>
     * [Function Descr]
     * Store
     * <p>
     * [Parameter]
     * FileName   File name
     * Buff       Data to store
     * len        Data length
     * <p>
     * [Return]
     * int
     */
    int SaveWholeFileEx_Api(String FileName, byte[] Buff, int len);
}
