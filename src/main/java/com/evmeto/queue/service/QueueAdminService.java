package com.evmeto.queue.service;

/**
 * Creates and deletes queues.
 */
public interface QueueAdminService {

	public void setPublicKey(String publicKey);

	public void setPrivateKey(String privateKey);

	/**
	 * @return the endpoint of the created queue.
	 */
	public String createQueue(String endpoint) throws QueueServiceException;

	public void deleteQueue(String endpoint) throws QueueServiceException;

}
