package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;

/**
 * Outcome of sending or confirming the activation code; a confirmed activation carries the
 * currencies the host allows.
 */
public class ActivationSecondStepResult extends BaseResult {

    private final List<Currency> currencies;

    /**
     * The result code comes before the description, as the host's output gives them.
     */
    public ActivationSecondStepResult(ResultType resultType, String resultCode, String description, List<Currency> currencies) {
        super(resultType, description, resultCode);
        this.currencies = currencies;
    }

    public List<Currency> getCurrencies() {
        return currencies;
    }
}
