package ru.fenvavo.mpos.service.data.dynamic;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;

/**
 * Work flows the host defined for payment and for registration.
 */
public class WorkFlowDataHolder {

    private List<WorkFlow> paymentWorkFlowList = new ArrayList<>();
    private List<WorkFlow> registerWorkFlowList = new ArrayList<>();

    public synchronized List<WorkFlow> getPaymentWorkFlowList() {
        return paymentWorkFlowList;
    }

    /**
     * A null list is kept as an empty one.
     */
    public synchronized void setPaymentWorkFlowList(List<WorkFlow> paymentWorkFlowList) {
        this.paymentWorkFlowList = paymentWorkFlowList != null ? paymentWorkFlowList : new ArrayList<WorkFlow>();
    }

    public synchronized List<WorkFlow> getRegisterWorkFlowList() {
        return registerWorkFlowList;
    }

    /**
     * A null list is kept as an empty one.
     */
    public synchronized void setRegisterWorkFlowList(List<WorkFlow> registerWorkFlowList) {
        this.registerWorkFlowList = registerWorkFlowList != null ? registerWorkFlowList : new ArrayList<WorkFlow>();
    }

    synchronized void clearData() {
        paymentWorkFlowList = new ArrayList<>();
        registerWorkFlowList = new ArrayList<>();
    }
}
