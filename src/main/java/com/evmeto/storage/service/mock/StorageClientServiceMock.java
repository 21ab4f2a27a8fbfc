/*
 * Implements the client operations on the JVM-wide in-memory buckets of StorageAdminServiceMock.
 * Upload reads the whole source file into a byte array stored under the object name. Download
 * writes those bytes into the resolved target file. Listing, existence and deletion work on the
 * bucket map's keys. getBucket creates a bucket on first use, so no createStorageBucket call is
 * needed beforehand.
 */
package com.evmeto.storage.service.mock;

import com.evmeto.storage.service.AbsStorageClientService;
import com.evmeto.storage.service.StorageServiceException;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Keeps the objects in the in-memory bucket; downloads write them into the target directory.
 */
public class StorageClientServiceMock extends AbsStorageClientService {

	public String upload(String objectName, String sourceFile) throws StorageServiceException {
		log.debug("Upload to the mock bucket: " + storageBucket + " - " + objectName);
		try {
			// A second upload under the same name replaces the stored bytes.
			StorageAdminServiceMock.getBucket(storageBucket).put(objectName,
					FileUtils.readFileToByteArray(sourceFile(sourceFile)));
		} catch (IOException e) {
			throw new StorageServiceException("Unable to read: " + sourceFile + " - " + e.getMessage());
		}
		return objectName;
	}

	public String download(String objectName, String targetDir) throws StorageServiceException {
		byte[] content = StorageAdminServiceMock.getBucket(storageBucket).get(objectName);
		if (content == null) {
			throw new StorageServiceException("No such object: " + objectName);
		}
		File file = targetFile(objectName, targetDir);
		log.debug("Download from the mock bucket: " + objectName + " to: " + file);
		try {
			FileUtils.writeByteArrayToFile(file, content);
		} catch (IOException e) {
			throw new StorageServiceException("Unable to write: " + file + " - " + e.getMessage());
		}
		return file.getPath();
	}

	public String[] listStorageObjectsByPrefix(String prefix) {
		// Sorted, so the result order is stable, unlike the hash map's key order.
		return StorageAdminServiceMock.getBucket(storageBucket).keySet().stream()
				.filter(name -> name.startsWith(prefix)).sorted().toArray(String[]::new);
	}

	public boolean storageObjectExists(String objectName) {
		return StorageAdminServiceMock.getBucket(storageBucket).containsKey(objectName);
	}

	public void deleteStorageObject(String objectName) throws StorageServiceException {
		log.debug("Delete from the mock bucket: " + objectName);
		// remove returns null when the name had no entry, which is reported as a missing object.
		if (StorageAdminServiceMock.getBucket(storageBucket).remove(objectName) == null) {
			throw new StorageServiceException("No such object: " + objectName);
		}
	}
}
