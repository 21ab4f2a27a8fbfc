/*
 * Declares one receiveEvent overload per platform event type bound for the producer. With no
 * @ImplementedBy, Guice needs an explicit binding to inject it.
 */
package com.evmeto.service.event;

import com.evmeto.model.event.platform.CompletedProject;
import com.evmeto.model.event.platform.ProcessingError;
import com.evmeto.model.event.platform.ReviewAssetTask;
import com.evmeto.model.event.platform.UpdatedAssetTaskState;
import com.evmeto.storage.service.StorageServiceException;

/**
 * Receives platform events addressed to the producer.
 */
public interface ProducerReceiver {

	public void receiveEvent(CompletedProject event);

	public void receiveEvent(ProcessingError event);

	public void receiveEvent(UpdatedAssetTaskState event);

	/**
	 * Only the review event may touch storage, so only this overload declares
	 * StorageServiceException and EventServiceException.
	 */
	public void receiveEvent(ReviewAssetTask event)
			throws StorageServiceException, EventServiceException;

}
