package com.evmeto.service.event.impl;

import com.evmeto.factory.QueuePublisherServiceFactory;
import com.evmeto.factory.StorageClientServiceFactory;
import com.evmeto.model.event.AbsEvent;
import com.evmeto.queue.model.Message;
import com.evmeto.queue.service.QueuePublisherService;
import com.evmeto.queue.service.QueueServiceException;
import com.evmeto.service.event.AbsEventClient;
import com.evmeto.service.event.EventServiceException;
import com.evmeto.storage.service.StorageClientService;
import com.evmeto.storage.service.StorageServiceException;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All the services for the client to upload and download resources into the
 * cloud and create and send events.
 */
public abstract class AbsEventClientImpl implements AbsEventClient {

	/**
	 * getClass() names the logger after the concrete subclass, not this abstract class.
	 */
	protected final Log log = LogFactory.getLog(getClass());
	// The service factories.
	protected QueuePublisherServiceFactory queuePublisherServiceFactory;
	/**
	 * Neither factory is assigned here, so a subclass must set both before any method runs, or the
	 * first call fails with a NullPointerException.
	 */
	protected StorageClientServiceFactory storageClientServiceFactory;

	public void deleteObject(String accountId, String storageObject)
			throws EventServiceException, StorageServiceException {

		// Create a new storage client.
		log.debug("Initialize the storage client service.");
		// Each call asks the factory for the client of the given account.
		StorageClientService storageClientService = storageClientServiceFactory
				.getStorageClientService(accountId);

		log.debug("Account: " + accountId + " - Deleting object: "
				+ storageObject);
		storageClientService.deleteStorageObject(storageObject);
	}

	public String[] downloadAllAssetTaskVersions(String accountId,
			String assetTaskId, String targetDir)
			throws StorageServiceException, EventServiceException {

		// Create a new storage client.
		log.debug("Initialize the storage client service.");
		StorageClientService storageClientService = storageClientServiceFactory
				.getStorageClientService(accountId);

		// Get the object names from a prefix search.
		log.debug("Retrieve the storage object names.");
		// The trailing hyphen keeps id 12 from matching 123-5.xml. An id that itself holds a
		// hyphen can still match another id's versions, e.g. prefix 12- also lists 12-3-1005.xml.
		String[] storageObjects = storageClientService
				.listStorageObjectsByPrefix(assetTaskId + "-");

		// Download the versions and return the download paths.
		log.debug("Account: " + accountId
				+ " - Batch downloading asset task versions with prefix: "
				+ assetTaskId + "- to: " + targetDir);
		return storageClientService.downloadBatch(storageObjects, targetDir);

	}

	public String downloadLatestAssetTaskVersion(String accountId,
			String assetTaskId, String targetDir)
			throws StorageServiceException, EventServiceException {

		// Create a new storage client.
		log.debug("Initialize the storage client service.");
		StorageClientService storageClientService = storageClientServiceFactory
				.getStorageClientService(accountId);

		// Determine the version, by the prefix.
		log.debug("Determine the latest asset task version.");
		// Throws StorageServiceException when no listed name carries a parsable version, so an
		// empty listing never reaches download.
		String storageObject = parseLatestVersion(storageClientService
				.listStorageObjectsByPrefix(assetTaskId + "-"));

		// Download the object.
		log.debug("Account: " + accountId + " - Downloading latest asset task version: "
				+ storageObject + " to: " + targetDir);
		return storageClientService.download(storageObject, targetDir);
	}

	public String downloadObject(String accountId, String sourceFile,
			String targetDir) throws StorageServiceException,
			EventServiceException {

		// Create a new storage client.
		log.debug("Initialize the storage client service.");
		StorageClientService storageClientService = storageClientServiceFactory
				.getStorageClientService(accountId);

		// Start the download
		log.debug("Account: " + accountId + " - Downloading storage object: " + sourceFile
				+ " to: " + targetDir);
		return storageClientService.download(sourceFile, targetDir);
	}

	/**
	 * Checks if the object exists on the service.
	 * 
	 * @param accountId
	 *            the accound id to check.
	 * @param sourceFile
	 *            the file name.
	 * @return true when the file exists. False when the file does not exist.
	 */
	public boolean objectExists(String accountId, String sourceFile)
			throws EventServiceException, StorageServiceException {

		// Create a new storage client.
		log.debug("Initialize the storage client service.");
		StorageClientService storageClientService = storageClientServiceFactory
				.getStorageClientService(accountId);

		// Check if the file exists.
		log.debug("Account: " + accountId + " - Checking if storage object exists: "
				+ sourceFile);
		return storageClientService.storageObjectExists(sourceFile);
	}

