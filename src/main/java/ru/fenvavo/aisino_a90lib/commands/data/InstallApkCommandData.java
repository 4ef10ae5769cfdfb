/*
 * Holds an APK file path and a package name. The Builder's constructor requires both, and the
 * getters return them unchanged.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

/**
 * Path of the APK to install and its package name.
 */
public class InstallApkCommandData extends CommandData {

    private final String filePath;
    private final String packageName;

    private InstallApkCommandData(Builder builder) {
        this.filePath = builder.filePath;
        this.packageName = builder.packageName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        // Null values print as "null", as in "filePath: null, packageName: null"; neither string
        // is checked here.
        return "filePath: " + filePath + ", " + "packageName: " + packageName;
    }

    public static class Builder {
        private final String filePath;
        private final String packageName;

        /**
         * Argument order matters: both are Strings, so swapping them compiles unnoticed.
         */
        public Builder(String filePath, String packageName) {
            this.filePath = filePath;
            this.packageName = packageName;
        }

        public InstallApkCommandData build() {
            return new InstallApkCommandData(this);
        }
    }
}
