/*
 * Wraps a test-session response with its result type, text and code as output data.
 */
package ru.fenvavo.mpos.service.configuration.data;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.network.TestSessionResponse;

/**
 * Test session data.
 */
public class TestSessionOutputData extends BaseOutputData<TestSessionResponse> {

    /**
     * The argument order already matches the base constructor's, so nothing is reordered in the
     * super call.
     */
    public TestSessionOutputData(ResultType resultType, String resultString,
                                 TestSessionResponse data, String resultCode) {
        super(resultType, resultString, data, resultCode);
    }
}
