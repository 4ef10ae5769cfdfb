package ru.fenvavo.aisino_common.handlers;


/**
 * Told when the keys were erased.
 */
public interface EraseKeysCallbackHandler extends ErrorCallback {

    void onKeysErased();
}
