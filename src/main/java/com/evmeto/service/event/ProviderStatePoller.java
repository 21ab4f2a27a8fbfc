package com.evmeto.service.event;

/**
 * Polls the provider state.
 */
public interface ProviderStatePoller {

	/**
	 * Declares plain Exception, so callers must handle any checked exception type.
	 */
	public void poll() throws Exception;

}
