package ru.fenvavo.aisino_a90lib.convert;

/**
 * Расширение конвертера поддержкой Null-значений
 *
 * @param <From> конвертируемый даннный
 * @param <To>   результрующие данные после конвертации
 */
public abstract class NullableConverter<From, To> implements Converter<From, To> {

    /**
     * Оборачивает текущий конвертер так что бы он возвращал {@code` null`} когда в конвертор пришло {@code` null`} значение.
     *
     * @return обернутый конвертер
     */
    public Converter<From, To> wrapNull() {
        // Null maps to null without calling convert, so subclasses may assume their input is
        // non-null.
        return from -> from == null ? null : convert(from);
    }

    /**
     * Оборачивает текущий конвертер так что бы он выбрасывал {@link NullPointerException} если в него пришло {@code` null`} значение
     *
     * @return обернутый конвертер
     */
    public Converter<From, To> checkNull() {
        return
                (from) -> {
                    // Throwing a null reference raises NullPointerException, so this fails before
                    // convert is reached.
                    if (from == null) throw null;
                    else return convert(from);
                };
    }


}
