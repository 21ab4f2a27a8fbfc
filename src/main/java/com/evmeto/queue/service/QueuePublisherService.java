package com.evmeto.queue.service;

import com.evmeto.queue.model.Message;

/**
 * Publishes messages to the queue named by the endpoint.
 */
public interface QueuePublisherService {

	public void setPublicKey(String publicKey);

	public void setPrivateKey(String privateKey);

	public void setEndpoint(String endpoint);

	public void sendMessage(Message message) throws QueueServiceException;

}
