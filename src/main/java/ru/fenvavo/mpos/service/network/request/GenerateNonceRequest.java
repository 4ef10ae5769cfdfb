/*
 * Request model bound to the path json/GenerateNonce by its annotation. Its one exposed payload is
 * a version data collector, built for MOBILE_ENVIRONMENT when the request object is created.
 */
package ru.fenvavo.mpos.service.network.request;

import com.google.gson.annotations.Expose;

import ru.fenvavo.mpos.service.network.request.collectors.VersionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath("json/GenerateNonce")
public class GenerateNonceRequest extends BaseRequest {

	@Expose
	private VersionRequestDataCollector versionRequestDataCollector = new VersionRequestDataCollector(VersionDataType.MOBILE_ENVIRONMENT);
}
