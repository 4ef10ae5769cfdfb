/*
 * Holds the outcome of a connection check in one of two shapes: one constructor carries an online
 * registration flag and a list of LanguageModel entries, the other carries only a
 * CheckConnectionErrorReason. Each constructor leaves the other shape's fields null, so callers
 * must read the getters that match how the object was built.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.CheckConnectionErrorReason;
import ru.fenvavo.mpos.service.configuration.LanguageModel;

public class CheckConnectionResult extends BaseResult {

    private Boolean onlineRegistration;
    private List<LanguageModel> languages;
    private final CheckConnectionErrorReason reason;

    public CheckConnectionResult(ResultType resultType, String message, String details,
                                 Boolean onlineRegistration, List<LanguageModel> languages) {
        super(resultType, message, details);
        this.onlineRegistration = onlineRegistration;
        this.languages = languages;
        // Because reason is final, this constructor must assign it explicitly, and null is what
        // getReason returns for this form.
        this.reason = null;
    }

    public CheckConnectionResult(ResultType resultType, String message, String details, CheckConnectionErrorReason reason) {
        super(resultType, message, details);
        this.reason = reason;
    }

    public CheckConnectionErrorReason getReason() {
        return reason;
    }

    /**
     * Returns a Boolean that is null for objects built with the reason constructor, so unboxing it
     * to boolean then throws NullPointerException.
     */
    public Boolean isOnlineRegistration() {
        return onlineRegistration;
    }

    public List<LanguageModel> getLanguages() {
        return languages;
    }
}
