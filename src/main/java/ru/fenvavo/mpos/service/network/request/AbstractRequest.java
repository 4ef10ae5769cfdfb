/*
 * Base for request models, carrying two flags that subclasses can change. By default a request
 * uses the secured channel and has no websocket interaction.
 */
package ru.fenvavo.mpos.service.network.request;

import ru.fenvavo.mpos.service.network.Mappable;

public abstract class AbstractRequest implements Mappable {

	protected boolean securedChannel = true;

	protected boolean canContainWebsocketInteraction = false;

	protected AbstractRequest() {
	}

	public boolean isSecuredChannel() {
		return securedChannel;
	}

	public boolean isCanContainWebsocketInteraction() {
		return canContainWebsocketInteraction;
	}
}
