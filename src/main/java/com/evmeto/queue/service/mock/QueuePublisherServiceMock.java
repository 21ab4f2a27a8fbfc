package com.evmeto.queue.service.mock;

import com.evmeto.queue.model.Message;
import com.evmeto.queue.service.AbsQueueService;
import com.evmeto.queue.service.QueuePublisherService;
import com.evmeto.util.IdGenerator;

/**
 * Puts the message, with a new id, at the end of the in-memory queue of the endpoint.
 */
public class QueuePublisherServiceMock extends AbsQueueService implements QueuePublisherService {

	public void sendMessage(Message message) {
		log.debug("Send a message to the mock queue: " + endpoint);
		QueueAdminServiceMock.getQueue(endpoint).add(new Message(IdGenerator.createId(), message.getBody()));
	}
}