	/**
	 * Parses the storage object names and returns the latest/most recent
	 * version.
	 * 
	 * @param versions
	 *            the storage objects to parse.
	 * @return the latest version name fetched.
	 */
	private String parseLatestVersion(String[] versions)
			throws StorageServiceException {

		// Validate the data passed.
		long latestVersion = 0;
		String latestVersionName = null;
		if (versions == null || versions.length == 0) {
			throw new StorageServiceException(
					"Versions array passed was null or empty.");
		}

		// Find the most latest version.
		for (String version : versions) {
			log.debug("Validating: " + version);

			// Validate the version number.
			if (version.indexOf(".") < 1) {
				log.debug("Bad version, no extension.");
				continue;
			}
			if (version.lastIndexOf("-") < 1) {
				log.debug("Bad version, no seperator.");
				continue;
			}
			// The version is the text between the last hyphen and the last dot, compared as a
			// number: 42-1005.xml gives 1005 and beats 42-999.xml. An extension holding a dot,
			// such as tar.gz, leaves 1005.tar here, and that name is skipped.
			try {
				// Parse the current version.
				long suffix = Long.parseLong(version.substring(
						version.lastIndexOf("-") + 1, version.lastIndexOf(".")));
				log.debug("Found: " + version + " | Suffix: " + suffix);

				// Check if the current version is greater than the previous.
				if (suffix > latestVersion) {
					// Strictly greater, so a zero suffix is never chosen, and on a tie the first
					// listed name wins.
					latestVersion = suffix;
					latestVersionName = version;
				}
			} catch (NumberFormatException e) {
				// Could not parse the version number.
				log.error("Unable to parse the version number.");
			}
		}

		// No version parsed, throw an exception.
		if (latestVersionName == null || latestVersionName.length() == 0) {
			// Reached when every name was skipped or failed to parse.
			throw new StorageServiceException(
					"Unable to retrieve the latest version from: "
							+ Arrays.toString(versions));
		}

		// return the latest version.
		return latestVersionName;
	}

	/**
	 * Refuses an invalid event with its first problem.
	 */
	private void validateEvent(AbsEvent event) throws EventServiceException {

		// Perform field validation on the object.
		log.debug("Run event field validation.");
		String validationError = event.validate();
		// validate() returns null for a valid event and the error text otherwise. Checking first
		// keeps an invalid event from being serialized, queued or its content uploaded.
		if (validationError != null) {
			throw new EventServiceException(validationError);
		}
	}

	/**
	 * @see com.evmeto.service.event.AbsEventClient#sendEvent
	 */
	public void sendEvent(AbsEvent event) throws EventServiceException,
			QueueServiceException {

		validateEvent(event);

		// Create a new message object.
		log.debug("Serialize the event to a new message object.");
		Message message = new Message(null, AbsEvent.toXml(event));

		// Create a new publisher object.
		log.debug("Initialize the queue publisher.");
		// The publisher is picked by the source and target account pair, so both ids on the event
		// decide the route.
		QueuePublisherService queuePublisherService = queuePublisherServiceFactory
				.getQueuePublisherService(event.getSourceAccountId(),
						event.getTargetAccountId());

		// Send the message.
		log.debug("Send the event message.");
		queuePublisherService.sendMessage(message);
	}

	/**
	 * Sends an event that carries content. When fileExt is set, the file
	 * <targetLanguage>/<id>.<fileExt>, relative to the sending account's local
	 * source directory, is uploaded first: as an asset task version of the id,
	 * or as the object <id>.<fileExt>. An invalid event is refused before
	 * anything is uploaded.
	 */
	protected void sendEventWithContent(AbsEvent event, String targetLanguage,
			String id, String fileExt, boolean assetTaskVersion)
			throws EventServiceException, StorageServiceException,
			QueueServiceException {

		validateEvent(event);
		if (fileExt != null) {
			String sourceFile = targetLanguage + File.separator + id + "." + fileExt;
			if (assetTaskVersion) {
				uploadAssetTaskVersion(event.getSourceAccountId(), id, fileExt, sourceFile);
			} else {
				uploadObject(event.getSourceAccountId(), id + "." + fileExt, sourceFile);
			}
		}
		sendEvent(event);
	}

	public String uploadAssetTaskVersion(String accountId, String assetTaskId,
			String fileExt, String sourceFile) throws StorageServiceException,
			EventServiceException {

		// Create a new storage client.
		log.debug("Initialize the storage client service.");
		StorageClientService storageClientService = storageClientServiceFactory
				.getStorageClientService(accountId);

		// Set the new file name in the format assetTaskId-<epoch millis>.ext
		String storageObject = assetTaskId + "-" + new Date().getTime() + "." + fileExt;

		// The epoch-millisecond suffix is what parseLatestVersion reads back, so a later upload
		// ranks higher. Two uploads of one task within the same millisecond get the same name.
		// fileExt must hold no dot or hyphen for the name to parse as a version.
		log.debug("Account: " + accountId + " - Uploading asset task version: " + storageObject);
		return storageClientService.upload(storageObject, sourceFile);
	}

	public String uploadObject(String accountId, String targetObjectName,
			String sourceFile) throws StorageServiceException,
			EventServiceException {

		// Create a new storage client.
		log.debug("Initialize the storage client service.");
		StorageClientService storageClientService = storageClientServiceFactory
				.getStorageClientService(accountId);

		// Start the upload
		log.debug("Account: " + accountId + " - Uploading object: " + targetObjectName);
		return storageClientService.upload(targetObjectName, sourceFile);
	}
}
