/*
 * Holds two workflow lists from the authorization reply, under "Payment" and "Register". Each list
 * holds WorkFlowElement entries giving a name, a first-step value and a Catalogs block, which
 * nests a count and a list of named Catalog entries. Every list getter here removes null elements
 * from its stored list in place before returning it, and returns null when the list was never set.
 */
package ru.fenvavo.mpos.service.network.api_5.common.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class WorkFlowModel {

    @Expose
    @SerializedName("Payment")
    private List<WorkFlowElement> paymentWorkflow;

    @Expose
    @SerializedName("Register")
    private List<WorkFlowElement> registerWorkflow;

    public List<WorkFlowElement> getPaymentWorkflow() {
        // Example: [x, null] is shrunk to [x] in the stored list, so later calls see the same
        // result.
        if (paymentWorkflow != null) {
            paymentWorkflow.removeAll(Collections.singleton(null));
        }
        return paymentWorkflow;
    }

    public List<WorkFlowElement> getRegisterWorkflow() {
        if (registerWorkflow != null) {
            registerWorkflow.removeAll(Collections.singleton(null));
        }
        return registerWorkflow;
    }

    /**
     * Модель, содержащая информацию о workFlow
     */
    public static class WorkFlowElement {

        /**
         * Kept as a plain string; nothing here resolves it against the other elements.
         */
        @Expose
        @SerializedName("@fstep")
        private String firstStep;

        @Expose
        @SerializedName("@nm")
        private String name;

        @Expose
        @SerializedName("Catalogs")
        private Catalogs catalogs;

        public String getFirstStep() {
            return firstStep;
        }

        public Catalogs getCatalogs() {
            return catalogs;
        }

        public String getName() {
            return name;
        }
    }

    public static class Catalogs {

        @Expose
        @SerializedName("count")
        private Long count;

        @Expose
        @SerializedName("Catalog")
        private List<Catalog> catalogs;

        public Long getCount() {
            return count;
        }

        public List<Catalog> getCatalogs() {
            if (catalogs != null) {
                catalogs.removeAll(Collections.singleton(null));
            }
            return catalogs;
        }
    }

    public static class Catalog {
        @Expose
        @SerializedName("@nm")
        private String name;

        public String getName() {
            return name;
        }
    }
}
