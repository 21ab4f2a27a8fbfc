/*
 * Wires SQS queues with S3 storage by linking the three queue interfaces to SQS classes and the
 * two storage interfaces to S3 classes. Install it alone among the sibling modules, since each one
 * binds the same five interfaces.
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
import com.evmeto.storage.service.s3.StorageAdminServiceS3;
import com.evmeto.storage.service.s3.StorageClientServiceS3;

public class SQSS3Module extends BaseModule {

	@Override
	protected void configure() {
		// Queue and storage bindings are independent, so this module equals JMSS3Module except for
		// these three queue lines.
		bind(QueueAdminService.class).to(QueueAdminServiceSQS.class);
		bind(QueuePublisherService.class).to(QueuePublisherServiceSQS.class);
		bind(QueueSubscriberService.class).to(QueueSubscriberServiceSQS.class);
		bind(StorageAdminService.class).to(StorageAdminServiceS3.class);
		bind(StorageClientService.class).to(StorageClientServiceS3.class);
	}

}
