package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Network request for get license.
 */
@JsonPath("json/GetLicense")
public class GetLicenseRequest extends BaseRequest {
}
