package com.evmeto.service.event;

/**
 * Polls the producer state.
 */
public interface ProducerStatePoller {

	/**
	 * Declares plain Exception, so callers must catch any checked exception.
	 */
	public void poll() throws Exception;

}
