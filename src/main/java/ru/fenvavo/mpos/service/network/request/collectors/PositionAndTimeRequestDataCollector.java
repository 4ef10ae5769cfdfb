/*
 * Carries transaction timing and place under the keys TransPhoneTime, TransServerTime,
 * TransGeoCoord and GMT. All four are plain strings stored as given, so formatting them is left to
 * the caller.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

@IgnoreRoot
public class PositionAndTimeRequestDataCollector implements Mappable {

	@SerializedName("TransPhoneTime")
	@Expose
	protected String transactionPhoneTime;

	@SerializedName("TransServerTime")
	@Expose
	protected String transactionServerTime;

	@SerializedName("TransGeoCoord")
	@Expose
	protected String geoCoordinates;

	@SerializedName("GMT")
	@Expose
	protected String gmt;

	/**
	 * Argument order matters here. Both times are strings, so swapping phone and server time still
	 * compiles but sends each value under the other's key.
	 */
	public PositionAndTimeRequestDataCollector(String transactionPhoneTime, String transactionServerTime, String geoCoordinates,
	                                           String gmt) {
		this.transactionPhoneTime = transactionPhoneTime;
		this.transactionServerTime = transactionServerTime;
		this.geoCoordinates = geoCoordinates;
		this.gmt = gmt;
	}
}
