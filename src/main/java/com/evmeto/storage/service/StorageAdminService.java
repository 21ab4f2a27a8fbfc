/*
 * Declares bucket creation and deletion; the FTP and S3 implementations use the two keys given
 * through the setters on each bucket call.
 */
package com.evmeto.storage.service;

/**
 * Creates and deletes storage buckets.
 */
public interface StorageAdminService {

	public void setPublicKey(String publicKey);

	public void setPrivateKey(String privateKey);

	public void createStorageBucket(String storageBucket) throws StorageServiceException;

	public void deleteStorageBucket(String storageBucket) throws StorageServiceException;

}
