package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

/**
 * A repeat of a printed check: how many copies and the stub of the check to repeat.
 */
public class InternalRepeatData extends InternalData {

    private final int repeatsNumber;
    private final InternalStubData stubData;

    public InternalRepeatData(int repeatsNumber, InternalStubData stubData) {
        super();
        this.repeatsNumber = repeatsNumber;
        this.stubData = stubData;
    }

    public int getRepeatsNumber() {
        return repeatsNumber;
    }

    public InternalStubData getStubData() {
        return stubData;
    }
}
