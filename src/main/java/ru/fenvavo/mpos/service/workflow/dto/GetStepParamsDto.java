/*
 * Holds a request for one work flow step's parameters. Both constructors fix the step name and
 * work flow type, while login and session are left null and are set afterwards through their
 * setters.
 */
package ru.fenvavo.mpos.service.workflow.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;

/**
 * Asks for the parameters of one step of the payment work flow. The service fills the session fields.
 */
public class GetStepParamsDto extends DataTransferObject {

    private final String step;
    private final WorkFlowType workFlowType;
    private String login;
    private String session;

    /**
     * Delegates to the two-argument constructor, so the type defaults to PAYMENT.
     */
    public GetStepParamsDto(String step) {
        this(step, WorkFlowType.PAYMENT);
    }

    public GetStepParamsDto(String step, WorkFlowType workFlowType) {
        this.step = step;
        this.workFlowType = workFlowType;
    }

    public String getStep() {
        return step;
    }

    public WorkFlowType getWorkFlowType() {
        return workFlowType;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

}
