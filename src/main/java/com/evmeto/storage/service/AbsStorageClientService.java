package com.evmeto.storage.service;

import java.io.File;

/**
 * Holds the bucket and the default local directories of a storage client, and resolves the local
 * files against them.
 */
public abstract class AbsStorageClientService extends AbsStorageService implements StorageClientService {

	protected String storageBucket;
	protected String defaultLocalSourceDirectory;
	protected String defaultLocalTargetDirectory;

	public void setStorageBucket(String storageBucket) {
		this.storageBucket = storageBucket;
	}

	public void setDefaultLocalSourceDirectory(String defaultLocalSourceDirectory) {
		this.defaultLocalSourceDirectory = defaultLocalSourceDirectory;
	}

	public void setDefaultLocalTargetDirectory(String defaultLocalTargetDirectory) {
		this.defaultLocalTargetDirectory = defaultLocalTargetDirectory;
	}

	public String[] downloadBatch(String[] objectNames, String targetDir) throws StorageServiceException {
		String[] paths = new String[objectNames.length];
		for (int i = 0; i < objectNames.length; i++) {
			paths[i] = download(objectNames[i], targetDir);
		}
		return paths;
	}

	/**
	 * A relative source file is read from the default local source directory.
	 */
	protected File sourceFile(String sourceFile) {
		File file = new File(sourceFile);
		if (!file.isAbsolute() && defaultLocalSourceDirectory != null) {
			file = new File(defaultLocalSourceDirectory, sourceFile);
		}
		return file;
	}

	/**
	 * The local file for the object in the target directory, the default local target directory
	 * when null; the directory is made when missing.
	 */
	protected File targetFile(String objectName, String targetDir) {
		File dir = new File(targetDir != null ? targetDir : defaultLocalTargetDirectory);
		dir.mkdirs();
		return new File(dir, objectName).getAbsoluteFile();
	}
}
