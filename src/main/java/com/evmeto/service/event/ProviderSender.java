/*
 * Declares one sendEvent overload per provider event type; @ImplementedBy has Guice inject
 * ProviderSenderImpl when no explicit binding exists.
 */
package com.evmeto.service.event;

import com.evmeto.model.event.provider.AcceptAssetTask;
import com.evmeto.model.event.provider.SubmitAssetTask;
import com.evmeto.model.event.provider.UpdateAssetTaskState;
import com.evmeto.queue.service.QueueServiceException;
import com.evmeto.service.event.impl.ProviderSenderImpl;
import com.evmeto.storage.service.StorageServiceException;
import com.google.inject.ImplementedBy;

/**
 * Sends provider events.
 */
@ImplementedBy(ProviderSenderImpl.class)
public interface ProviderSender {

	public void sendEvent(AcceptAssetTask event) throws EventServiceException,
			QueueServiceException;

	/**
	 * Submitting is the only overload with a target language and the only one that declares
	 * StorageServiceException.
	 */
	public void sendEvent(SubmitAssetTask event, String targetLanguage)
			throws EventServiceException, StorageServiceException,
			QueueServiceException;

	public void sendEvent(UpdateAssetTaskState event)
			throws EventServiceException, QueueServiceException;

}
