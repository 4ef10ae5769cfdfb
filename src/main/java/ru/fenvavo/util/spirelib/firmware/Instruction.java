package ru.fenvavo.util.spirelib.firmware;

import ru.fenvavo.util.spirelib.firmware.data.BaseDto;

/**
 * Данный класс представляет инструкцию, с помощью которой можно сохранить секцию в файл
 */
public abstract class Instruction<T extends BaseDto> implements Creatable<T> {

    /**
     * Имя файла в который сохранится секция
     */
    protected String fileName = "unknown";

    /**
     * Данный обьект является билдером
     */
    protected StringBuilder builder = null;

    @Override
    public String getName() {
        return fileName;
    }

    /**
     * Данный метод добавляет перев строки в тело инструкции
     */
    protected void addEnter() {
        if (builder != null) {
            builder.append(ServiceVarible.ENTER.getServiceValue());
        }
    }

    /**
     * Данный метод возвращает результат работы в виде массива байта
     */
    protected byte[] getResultData() {
        // Returns null rather than an empty array when no body was built, so callers must check
        // for null. The text is encoded with the platform default charset.
        if (builder != null && builder.length() > 0) {
            return builder.toString().getBytes();
        }
        return null;
    }

}
