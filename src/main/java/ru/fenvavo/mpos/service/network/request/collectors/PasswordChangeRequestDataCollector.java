/*
 * Holds the old and new password passed to the constructor, as plain fields with no Gson
 * annotations.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

@IgnoreRoot
public final class PasswordChangeRequestDataCollector {

	private String oldPassword;

	private String newPassword;

	public PasswordChangeRequestDataCollector(String oldPassword, String newPassword) {
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}
}
