package com.evmeto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmeto.model.ConnectionContext;
import com.evmeto.model.enm.QueueType;
import com.evmeto.model.enm.StorageType;
import com.evmeto.model.event.Account;
import com.evmeto.service.event.AbsEventClient;
import com.evmeto.service.event.AccountManager;
import com.evmeto.storage.service.StorageServiceException;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/**
 * Builds injectors whose accounts and local files live in a test folder, and runs the storage
 * client operations of AbsEventClient for one account.
 */
public class TestSupport {

	/**
	 * A localhost port that no server listens on.
	 */
	public static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * The context's data, source and target directories become dir/data, dir/source and
	 * dir/target.
	 */
	public static Injector injector(Path dir, Module... modules) {
		Injector injector = Guice.createInjector(modules);
		ConnectionContext context = injector.getInstance(ConnectionContext.class);
		context.setXmlDataDirectory(dir.resolve("data").toString());
		context.setSourceDirectory(dir.resolve("source").toString());
		context.setTargetDirectory(dir.resolve("target").toString());
		return injector;
	}

	/**
	 * Saves a valid account with the given queue and storage; a producer account when producer is
	 * set, else a provider account.
	 */
	public static Account saveAccount(Injector injector, boolean producer, QueueType queueType,
			String endpoint, StorageType storageType, String bucket) throws Exception {
		Account account = new Account();
		if (producer) {
			account.setProducerId("producer-" + account.getId());
		} else {
			account.setProviderId("provider-" + account.getId());
		}
		account.setEmail("someone@example.com");
		account.setPublicKey("access");
		account.setPrivateKey("secret");
		account.setQueueType(queueType);
		account.setQueueEndpoint(endpoint);
		account.setStorageType(storageType);
		account.setStorageBucket(bucket);
		return injector.getInstance(AccountManager.class).saveAccount(account);
	}

	/**
	 * Upload, exists, download, two versions and the latest, all versions, delete; local files
	 * under dir, which the account's local directories are in.
	 */
	public static void storageOperations(AbsEventClient client, String accountId, Path dir) throws Exception {
		Files.createDirectories(dir.resolve("source"));
		Files.writeString(dir.resolve("source/asset.txt"), "one");
		Files.writeString(dir.resolve("two.txt"), "two");

		assertEquals("asset.txt", client.uploadObject(accountId, "asset.txt", "asset.txt"));
		assertTrue(client.objectExists(accountId, "asset.txt"));
		assertFalse(client.objectExists(accountId, "missing.txt"));
		assertThrows(StorageServiceException.class, () -> client.uploadObject(accountId, "missing.txt", "missing.txt"));
		String downloaded = client.downloadObject(accountId, "asset.txt", null);
		assertEquals(dir.resolve("target/asset.txt").toAbsolutePath().toString(), downloaded);
		assertEquals("one", Files.readString(Path.of(downloaded)));

		String first = client.uploadAssetTaskVersion(accountId, "42", "txt", "asset.txt");
		Thread.sleep(5);
		String second = client.uploadAssetTaskVersion(accountId, "42", "txt", dir.resolve("two.txt").toString());
		assertTrue(first.matches("42-\\d+\\.txt"), first);
		String latest = client.downloadLatestAssetTaskVersion(accountId, "42", dir.resolve("latest").toString());
		assertEquals(dir.resolve("latest").resolve(second).toAbsolutePath().toString(), latest);
		assertEquals("two", Files.readString(Path.of(latest)));
		String[] all = client.downloadAllAssetTaskVersions(accountId, "42", dir.resolve("all").toString());
		Arrays.sort(all);
		assertArrayEquals(new String[] { dir.resolve("all").resolve(first).toAbsolutePath().toString(),
				dir.resolve("all").resolve(second).toAbsolutePath().toString() }, all);

		client.deleteObject(accountId, "asset.txt");
		assertFalse(client.objectExists(accountId, "asset.txt"));
		assertThrows(StorageServiceException.class, () -> client.downloadObject(accountId, "asset.txt", null));
		assertThrows(StorageServiceException.class, () -> client.deleteObject(accountId, "asset.txt"));
	}
}
