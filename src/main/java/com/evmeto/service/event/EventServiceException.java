/*
 * Checked exception with an optional message, raised by the event services.
 */
package com.evmeto.service.event;

public class EventServiceException extends Exception {

	public EventServiceException() {
	}

	public EventServiceException(String msg) {
		super(msg);
	}
}
