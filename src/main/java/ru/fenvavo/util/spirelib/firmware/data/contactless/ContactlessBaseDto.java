package ru.fenvavo.util.spirelib.firmware.data.contactless;

import ru.fenvavo.util.spirelib.firmware.data.BaseDto;

/**
 * A block of the contactless configuration file. The id is the block number given when the block
 * is written; 0 means it has not been written.
 */
public abstract class ContactlessBaseDto extends BaseDto {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
