/*
 * Holds only the package name of the app to remove, supplied to the Builder's constructor and
 * returned by getPackageName.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

/**
 * Package to uninstall.
 */
public class UninstallApkCommandData extends CommandData {

    private final String packageName;

    private UninstallApkCommandData(Builder builder) {
        this.packageName = builder.packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        // A null name prints as "packageName: null"; no check rejects it.
        return "packageName: " + packageName;
    }

    public static class Builder {
        private final String packageName;

        public Builder(String packageName) {
            this.packageName = packageName;
        }

        public UninstallApkCommandData build() {
            return new UninstallApkCommandData(this);
        }
    }
}
