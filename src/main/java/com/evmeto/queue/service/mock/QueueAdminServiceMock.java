package com.evmeto.queue.service.mock;

import com.evmeto.queue.model.Message;
import com.evmeto.queue.service.AbsQueueService;
import com.evmeto.queue.service.QueueAdminService;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * In-memory queues by endpoint, shared by every Mock queue service in the JVM. The keys are
 * ignored.
 */
public class QueueAdminServiceMock extends AbsQueueService implements QueueAdminService {

	private static final Map<String, BlockingQueue<Message>> QUEUES = new ConcurrentHashMap<String, BlockingQueue<Message>>();

	/**
	 * The queue of the endpoint, made when missing.
	 */
	static BlockingQueue<Message> getQueue(String endpoint) {
		return QUEUES.computeIfAbsent(endpoint, e -> new LinkedBlockingQueue<Message>());
	}

	public String createQueue(String endpoint) {
		log.debug("Create the mock queue: " + endpoint);
		getQueue(endpoint);
		return endpoint;
	}

	public void deleteQueue(String endpoint) {
		log.debug("Delete the mock queue: " + endpoint);
		QUEUES.remove(endpoint);
	}
}
