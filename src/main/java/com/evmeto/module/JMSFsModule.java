/*
 * Wires JMS queues with filesystem storage: each of the five queue and storage service interfaces
 * is linked to its JMS or Fs class, so every injection of an interface yields that class. Install
 * only one sibling module per injector, since each binds these same five interfaces and Guice
 * rejects conflicting bindings.
 */
package com.evmeto.module;

import com.evmeto.queue.service.QueueAdminService;
import com.evmeto.queue.service.QueuePublisherService;
import com.evmeto.queue.service.QueueSubscriberService;
import com.evmeto.queue.service.jms.QueueAdminServiceJMS;
import com.evmeto.queue.service.jms.QueuePublisherServiceJMS;
import com.evmeto.queue.service.jms.QueueSubscriberServiceJMS;
import com.evmeto.storage.service.StorageAdminService;
import com.evmeto.storage.service.StorageClientService;
import com.evmeto.storage.service.fs.StorageAdminServiceFs;
import com.evmeto.storage.service.fs.StorageClientServiceFs;

public class JMSFsModule extends BaseModule {

	/**
	 * Skips super.configure(), which loses nothing only while BaseModule.configure() stays empty.
	 */
	@Override
	protected void configure() {
		bind(QueueAdminService.class).to(QueueAdminServiceJMS.class);
		bind(QueuePublisherService.class).to(QueuePublisherServiceJMS.class);
		bind(QueueSubscriberService.class).to(QueueSubscriberServiceJMS.class);
		bind(StorageAdminService.class).to(StorageAdminServiceFs.class);
		bind(StorageClientService.class).to(StorageClientServiceFs.class);
	}

}
