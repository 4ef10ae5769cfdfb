/*
 * Picks one of the four languages from the locale string of the context's resources, defaulting to
 * English.
 */
package ru.fenvavo.aisinoprinterlib.dictionary;

import android.content.Context;

public class SelectLanguageManager {

    /**
     * определение ресурсной локали
     *
     * @param context контекст приложения
     * @return ресурсная локаль приложения
     */
    public Language getResourcesLanguage(Context context) {
        // A locale such as ru_RU prints as "ru_RU" and contains "ru_"; a bare "ru" has no
        // underscore and falls through to EN, as does a null context.
        String loc = (context != null) ? context.getResources().getConfiguration().locale.toString() : null;
        if (loc != null && loc.contains("ru_")) return Language.RU;
        if (loc != null && loc.contains("tk_")) return Language.TK;
        if (loc != null && loc.contains("hy_")) return Language.HY;
        return Language.EN;
    }
}
