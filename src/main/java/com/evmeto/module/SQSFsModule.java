/*
 * Wires SQS queues with filesystem storage by linking the three queue interfaces to SQS classes
 * and the two storage interfaces to Fs classes. Install it alone among the sibling modules, since
 * each one binds the same five interfaces.
 */
package com.evmeto.module;

import com.evmeto.queue.service.QueueAdminService;
import com.evmeto.queue.service.QueuePublisherService;
import com.evmeto.queue.service.QueueSubscriberService;
import com.evmeto.queue.service.sqs.QueueAdminServiceSQS;
import com.evmeto.queue.service.sqs.QueuePublisherServiceSQS;
import com.evmeto.queue.service.sqs.QueueSubscriberServiceSQS;
import com.evmeto.storage.service.StorageAdminService;
import com.evmeto.storage.service.StorageClientService;
import com.evmeto.storage.service.fs.StorageAdminServiceFs;
import com.evmeto.storage.service.fs.StorageClientServiceFs;

public class SQSFsModule extends BaseModule {

	@Override
	protected void configure() {
		// These three queue bindings are the only difference from JMSFsModule; the storage pair
		// matches it.
		bind(QueueAdminService.class).to(QueueAdminServiceSQS.class);
		bind(QueuePublisherService.class).to(QueuePublisherServiceSQS.class);
		bind(QueueSubscriberService.class).to(QueueSubscriberServiceSQS.class);
		bind(StorageAdminService.class).to(StorageAdminServiceFs.class);
		bind(StorageClientService.class).to(StorageClientServiceFs.class);
	}

}
