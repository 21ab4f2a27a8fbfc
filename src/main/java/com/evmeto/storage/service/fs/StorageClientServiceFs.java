/*
 * Implements the client operations over a local folder named by the bucket. Uploads and downloads
 * copy files through the shared copy helper, listing filters the folder's entry names by prefix,
 * and existence and deletion test the file itself. Source and target paths come from the base
 * class resolvers.
 */
package com.evmeto.storage.service.fs;

import com.evmeto.storage.service.AbsStorageClientService;
import com.evmeto.storage.service.StorageServiceException;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * The bucket is a local folder and each object a file in it.
 */
public class StorageClientServiceFs extends AbsStorageClientService {

	public String upload(String objectName, String sourceFile) throws StorageServiceException {
		log.debug("Upload to the folder: " + storageBucket + " - " + objectName);
		copy(sourceFile(sourceFile), new File(storageBucket, objectName));
		return objectName;
	}

	public String download(String objectName, String targetDir) throws StorageServiceException {
		File object = new File(storageBucket, objectName);
		// Checked before targetFile, so a missing object fails without creating the target
		// directory.
		if (!object.isFile()) {
			throw new StorageServiceException("No such object: " + objectName);
		}
		File file = targetFile(objectName, targetDir);
		log.debug("Download from the folder: " + object + " to: " + file);
		copy(object, file);
		return file.getPath();
	}

	private void copy(File source, File target) throws StorageServiceException {
		try {
			FileUtils.copyFile(source, target);
		} catch (IOException e) {
			throw new StorageServiceException("Unable to copy: " + source + " to: " + target + " - " + e.getMessage());
		}
	}

	public String[] listStorageObjectsByPrefix(String prefix) {
		String[] names = new File(storageBucket).list((dir, name) -> name.startsWith(prefix));
		// File.list returns null when the bucket folder is missing or unreadable; that becomes an
		// empty array, so callers need no null check.
		return names == null ? new String[0] : names;
	}

	public boolean storageObjectExists(String objectName) {
		return new File(storageBucket, objectName).isFile();
	}

	public void deleteStorageObject(String objectName) throws StorageServiceException {
		log.debug("Delete from the folder: " + storageBucket + " - " + objectName);
		if (!new File(storageBucket, objectName).delete()) {
			throw new StorageServiceException("No such object: " + objectName);
		}
	}
}
