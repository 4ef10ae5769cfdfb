/*
 * Decides whether the device looks rooted by running a chain of independent checks and returning
 * true at the first hit. Package-manager lookups search the RootConst lists of root, dangerous and
 * cloaking apps. File lookups probe the RootConst path lists for su, Superuser.apk and magisk.
 * Shell commands (getprop, mount, which su) are spawned and their output is parsed, and Build.TAGS
 * is inspected. The shell helpers wrap process output in a stream whose close also destroys the
 * process, so each reader must close what it opens.
 */
package ru.fenvavo.mpos.service.secure;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;

import java9.util.stream.Stream;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.utils.ArrayUtils;

public class RootDetector implements SecurityConstraintDetector {
    private final Context context;

    public RootDetector(Context context) {
        this.context = context;
    }

    @Override
    public boolean detect() {
        // Evaluated with short-circuit ||, so the shell-spawning checks further down run only when
        // every earlier check returned false; reordering changes which processes get started.
        return detectRootManagementApps() ||
                detectPotentiallyDangerousApps() ||
                detectRootCloakingApps() ||
                areDangerousFilesExist("su", "Superuser.apk", "magisk") ||
                checkForDangerousProperties() ||
                isRootPathsWritable() ||
                checkAndroidKernelSignatureMethod() ||
                checkSuExists();
    }

    /**
     * Same result as detect() plus a search for a busybox binary in the same path lists.
     */
    private boolean isRootedDeviceWithBusyBox() {
        return detect() ||
                areDangerousFilesExist("busybox");
    }

    private boolean detectRootManagementApps() {
        return checkPackagesBeInstalled(ArrayUtils.concat(RootConst.ourRootAppsPackages,
                RootConst.knownRootAppsPackages));
    }

    private boolean detectPotentiallyDangerousApps() {
        return checkPackagesBeInstalled(ArrayUtils.concat(RootConst.ourDangerousAppsPackages,
                RootConst.knownDangerousAppsPackages));
    }

    private boolean detectRootCloakingApps() {
        return checkPackagesBeInstalled(ArrayUtils.concat(RootConst.ourRootCloakingPackages,
                RootConst.knownRootCloakingPackages));
    }

    private boolean checkPackagesBeInstalled(String[] packages) {
        // A null or empty package list means nothing to look for, so it reports no violation.
        if (packages == null || packages.length == 0)
            return false;

        PackageManager packageManager = context.getPackageManager();

        for (String packageInfo : packages) {
            if (isPackageInstalled(packageInfo, packageManager))
                return true;
        }
        return false;
    }

    private boolean isPackageInstalled(String packageInfo, PackageManager packageManager) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and that
            // exception is the only "not installed" signal used here; flags 0 asks for no extra
            // detail.
            packageManager.getPackageInfo(packageInfo, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean areDangerousFilesExist(String... filesNames) {
        // Each file name is tried against every path in the combined list, e.g. su against each su
        // path and each executable path; a null combined list is treated as no violation.
        String[] pathsToCheck = ArrayUtils.concat(RootConst.suPaths, RootConst.getAllExecutablePaths());
        if(pathsToCheck == null)
            return false;
        return Stream.of(filesNames)
                .anyMatch(fileName -> isDangerousFileExists(pathsToCheck, fileName));
    }

    private boolean isDangerousFileExists(String[] pathsToCheck, String fileName) {
        for (String path : pathsToCheck) {
            if (new File(path, fileName).exists()) {
                return true;
            }
        }
        return false;
    }

    private boolean checkForDangerousProperties() {

        // Values include the brackets because getprop prints lines as [name]: [value]. A line
        // matches when it contains both the name and the value as substrings, so "[ro.secure]:
        // [0]" matches.
        Map<String, String> dangerousProperties = new HashMap<String, String>() {{
            put("ro.debuggable", "[1]");
            put("ro.secure", "[0]");
        }};

        String[] lines = readProperties();
        if(lines == null)
            return false;

        for (String line : lines) {
            for (Map.Entry<String, String> entry : dangerousProperties.entrySet()) {
                if (line.contains(entry.getKey()) &&
                        line.contains(entry.getValue())) {
                   return true;
                }
            }
        }
        return false;
    }

    private String[] readProperties() {
        try (InputStream inputStream = getInputStreamFromShellCommand("getprop")){
            if (inputStream == null) return null;
            // The \A delimiter makes the whole output one token. Empty output makes next() throw
            // NoSuchElementException, which is reported as null. Closing the stream also destroys
            // the getprop process.
            return new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
        } catch (IOException | NoSuchElementException ignored) {
            return null;
        }

    }

    private boolean isRootPathsWritable(){
        String[] lines = readMounted();
        if(lines == null)
            return false;

        return Stream
                .of(lines)
                .anyMatch(this::isLineWritable);
    }

    private boolean isLineWritable(String line) {
        // Expects lines shaped like "device mountpoint type options ...". For example,
        // "/dev/block/dm-0 /system ext4 rw,seclabel 0 0" gives mountPoint /system and options
        // rw,seclabel, which is a hit if /system is in pathsThatShouldNotBeWritable.
        String[] args = line.split(" ");
        if (args.length < 4) {
            return false;
        }
        String mountPoint = args[1];
        String mountOptions = args[3];
        return Stream.of(RootConst.pathsThatShouldNotBeWritable)
                .anyMatch(pathToProtect -> mountPoint.equalsIgnoreCase(pathToProtect)
                        && isPathWritable(mountOptions));
    }

    private boolean isPathWritable(String mountOptions) {
        // Only an exact rw option counts, compared case-insensitively; ro or other options do not.
        return Stream.of(mountOptions.split(","))
                .anyMatch(option -> option.equalsIgnoreCase("rw"));
    }

    private String[] readMounted() {
        try (InputStream inputStream = getInputStreamFromShellCommand("mount")){
            if (inputStream == null) return null;
            return new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
        } catch (IOException | NoSuchElementException ignored) {
            return null;
        }
    }

    private boolean checkAndroidKernelSignatureMethod() {
        String str = Build.TAGS;
        // Builds signed with test keys carry test-keys in Build.TAGS; a null TAGS value counts as
        // no violation.
        return str != null && str.contains("test-keys");
    }

    private boolean checkSuExists() {
        Process process;
        try {
            // The array form passes su to which as a separate argument, without string tokenizing.
            process = executeShellCommand(new String[]{"which", "su"});
        } catch (IOException e) {
            return false;
        }
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(process.getInputStream()))) {
            // which prints a path only when it finds su, so any first line of output counts as
            // present. The process is destroyed in finally whatever happens.
            return in.readLine() != null;
        } catch (Exception e) {
            Logger.d(e);
            return false;
        } finally {
            process.destroy();
        }
    }

    private InputStream getInputStreamFromShellCommand(String command) throws IOException {
        Process process = executeShellCommand(command);
        // Ties the process lifetime to the stream: closing it closes the output and then destroys
        // the process, even if the close fails.
        return new FilterInputStream(process.getInputStream()) {
            @Override
            public void close() throws IOException {
                try {
                    super.close();
                } finally {
                    process.destroy();
                }
            }
        };
    }

    private Process executeShellCommand(String command) throws IOException {
        // exec(String) splits the command on whitespace; here it is used only for single-word
        // commands.
        return Runtime.getRuntime().exec(command);
    }

    private Process executeShellCommand(String[] command) throws IOException {
        return Runtime.getRuntime().exec(command);
    }
}
