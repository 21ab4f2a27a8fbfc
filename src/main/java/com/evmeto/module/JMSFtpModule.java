/*
 * Wires JMS queues with FTP storage by linking the three queue interfaces to JMS classes and the
 * two storage interfaces to Ftp classes. It binds the same five interfaces as each sibling module,
 * so an injector must receive just one of them.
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
import com.evmeto.storage.service.ftp.StorageAdminServiceFtp;
import com.evmeto.storage.service.ftp.StorageClientServiceFtp;

public class JMSFtpModule extends BaseModule {

	@Override
	protected void configure() {
		bind(QueueAdminService.class).to(QueueAdminServiceJMS.class);
		bind(QueuePublisherService.class).to(QueuePublisherServiceJMS.class);
		bind(QueueSubscriberService.class).to(QueueSubscriberServiceJMS.class);
		// Only these two storage bindings set this module apart from JMSFsModule and JMSS3Module.
		bind(StorageAdminService.class).to(StorageAdminServiceFtp.class);
		bind(StorageClientService.class).to(StorageClientServiceFtp.class);
	}

}
