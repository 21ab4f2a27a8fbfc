/*
 * Declares one receiveEvent overload per platform event type bound for the provider. It carries no
 * @ImplementedBy, so injecting it requires an explicit binding.
 */
package com.evmeto.service.event;

import com.evmeto.model.event.platform.ApprovedAssetTask;
import com.evmeto.model.event.platform.CanceledAssetTask;
import com.evmeto.model.event.platform.CanceledSupportAsset;
import com.evmeto.model.event.platform.ProcessingError;
import com.evmeto.model.event.platform.RejectedAssetTask;
import com.evmeto.model.event.platform.StartAssetTask;
import com.evmeto.model.event.platform.StartSupportAsset;
import com.evmeto.storage.service.StorageServiceException;

/**
 * Receives platform events addressed to the provider.
 */
public interface ProviderReceiver {

	/**
	 * Approval, rejection and the two start events declare StorageServiceException and
	 * EventServiceException; the cancel and error overloads declare nothing checked.
	 */
	public void receiveEvent(ApprovedAssetTask event)
			throws StorageServiceException, EventServiceException;

	/**
	 * Cancel events declare no checked exception, so an implementation must handle failures
	 * itself.
	 */
	public void receiveEvent(CanceledAssetTask event);

	public void receiveEvent(CanceledSupportAsset event);

	public void receiveEvent(ProcessingError event);

	public void receiveEvent(RejectedAssetTask event)
			throws StorageServiceException, EventServiceException;

	public void receiveEvent(StartAssetTask event)
			throws StorageServiceException, EventServiceException;

	public void receiveEvent(StartSupportAsset event)
			throws StorageServiceException, EventServiceException;

}
