/*
 * Resolves a build model string to one of three terminal models by exact, case-sensitive equality.
 * Any other string, including null, yields null.
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum DeviceModel {
    A70("A70"),
    A80("A80"),
    A90("A90");

    private final String model;

    DeviceModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public static DeviceModel getByBuildModel(final String buildModel) {
        for (DeviceModel model : DeviceModel.values()) {
            if (model.getModel().equals(buildModel)) {
                return model;
            }
        }
        return null;
    }

}
