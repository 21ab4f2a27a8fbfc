/*
 * Checks how services are chosen. The factories, built by a Guice injector with no modules, must
 * return the implementation whose simple name is the interface name plus the account's queue or
 * storage suffix. They must throw the checked service exception when the account leaves the type
 * unset. Each Guice module, created alone, must bind all five service interfaces to matching
 * implementations, and two modules together must fail to build.
 */
package com.evmeto.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.evmeto.model.enm.QueueType;
import com.evmeto.model.enm.StorageType;
import com.evmeto.model.event.Account;
import com.evmeto.module.JMSFsModule;
import com.evmeto.module.JMSFtpModule;
import com.evmeto.module.JMSS3Module;
import com.evmeto.module.MockModule;
import com.evmeto.module.SQSFsModule;
import com.evmeto.module.SQSFtpModule;
import com.evmeto.module.SQSS3Module;
import com.evmeto.queue.service.QueueAdminService;
import com.evmeto.queue.service.QueuePublisherService;
import com.evmeto.queue.service.QueueServiceException;
import com.evmeto.queue.service.QueueSubscriberService;
import com.evmeto.storage.service.StorageAdminService;
import com.evmeto.storage.service.StorageClientService;
import com.evmeto.storage.service.StorageServiceException;
import com.google.inject.CreationException;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;

import org.junit.jupiter.api.Test;

class FactoryModuleTest {

	/**
	 * With no modules, the factories are built by just-in-time binding.
	 */
	private final Injector injector = Guice.createInjector();

	@Test
	void theAccountTypePicksTheService() throws Exception {
		// One account is reused; each iteration overwrites only the type being checked.
		Account account = new Account();
		// The queue type's enum name doubles as the class suffix, as in QueuePublisherServiceMock.
		for (QueueType type : new QueueType[] { QueueType.Mock, QueueType.JMS, QueueType.SQS }) {
			account.setQueueType(type);
			assertEquals("QueuePublisherService" + type, injector.getInstance(QueuePublisherServiceFactory.class)
					.getQueuePublisherService(account, "queue").getClass().getSimpleName());
			assertEquals("QueueSubscriberService" + type, injector.getInstance(QueueSubscriberServiceFactory.class)
					.getQueueSubscriberService(account).getClass().getSimpleName());
		}
		StorageType[] storageTypes = { StorageType.Mock, StorageType.FS, StorageType.FTP, StorageType.S3 };
		// Storage enum names differ in case from the class names, for example FS gives
		// StorageClientServiceFs, so this suffix array runs index by index with storageTypes.
		String[] classSuffixes = { "Mock", "Fs", "Ftp", "S3" };
		for (int i = 0; i < storageTypes.length; i++) {
			account.setStorageType(storageTypes[i]);
			String type = classSuffixes[i];
			assertEquals("StorageClientService" + type, injector.getInstance(StorageClientServiceFactory.class)
					.getStorageClientService(account).getClass().getSimpleName());
			assertEquals("StorageAdminService" + type, injector.getInstance(StorageAdminServiceFactory.class)
					.getStorageAdminService(account).getClass().getSimpleName());
		}
	}

	@Test
	void aMissingTypeIsRefused() {
		// A fresh Account has no queue or storage type set, which every factory must reject with
		// an exception rather than fall back to a default service.
		Account account = new Account();
		assertThrows(QueueServiceException.class,
				() -> injector.getInstance(QueuePublisherServiceFactory.class).getQueuePublisherService(account, "queue"));
		assertThrows(QueueServiceException.class,
				() -> injector.getInstance(QueueSubscriberServiceFactory.class).getQueueSubscriberService(account));
		assertThrows(StorageServiceException.class,
				() -> injector.getInstance(StorageClientServiceFactory.class).getStorageClientService(account));
		assertThrows(StorageServiceException.class,
				() -> injector.getInstance(StorageAdminServiceFactory.class).getStorageAdminService(account));
	}

	@Test
	void eachModuleYieldsTheServicesItBinds() {
		Module[] modules = { new MockModule(), new JMSFsModule(), new JMSFtpModule(), new JMSS3Module(),
				new SQSFsModule(), new SQSFtpModule(), new SQSS3Module() };
		// Queue and storage class suffixes, aligned by index with modules.
		String[][] names = { { "Mock", "Mock" }, { "JMS", "Fs" }, { "JMS", "Ftp" }, { "JMS", "S3" },
				{ "SQS", "Fs" }, { "SQS", "Ftp" }, { "SQS", "S3" } };
		for (int i = 0; i < modules.length; i++) {
			// Each module gets its own injector, since an interface can be bound only once per
			// injector.
			Injector moduleInjector = Guice.createInjector(modules[i]);
			String queue = names[i][0], storage = names[i][1];
			// getInstance goes through the module's binding, so a wrong binding shows up as a
			// different simple name.
			assertEquals("QueueAdminService" + queue, moduleInjector.getInstance(QueueAdminService.class).getClass().getSimpleName());
			assertEquals("QueuePublisherService" + queue, moduleInjector.getInstance(QueuePublisherService.class).getClass().getSimpleName());
			assertEquals("QueueSubscriberService" + queue, moduleInjector.getInstance(QueueSubscriberService.class).getClass().getSimpleName());
			assertEquals("StorageAdminService" + storage, moduleInjector.getInstance(StorageAdminService.class).getClass().getSimpleName());
			assertEquals("StorageClientService" + storage, moduleInjector.getInstance(StorageClientService.class).getClass().getSimpleName());
		}
		// Two modules bind the same interfaces, so they cannot be installed together.
		assertThrows(CreationException.class, () -> Guice.createInjector(new MockModule(), new SQSS3Module()));
	}
}
