/*
 * Wraps the ApplicationId that LoadAidCommand reads to choose the contact or contactless kernel;
 * it is built only through Builder.build().
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.ApplicationId;

/**
 * The AID to add to the kernels.
 */
public class LoadAidCommandData extends CommandData {

    private final ApplicationId applicationId;

    private LoadAidCommandData(Builder builder) {
        this.applicationId = builder.applicationId;
    }

    public ApplicationId getApplicationId() {
        return applicationId;
    }

    @Override
    public String toString() {
        // The text comes from ApplicationId's own toString; a null id prints "applicationId:
        // null".
        return "applicationId: " + applicationId;
    }

    public static class Builder {
        private final ApplicationId applicationId;

        /**
         * The id is stored as given, without checks.
         */
        public Builder(ApplicationId applicationId) {
            this.applicationId = applicationId;
        }

        public LoadAidCommandData build() {
            return new LoadAidCommandData(this);
        }
    }
}
