/*
 * Wires SQS queues with FTP storage by linking the three queue interfaces to SQS classes and the
 * two storage interfaces to Ftp classes. Install it alone among the sibling modules, since each
 * one binds the same five interfaces.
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
import com.evmeto.storage.service.ftp.StorageAdminServiceFtp;
import com.evmeto.storage.service.ftp.StorageClientServiceFtp;

public class SQSFtpModule extends BaseModule {

	@Override
	protected void configure() {
		bind(QueueAdminService.class).to(QueueAdminServiceSQS.class);
		bind(QueuePublisherService.class).to(QueuePublisherServiceSQS.class);
		bind(QueueSubscriberService.class).to(QueueSubscriberServiceSQS.class);
		// The Ftp storage pair is shared with JMSFtpModule; only the queue bindings above differ.
		bind(StorageAdminService.class).to(StorageAdminServiceFtp.class);
		bind(StorageClientService.class).to(StorageClientServiceFtp.class);
	}

}
