package ru.fenvavo.cardreaderlib.data;

public class CheckKcvResultData {
    /**
     * Boxed Boolean, so the result can be null as well as true or false. In that case toString
     * prints "CheckKcvResult: null".
     */
    private final Boolean isKcvCorrect;

    /**
     * Контейнер результата проверки KCV
     *
     * @param isKcvCorrect Результат проверки, true - KCV заданного ключа совпадает
     *                     с KCV переданным на сервер.
     */
    public CheckKcvResultData(Boolean isKcvCorrect) {
        this.isKcvCorrect = isKcvCorrect;
    }

    public Boolean isKcvCorrect() {
        return isKcvCorrect;
    }

    @Override
    public String toString() {
        return String.format("CheckKcvResult: %s", String.valueOf(isKcvCorrect));
    }
}
