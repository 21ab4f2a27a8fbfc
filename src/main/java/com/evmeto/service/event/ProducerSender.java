/*
 * Declares one sendEvent overload per producer event type, each able to fail with
 * EventServiceException or QueueServiceException. @ImplementedBy makes Guice inject
 * ProducerSenderImpl when no explicit binding for this interface exists, and none of the modules
 * above binds it.
 */
package com.evmeto.service.event;

import com.evmeto.model.event.producer.ApproveAssetTask;
import com.evmeto.model.event.producer.CancelAssetTask;
import com.evmeto.model.event.producer.CancelProject;
import com.evmeto.model.event.producer.CancelSupportAsset;
import com.evmeto.model.event.producer.CreateAsset;
import com.evmeto.model.event.producer.CreateSupportAsset;
import com.evmeto.model.event.producer.RejectAssetTask;
import com.evmeto.model.event.producer.SubmitProject;
import com.evmeto.queue.service.QueueServiceException;
import com.evmeto.service.event.impl.ProducerSenderImpl;
import com.evmeto.storage.service.StorageServiceException;
import com.google.inject.ImplementedBy;

/**
 * Sends producer events.
 */
@ImplementedBy(ProducerSenderImpl.class)
public interface ProducerSender {

	/**
	 * Overloads that take a target language also declare StorageServiceException; they are
	 * approve, create asset, create support asset and reject.
	 */
	public void sendEvent(ApproveAssetTask event, String targetLanguage)
			throws EventServiceException, StorageServiceException,
			QueueServiceException;

	/**
	 * The cancel and submit overloads take no target language and declare no storage exception.
	 */
	public void sendEvent(CancelAssetTask event) throws EventServiceException,
			QueueServiceException;

	public void sendEvent(CancelProject event) throws EventServiceException,
			QueueServiceException;

	public void sendEvent(CancelSupportAsset event)
			throws EventServiceException, QueueServiceException;

	public void sendEvent(CreateAsset event, String targetLanguage)
			throws EventServiceException, StorageServiceException,
			QueueServiceException;

	public void sendEvent(CreateSupportAsset event, String targetLanguage)
			throws EventServiceException, StorageServiceException,
			QueueServiceException;

	public void sendEvent(RejectAssetTask event, String targetLanguage)
			throws EventServiceException, StorageServiceException,
			QueueServiceException;

	/**
	 * Uses the same exceptions as the cancel overloads, with no language argument.
	 */
	public void sendEvent(SubmitProject event) throws EventServiceException,
			QueueServiceException;

}
