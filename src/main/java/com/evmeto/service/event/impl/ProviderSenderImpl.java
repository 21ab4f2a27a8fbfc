/*
 * Provider-side sender. Accept and state updates go straight to the base class's sendEvent, while
 * SubmitAssetTask goes through sendEventWithContent keyed by its asset task ID, with the flag true
 * as for the producer's approve and reject.
 */
package com.evmeto.service.event.impl;

import com.evmeto.factory.QueuePublisherServiceFactory;
import com.evmeto.factory.StorageClientServiceFactory;
import com.evmeto.model.event.provider.AcceptAssetTask;
import com.evmeto.model.event.provider.SubmitAssetTask;
import com.evmeto.model.event.provider.UpdateAssetTaskState;
import com.evmeto.queue.service.QueueServiceException;
import com.evmeto.service.event.EventServiceException;
import com.evmeto.service.event.ProviderSender;
import com.evmeto.storage.service.StorageServiceException;
import com.google.inject.Inject;

/**
 * Sends the provider events; SubmitAssetTask uploads the translation first.
 */
public class ProviderSenderImpl extends AbsEventClientImpl implements ProviderSender {

	@Inject
	public ProviderSenderImpl(QueuePublisherServiceFactory queuePublisherServiceFactory,
			StorageClientServiceFactory storageClientServiceFactory) {
		this.queuePublisherServiceFactory = queuePublisherServiceFactory;
		this.storageClientServiceFactory = storageClientServiceFactory;
	}

	public void sendEvent(AcceptAssetTask event) throws EventServiceException,
			QueueServiceException {
		super.sendEvent(event);
	}

	public void sendEvent(SubmitAssetTask event, String targetLanguage)
			throws EventServiceException, StorageServiceException,
			QueueServiceException {
		// Unlike approve and reject, the file extension is always passed, with no isWithContent
		// check.
		sendEventWithContent(event, targetLanguage, event.getAssetTaskId(), event.getFileExt(), true);
	}

	public void sendEvent(UpdateAssetTaskState event)
			throws EventServiceException, QueueServiceException {
		super.sendEvent(event);
	}
}
