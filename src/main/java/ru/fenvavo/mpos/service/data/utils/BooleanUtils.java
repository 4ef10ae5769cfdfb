package ru.fenvavo.mpos.service.data.utils;

public class BooleanUtils {

    /**
     * The first argument becomes the highest bit. For example, (true, false, true) gives 0b101 =
     * 5. A null element throws on unboxing.
     */
    public static int booleanArrayToInteger(Boolean... booleans) {
        int result = 0;

        for (boolean b : booleans) {
            // shift the result left by one bit
            result <<= 1;

            if (b) {
                // set the lowest bit
                result++;
            }
        }

        return result;
    }

}
