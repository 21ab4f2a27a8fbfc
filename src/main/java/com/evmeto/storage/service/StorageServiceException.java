/*
 * Checked failure of storage clients, raised when uploading a missing file or fetching or deleting
 * a missing object.
 */
package com.evmeto.storage.service;

public class StorageServiceException extends Exception {

	public StorageServiceException() {
	}

	public StorageServiceException(String msg) {
		super(msg);
	}
}
