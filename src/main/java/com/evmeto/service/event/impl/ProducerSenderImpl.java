/*
 * Producer-side sender whose methods either pass the event straight to the base class's sendEvent
 * or call sendEventWithContent. That call takes the event, the target language, the ID that names
 * the content, a file extension and a flag. The flag is true for approve and reject, keyed by
 * asset task ID, and false for the two create events, keyed by asset or support asset ID. The
 * constructor fills the two factory fields inherited from AbsEventClientImpl.
 */
package com.evmeto.service.event.impl;

import com.evmeto.factory.QueuePublisherServiceFactory;
import com.evmeto.factory.StorageClientServiceFactory;
import com.evmeto.model.event.producer.ApproveAssetTask;
import com.evmeto.model.event.producer.CancelAssetTask;
import com.evmeto.model.event.producer.CancelProject;
import com.evmeto.model.event.producer.CancelSupportAsset;
import com.evmeto.model.event.producer.CreateAsset;
import com.evmeto.model.event.producer.CreateSupportAsset;
import com.evmeto.model.event.producer.RejectAssetTask;
import com.evmeto.model.event.producer.SubmitProject;
import com.evmeto.queue.service.QueueServiceException;
import com.evmeto.service.event.EventServiceException;
import com.evmeto.service.event.ProducerSender;
import com.evmeto.storage.service.StorageServiceException;
import com.google.inject.Inject;

/**
 * Sends the producer events; approve, reject, create and create support upload their content
 * first.
 */
public class ProducerSenderImpl extends AbsEventClientImpl implements ProducerSender {

	@Inject
	public ProducerSenderImpl(QueuePublisherServiceFactory queuePublisherServiceFactory,
			StorageClientServiceFactory storageClientServiceFactory) {
		this.queuePublisherServiceFactory = queuePublisherServiceFactory;
		this.storageClientServiceFactory = storageClientServiceFactory;
	}

	public void sendEvent(ApproveAssetTask event, String targetLanguage)
			throws EventServiceException, StorageServiceException,
			QueueServiceException {
		// When isWithContent is false, a null extension is passed instead of the event's file
		// extension.
		sendEventWithContent(event, targetLanguage, event.getAssetTaskId(),
				event.isWithContent() ? event.getFileExt() : null, true);
	}

	public void sendEvent(CancelAssetTask event) throws EventServiceException,
			QueueServiceException {
		// Cancel events carry no content, so they go to the base sendEvent without a target
		// language.
		super.sendEvent(event);
	}

	public void sendEvent(CancelProject event) throws EventServiceException,
			QueueServiceException {
		super.sendEvent(event);
	}

	public void sendEvent(CancelSupportAsset event)
			throws EventServiceException, QueueServiceException {
		super.sendEvent(event);
	}

	public void sendEvent(CreateAsset event, String targetLanguage)
			throws EventServiceException, StorageServiceException,
			QueueServiceException {
		// Keyed by the asset ID, the same ID Example uses to name the content file it writes
		// before sending.
		sendEventWithContent(event, targetLanguage, event.getAssetId(), event.getFileExt(), false);
	}

	public void sendEvent(CreateSupportAsset event, String targetLanguage)
			throws EventServiceException, StorageServiceException,
			QueueServiceException {
		// Keyed by the support asset ID, with the flag false as for CreateAsset.
		sendEventWithContent(event, targetLanguage, event.getSupportAssetId(), event.getFileExt(), false);
	}

	public void sendEvent(RejectAssetTask event, String targetLanguage)
			throws EventServiceException, StorageServiceException,
			QueueServiceException {
		// Same as approve: a null extension when isWithContent is false, keyed by the asset task
		// ID.
		sendEventWithContent(event, targetLanguage, event.getAssetTaskId(),
				event.isWithContent() ? event.getFileExt() : null, true);
	}

	public void sendEvent(SubmitProject event) throws EventServiceException,
			QueueServiceException {
		// SubmitProject carries no content and goes straight to the base sendEvent.
		super.sendEvent(event);
	}
}
