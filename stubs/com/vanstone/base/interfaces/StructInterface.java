// Stand-in for the struct marshalling interface of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.base.interfaces;

public interface StructInterface {

    byte[] toBytes();

    int size();

    void toBean(byte[] data);
}
