package ru.fenvavo.mpos.service.hardware.converter.marking;

// Типы маркировки товаров.
enum GoodsMarkingType {
    UNKNOWN,    // неизвестный тип маркировки
    EAN_8,      // штрих код 8 символов
    EAN_13,     // штрих код 13 символов
    ITF_14,     // штрих код 14 символов
    /**
     * The check order in GoodsMarkingRecognition, not the order of these constants, settles
     * overlaps.
     */
    GS1,        // штрих код переменной длинны
    GS1_29,     // код 29 символов
    GS1_20,     // серийный номер 20 символов
    GS1_68,     // код 68 символов
    GS1_150     // код 150 символов
}
