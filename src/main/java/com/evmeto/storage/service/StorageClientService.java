package com.evmeto.storage.service;

/**
 * Stores and fetches the objects of one bucket. Objects are flat names in the bucket.
 */
public interface StorageClientService {

	public void setPublicKey(String publicKey);

	public void setPrivateKey(String privateKey);

	public void setStorageBucket(String storageBucket);

	public void setDefaultLocalSourceDirectory(String defaultLocalSourceDirectory);

	public void setDefaultLocalTargetDirectory(String defaultLocalTargetDirectory);

	/**
	 * Uploads the file, read from the default local source directory when relative.
	 * 
	 * @return the object name.
	 */
	public String upload(String objectName, String sourceFile) throws StorageServiceException;

	/**
	 * Downloads the object into the target directory, the default local target directory when
	 * null.
	 * 
	 * @return the path of the file written.
	 */
	public String download(String objectName, String targetDir) throws StorageServiceException;

	public String[] downloadBatch(String[] objectNames, String targetDir) throws StorageServiceException;

	public String[] listStorageObjectsByPrefix(String prefix) throws StorageServiceException;

	public boolean storageObjectExists(String objectName) throws StorageServiceException;

	public void deleteStorageObject(String objectName) throws StorageServiceException;

}
