package com.evmeto.storage.service.mock;

import com.evmeto.storage.service.AbsStorageService;
import com.evmeto.storage.service.StorageAdminService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory buckets, each object's bytes under its name, shared by every Mock storage service in
 * the JVM. The keys are ignored.
 */
public class StorageAdminServiceMock extends AbsStorageService implements StorageAdminService {

	private static final Map<String, Map<String, byte[]>> BUCKETS = new ConcurrentHashMap<String, Map<String, byte[]>>();

	/**
	 * The objects of the bucket, made when missing.
	 */
	static Map<String, byte[]> getBucket(String storageBucket) {
		return BUCKETS.computeIfAbsent(storageBucket, b -> new ConcurrentHashMap<String, byte[]>());
	}

	public void createStorageBucket(String storageBucket) {
		log.debug("Create the mock bucket: " + storageBucket);
		getBucket(storageBucket);
	}

	public void deleteStorageBucket(String storageBucket) {
		log.debug("Delete the mock bucket: " + storageBucket);
		BUCKETS.remove(storageBucket);
	}
}
