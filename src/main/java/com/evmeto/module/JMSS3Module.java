/*
 * Wires JMS queues with S3 storage by linking the three queue interfaces to JMS classes and the
 * two storage interfaces to S3 classes. Pair it with no sibling module in one injector, because
 * they all bind the same five interfaces to different classes.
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
import com.evmeto.storage.service.s3.StorageAdminServiceS3;
import com.evmeto.storage.service.s3.StorageClientServiceS3;

public class JMSS3Module extends BaseModule {

	@Override
	protected void configure() {
		bind(QueueAdminService.class).to(QueueAdminServiceJMS.class);
		bind(QueuePublisherService.class).to(QueuePublisherServiceJMS.class);
		bind(QueueSubscriberService.class).to(QueueSubscriberServiceJMS.class);
		// Changing these two storage lines switches the storage backend while the JMS queue
		// bindings stay as they are.
		bind(StorageAdminService.class).to(StorageAdminServiceS3.class);
		bind(StorageClientService.class).to(StorageClientServiceS3.class);
	}

}
