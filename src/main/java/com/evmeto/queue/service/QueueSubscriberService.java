package com.evmeto.queue.service;

import com.evmeto.queue.model.Message;

import java.util.List;

/**
 * Takes the messages waiting in the queue named by the endpoint.
 */
public interface QueueSubscriberService {

	public void setPublicKey(String publicKey);

	public void setPrivateKey(String privateKey);

	public void setEndpoint(String endpoint);

	/**
	 * Takes the waiting messages off the queue, waiting at most waitMillis for them, and returns
	 * them in the order they came; an empty list when none came.
	 */
	public List<Message> receiveMessages(int waitMillis) throws QueueServiceException;

}
