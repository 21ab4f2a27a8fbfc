/*
 * Maps bucket administration onto the local file system. The bucket string is a folder path:
 * creating it makes any missing parents, and deleting it removes the folder with all its contents
 * through Commons IO.
 */
package com.evmeto.storage.service.fs;

import com.evmeto.storage.service.AbsStorageService;
import com.evmeto.storage.service.StorageAdminService;
import com.evmeto.storage.service.StorageServiceException;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * A bucket is a local folder. The keys are ignored.
 */
public class StorageAdminServiceFs extends AbsStorageService implements StorageAdminService {

	public void createStorageBucket(String storageBucket) throws StorageServiceException {
		log.debug("Create the folder: " + storageBucket);
		File folder = new File(storageBucket);
		// mkdirs returns false when the folder already exists, so only false with no directory
		// there, for example a plain file at that path, counts as a failure.
		if (!folder.mkdirs() && !folder.isDirectory()) {
			throw new StorageServiceException("Unable to create the folder: " + storageBucket);
		}
	}

	public void deleteStorageBucket(String storageBucket) throws StorageServiceException {
		log.debug("Delete the folder: " + storageBucket);
		try {
			FileUtils.deleteDirectory(new File(storageBucket));
		} catch (IOException e) {
			throw new StorageServiceException("Unable to delete the folder: " + storageBucket + " - " + e.getMessage());
		}
	}
}
