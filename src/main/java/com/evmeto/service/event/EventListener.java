package com.evmeto.service.event;

import com.evmeto.queue.service.QueueServiceException;
import com.evmeto.service.event.impl.EventListenerImpl;
import com.google.inject.ImplementedBy;

/**
 * Checks all registered queues on all account namespaces.
 */
@ImplementedBy(EventListenerImpl.class)
public interface EventListener {

	/**
	 * Checks all registered queues on all account namespaces for messages and
	 * then routes the received messages to the corresponding receiver.
	 */
	public void checkMessages(int delayMillis) 
			throws EventServiceException, QueueServiceException;
	
}
