package com.evmeto.storage.service;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the account keys that the factories set on every storage service.
 */
public abstract class AbsStorageService {

	protected final Log log = LogFactory.getLog(getClass());

	protected String publicKey;
	protected String privateKey;

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}
}
