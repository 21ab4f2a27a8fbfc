package com.evmeto.service.event;

import com.evmeto.model.event.AbsEvent;
import com.evmeto.queue.service.QueueServiceException;
import com.evmeto.storage.service.StorageServiceException;

/**
 * Client operations on one account's storage objects, plus event sending. Every storage method
 * takes the account id, which picks the storage client used. Asset task versions are objects named
 * assetTaskId-<number>.<ext>. The latest version is the one whose number parses largest, so
 * uploadAssetTaskVersion and both version downloads rely on that naming.
 * downloadAllAssetTaskVersions takes every object whose name begins with the id and a hyphen.
 * Returned paths are where the files were saved locally under the target directory. Storage
 * failures surface as StorageServiceException. Rejected events surface as EventServiceException,
 * and sendEvent's queue failures as QueueServiceException.
 */
public interface AbsEventClient {

	/**
	 * Deletes the storage object from the account specified.
	 * 
	 * @param accountId
	 *            the accountId for the account to delete from.
	 * @param storageObject
	 *            the object to delete.
	 */
	public void deleteObject(String accountId, String storageObject)
			throws EventServiceException, StorageServiceException;

	/**
	 * Downloads all the asset task versions to the parent target directory
	 * supplied.
	 * 
	 * @param accountId
	 *            the account credentials to use.
	 * @param assetTaskId
	 *            the asset task id of the versions to download.
	 * @param targetDir
	 *            the dir for the parent where the asset task versions should be
	 *            downloaded.
	 * @return the fully qualified path of the files were saved locally.
	 */
	public String[] downloadAllAssetTaskVersions(String accountId,
			String assetTaskId, String targetDir)
			throws StorageServiceException, EventServiceException;

	/**
	 * Downloads the most recent asset task version to the parent target
	 * directory. It automatically select the most recent.
	 * 
	 * @param accountId
	 *            the accountId to download.
	 * @param assetTaskId
	 *            id for the asset task.
	 * @param targetDir
	 *            target dir to save the file.
	 * @return the fully qualified path of the file saved locally.
	 */
	public String downloadLatestAssetTaskVersion(String accountId,
			String assetTaskId, String targetDir)
			throws StorageServiceException, EventServiceException;

	/**
	 * Downloads the storage object from the server.
	 * 
	 * @param accountId
	 *            the accountId to download.
	 * @param sourceFile
	 *            the source object name.
	 * @param targetDir
	 *            the target directory to save the file.
	 * @return the fully qualified path of the file saved locally.
	 */
	public String downloadObject(String accountId, String sourceFile,
			String targetDir) throws StorageServiceException,
			EventServiceException;

	/**
	 * Checks if the object exists on the service.
	 * 
	 * @param accountId
	 *            the accound id to check.
	 * @param sourceFile
	 *            the file name.
	 * 
	 * @return true when the file exists. False when the file does not exist.
	 */
	public boolean objectExists(String accountId, String sourceFile)
			throws EventServiceException, StorageServiceException;

	/**
	 * Sends the event to the event system.
	 * 
	 * @param event
	 *            the event to send.
	 */
	public void sendEvent(AbsEvent event) throws EventServiceException,
			QueueServiceException;

	/**
	 * Uploads the file to the account passed and provides a system generated
	 * asset task and version number.
	 * 
	 * @param accountId
	 *            the accountId to upload.
	 * @param assetTaskId
	 *            the asset task id.
	 * @param fileExt
	 *            the file extension of the uploading file for versioning.
	 * @param sourceFile
	 *            the file to upload.
	 * @return the result of the upload.
	 */
	public String uploadAssetTaskVersion(String accountId, String assetTaskId,
			String fileExt, String sourceFile) throws StorageServiceException,
			EventServiceException;

	/**
	 * Uploads the file to the specified storage object location.
	 * 
	 * @param accountId
	 *            the accountId to upload.
	 * @param targetObjectName
	 *            the target object name to save the object as on the server.
	 * @param sourceFile
	 *            the file to upload.
	 * @return the result of the upload.
	 */
	public String uploadObject(String accountId, String targetObjectName,
			String sourceFile) throws StorageServiceException,
			EventServiceException;
}
