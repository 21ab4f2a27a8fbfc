/*
 * Waits up to waitMillis for the first message on the shared in-memory queue, then takes whatever
 * else is already there without waiting again.
 */
package com.evmeto.queue.service.mock;

import com.evmeto.queue.model.Message;
import com.evmeto.queue.service.AbsQueueService;
import com.evmeto.queue.service.QueueServiceException;
import com.evmeto.queue.service.QueueSubscriberService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Takes the messages waiting in the in-memory queue of the endpoint, first in first out.
 */
public class QueueSubscriberServiceMock extends AbsQueueService implements QueueSubscriberService {

	public List<Message> receiveMessages(int waitMillis) throws QueueServiceException {
		log.debug("Receive the messages of the mock queue: " + endpoint);
		BlockingQueue<Message> queue = QueueAdminServiceMock.getQueue(endpoint);
		List<Message> messages = new ArrayList<Message>();
		try {
			// poll returns null on timeout, giving an empty list. With waitMillis 0 or less it
			// returns at once.
			Message first = queue.poll(waitMillis, TimeUnit.MILLISECONDS);
			if (first != null) {
				messages.add(first);
				// drainTo moves only the messages present right now; later arrivals stay queued
				// for the next call.
				queue.drainTo(messages);
			}
		} catch (InterruptedException e) {
			// The interrupt comes before anything is taken, so no message is removed from the
			// queue.
			throw new QueueServiceException("Interrupted while waiting on: " + endpoint);
		}
		return messages;
	}
}
