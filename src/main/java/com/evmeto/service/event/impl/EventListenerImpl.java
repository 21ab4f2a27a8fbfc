/*
 * Takes the accounts from the AccountManager and, for each, reads the queue that the subscriber
 * factory gives for that account. It parses each message body as an event and dispatches it by
 * class to the injected producer or provider receiver. Accounts are handled one after another. Any
 * exception ends the pass, leaving the rest of that batch and any later accounts unhandled.
 */
package com.evmeto.service.event.impl;

import com.evmeto.factory.QueueSubscriberServiceFactory;
import com.evmeto.model.event.AbsEvent;
import com.evmeto.model.event.Account;
import com.evmeto.model.event.platform.ApprovedAssetTask;
import com.evmeto.model.event.platform.CanceledAssetTask;
import com.evmeto.model.event.platform.CanceledSupportAsset;
import com.evmeto.model.event.platform.CompletedProject;
import com.evmeto.model.event.platform.ProcessingError;
import com.evmeto.model.event.platform.RejectedAssetTask;
import com.evmeto.model.event.platform.ReviewAssetTask;
import com.evmeto.model.event.platform.StartAssetTask;
import com.evmeto.model.event.platform.StartSupportAsset;
import com.evmeto.model.event.platform.UpdatedAssetTaskState;
import com.evmeto.queue.model.Message;
import com.evmeto.queue.service.QueueServiceException;
import com.evmeto.service.event.AccountManager;
import com.evmeto.service.event.EventListener;
import com.evmeto.service.event.EventServiceException;
import com.evmeto.service.event.ProducerReceiver;
import com.evmeto.service.event.ProviderReceiver;
import com.evmeto.storage.service.StorageServiceException;
import com.google.inject.Inject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads the queue of every account and hands each platform event to the caller's receivers.
 */
public class EventListenerImpl implements EventListener {

	private final Log log = LogFactory.getLog(getClass());

	private AccountManager accountManager;
	private QueueSubscriberServiceFactory queueSubscriberServiceFactory;
	private ProducerReceiver producerReceiver;
	private ProviderReceiver providerReceiver;

	@Inject
	public EventListenerImpl(AccountManager accountManager,
			QueueSubscriberServiceFactory queueSubscriberServiceFactory,
			ProducerReceiver producerReceiver, ProviderReceiver providerReceiver) {
		this.accountManager = accountManager;
		this.queueSubscriberServiceFactory = queueSubscriberServiceFactory;
		this.producerReceiver = producerReceiver;
		this.providerReceiver = providerReceiver;
	}

	public void checkMessages(int delayMillis) throws EventServiceException,
			QueueServiceException {
		// findAllAccounts skips unreadable account files, so their queues are not read in this
		// pass.
		for (Account account : accountManager.findAllAccounts()) {
			log.debug("Check the messages of the account: " + account.getId());
			for (Message message : queueSubscriberServiceFactory
					.getQueueSubscriberService(account).receiveMessages(delayMillis)) {
				try {
					// receive dispatches on the runtime class of the object that fromXml returns.
					receive(account, AbsEvent.fromXml(message.getBody()));
				} catch (StorageServiceException e) {
					// Only the storage error's message text is kept in the new exception.
					throw new EventServiceException(e.getMessage());
				}
			}
		}
	}

	/**
	 * Hands the event to the receiver overload for its class; a ProcessingError goes to the
	 * producer's receiver for an account with a producer id, else to the provider's.
	 */
	private void receive(Account account, AbsEvent event)
			throws StorageServiceException, EventServiceException {
		if (event instanceof CompletedProject) {
			producerReceiver.receiveEvent((CompletedProject) event);
		} else if (event instanceof UpdatedAssetTaskState) {
			producerReceiver.receiveEvent((UpdatedAssetTaskState) event);
		} else if (event instanceof ReviewAssetTask) {
			producerReceiver.receiveEvent((ReviewAssetTask) event);
		} else if (event instanceof ApprovedAssetTask) {
			providerReceiver.receiveEvent((ApprovedAssetTask) event);
		} else if (event instanceof RejectedAssetTask) {
			providerReceiver.receiveEvent((RejectedAssetTask) event);
		} else if (event instanceof CanceledAssetTask) {
			providerReceiver.receiveEvent((CanceledAssetTask) event);
		} else if (event instanceof CanceledSupportAsset) {
			providerReceiver.receiveEvent((CanceledSupportAsset) event);
		} else if (event instanceof StartAssetTask) {
			providerReceiver.receiveEvent((StartAssetTask) event);
		} else if (event instanceof StartSupportAsset) {
			providerReceiver.receiveEvent((StartSupportAsset) event);
		} else if (event instanceof ProcessingError && account.getProducerId() != null) {
			producerReceiver.receiveEvent((ProcessingError) event);
		} else if (event instanceof ProcessingError) {
			providerReceiver.receiveEvent((ProcessingError) event);
		} else {
			// Events of any other class are logged at debug level and dropped; no exception is
			// raised.
			log.debug("No receiver takes the event, skipped: " + event);
		}
	}
}
