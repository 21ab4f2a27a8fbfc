/*
 * Administers S3 buckets through StorageClientServiceS3.call, which builds a client from the two
 * keys for each request and turns SDK failures into StorageServiceException.
 */
package com.evmeto.storage.service.s3;

import com.evmeto.storage.service.AbsStorageService;
import com.evmeto.storage.service.StorageAdminService;
import com.evmeto.storage.service.StorageServiceException;

/**
 * Creates and deletes S3 buckets.
 */
public class StorageAdminServiceS3 extends AbsStorageService implements StorageAdminService {

	public void createStorageBucket(String storageBucket) throws StorageServiceException {
		log.debug("Create the S3 bucket: " + storageBucket);
		// The request names only the bucket; the region and endpoint are those of the client that
		// call builds.
		StorageClientServiceS3.call(publicKey, privateKey, s3 -> s3.createBucket(b -> b.bucket(storageBucket)));
	}

	public void deleteStorageBucket(String storageBucket) throws StorageServiceException {
		log.debug("Delete the S3 bucket: " + storageBucket);
		StorageClientServiceS3.call(publicKey, privateKey, s3 -> s3.deleteBucket(b -> b.bucket(storageBucket)));
	}
}
