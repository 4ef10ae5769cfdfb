package ru.fenvavo.aisino_a90lib.convert;

/**
 * Merchant category code (tag 9F15, four digits) to the transaction category code (tag 9F53), as
 * the hex of its one ASCII letter: cash (C) for ATMs and manual cash, hotel (H), transportation
 * (T), hospital (O) and retail (R) for everything else.
 */
public class TransactionCategoryCodeConverter extends NullableConverter<String, String> {

    @Override
    public String convert(String merchantCategoryCode) {
        char category;
        switch (merchantCategoryCode.trim()) {
            case "6010":
            case "6011":
                category = 'C';
                break;
            case "7011":
                category = 'H';
                break;
            case "4111":
            case "4112":
            case "4121":
            case "4131":
            case "4784":
                category = 'T';
                break;
            case "8062":
                category = 'O';
                break;
            default:
                category = 'R';
        }
        return String.format("%02X", (int) category);
    }
}
