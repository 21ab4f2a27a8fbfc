package com.evmeto.queue.service;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the keys and the endpoint that the factories set on every queue service.
 */
public abstract class AbsQueueService {

	protected final Log log = LogFactory.getLog(getClass());

	protected String publicKey;
	protected String privateKey;
	protected String endpoint;

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}
}
