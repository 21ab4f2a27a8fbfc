/*
 * Binds all five queue and storage service interfaces to mock classes, so no JMS or SQS queue
 * class and no Fs, Ftp or S3 storage class is injected. Like its siblings it must be the only such
 * module in an injector.
 */
package com.evmeto.module;

import com.evmeto.queue.service.QueueAdminService;
import com.evmeto.queue.service.QueuePublisherService;
import com.evmeto.queue.service.QueueSubscriberService;
import com.evmeto.queue.service.mock.QueueAdminServiceMock;
import com.evmeto.queue.service.mock.QueuePublisherServiceMock;
import com.evmeto.queue.service.mock.QueueSubscriberServiceMock;
import com.evmeto.storage.service.StorageAdminService;
import com.evmeto.storage.service.StorageClientService;
import com.evmeto.storage.service.mock.StorageAdminServiceMock;
import com.evmeto.storage.service.mock.StorageClientServiceMock;

public class MockModule extends BaseModule {

	@Override
	protected void configure() {
		// Every module lists these same five interfaces, so a new service interface needs a
		// binding added in each of them.
		bind(QueueAdminService.class).to(QueueAdminServiceMock.class);
		bind(QueuePublisherService.class).to(QueuePublisherServiceMock.class);
		bind(QueueSubscriberService.class).to(QueueSubscriberServiceMock.class);
		bind(StorageAdminService.class).to(StorageAdminServiceMock.class);
		bind(StorageClientService.class).to(StorageClientServiceMock.class);
	}

}
