/*
 * Reads version strings from the system API's version bundle and pulls a six-digit code out of
 * each with a regex. The result is null when the bundle, the key or a match is missing. The bundle
 * is fetched again on every call.
 */
package ru.fenvavo.aisino_a90lib.helper;

import android.os.Bundle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenvavo.aisino_a90lib.enums.ApiVersionKey;
import ru.fenvavo.aisino_a90lib.helper.api.device.SystemApiInterface;

public class VersionHelper {

/**
 * The greedy prefix selects the last "C2" followed by six digits, ignoring case, so
 * "xc2123456C2654321" gives "654321".
 */
private final String APIVersionPattern = ".*C2(\\d{6})";
/**
 * Takes the first run of six digits anywhere in the string, so "1234567" gives "123456".
 */
private final String ServiceVersionCodePattern = "(\\d{6})";

private final SystemApiInterface systemApi;

public VersionHelper(SystemApiInterface systemApi) {
    this.systemApi = systemApi;
}

public String getCurrentServicesVersion() {
    String apiInfo = getInfoFromSystemApi(ApiVersionKey.SERVICES_VERSION_CODE.getKey());

    return parseVersionFromApiInfo(apiInfo, ServiceVersionCodePattern);
}

public String getCurrentSdkVersion() {
    String apiInfo = getInfoFromSystemApi(ApiVersionKey.SDK_CORE_VERSION_KEY.getKey());

    return parseVersionFromApiInfo(apiInfo, APIVersionPattern);
}

private String parseVersionFromApiInfo(String apiInfo, String pattern) {
    String apiVersion = null;

    if (apiInfo != null) {
        final Pattern regex = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        final Matcher matcher = regex.matcher(apiInfo);

        if (matcher.find()) {
            apiVersion = matcher.group(1);
        }
    }

    return apiVersion;
}

private String getInfoFromSystemApi(String key) {
    Bundle bundle = systemApi.GetAllVersion_Api();
    String apiInfo = bundle != null ? bundle.getString(key) : null;

    return apiInfo;
}

}
