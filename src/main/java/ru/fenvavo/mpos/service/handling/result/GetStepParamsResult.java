package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * The catalogs (choices) the host offers for the current work flow step.
 */
public class GetStepParamsResult<Catalog> extends BaseResult {

    private final List<Catalog> catalogs;

    public GetStepParamsResult(ResultType resultType, String message, String details, List<Catalog> catalogs) {
        super(resultType, message, details);
        this.catalogs = catalogs;
    }

    public List<Catalog> getCatalogs() {
        return catalogs;
    }
}
