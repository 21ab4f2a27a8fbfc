/*
 * Drives the storage operations through ProducerSenderImpl on FS and Mock storage. Each test
 * builds a fresh injector over its JUnit temp directory and saves an account with a storage type
 * and bucket. Further tests check which version download picks as latest. Another checks that the
 * FS admin service creates and deletes directories.
 */
package com.evmeto.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmeto.TestSupport;
import com.evmeto.factory.StorageAdminServiceFactory;
import com.evmeto.model.enm.QueueType;
import com.evmeto.model.enm.StorageType;
import com.evmeto.model.event.Account;
import com.evmeto.service.event.AbsEventClient;
import com.evmeto.service.event.impl.ProducerSenderImpl;
import com.evmeto.storage.service.StorageAdminService;
import com.evmeto.storage.service.StorageServiceException;
import com.google.inject.Injector;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The storage client and admin operations on FS and Mock storage.
 */
class StorageTest {

	@TempDir
	Path dir;

	@Test
	void storageOperationsOnFs() throws Exception {
		Injector injector = TestSupport.injector(dir);
		Account account = TestSupport.saveAccount(injector, true, QueueType.Mock, "producer1", StorageType.FS,
				dir.resolve("bucket").toString());
		TestSupport.storageOperations(injector.getInstance(ProducerSenderImpl.class), account.getId(), dir);
		// Shows that the storage operations created the bucket directory.
		assertTrue(Files.isDirectory(dir.resolve("bucket")));
	}

	@Test
	void storageOperationsOnMock() throws Exception {
		Injector injector = TestSupport.injector(dir);
		Account account = TestSupport.saveAccount(injector, true, QueueType.Mock, "producer1", StorageType.Mock,
				"storage-" + dir.getFileName());
		TestSupport.storageOperations(injector.getInstance(ProducerSenderImpl.class), account.getId(), dir);
	}

	@Test
	void latestVersionHasTheLargestNumber() throws Exception {
		Injector injector = TestSupport.injector(dir);
		Path bucket = Files.createDirectories(dir.resolve("bucket"));
		Account account = TestSupport.saveAccount(injector, true, QueueType.Mock, "producer1", StorageType.FS, bucket.toString());
		AbsEventClient client = injector.getInstance(ProducerSenderImpl.class);
		// Each file's content is its own name, so reading a download shows which object was
		// picked. For id "42", "42-1005.xml" must win over "42-999.xml": 1005 > 999 numerically,
		// while text order would put "999" last. For id "7", 12 > 3 picks "7-12.xml".
		for (String name : new String[] { "42-999.xml", "42-1005.xml", "42-abc.xml", "42-7", "43-abc.xml", "7-3.xml", "7-12.xml" }) {
			Files.writeString(bucket.resolve(name), name);
		}
		// The result is used as a local file path to the downloaded copy.
		String latest = client.downloadLatestAssetTaskVersion(account.getId(), "42", null);
		assertEquals("42-1005.xml", Files.readString(Path.of(latest)));
		// A one-character id puts the hyphen at index one.
		assertEquals("7-12.xml", Files.readString(Path.of(client.downloadLatestAssetTaskVersion(account.getId(), "7", null))));
		// Names with no number are skipped, and no version at all is refused.
		assertThrows(StorageServiceException.class, () -> client.downloadLatestAssetTaskVersion(account.getId(), "43", null));
		// No file starts with "44-", so this id has no version at all.
		assertThrows(StorageServiceException.class, () -> client.downloadLatestAssetTaskVersion(account.getId(), "44", null));
	}

	@Test
	void adminCreatesAndDeletesBuckets() throws Exception {
		Injector injector = TestSupport.injector(dir);
		// The two accounts use different storage types (FS and Mock).
		TestSupport.saveAccount(injector, true, QueueType.Mock, "producer1", StorageType.FS, "bucket");
		TestSupport.saveAccount(injector, false, QueueType.Mock, "provider1", StorageType.Mock, "bucket");
		List<StorageAdminService> admins = injector.getInstance(StorageAdminServiceFactory.class).getAllStorageAdminServices();
		assertEquals(2, admins.size());
		// The FS admin is picked by the "Fs" suffix of its class name.
		StorageAdminService fs = admins.stream().filter(a -> a.getClass().getSimpleName().endsWith("Fs")).findFirst().get();
		// The parent "made" does not exist, so creation must also create missing parent
		// directories.
		Path bucket = dir.resolve("made/bucket");
		fs.createStorageBucket(bucket.toString());
		assertTrue(Files.isDirectory(bucket));
		// Deleting a non-empty bucket must remove its contents along with the directory.
		Files.writeString(bucket.resolve("object.txt"), "x");
		fs.deleteStorageBucket(bucket.toString());
		assertFalse(Files.exists(bucket));
	}
}
