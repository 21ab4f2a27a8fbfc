package com.evmeto.storage;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmeto.TestSupport;
import com.evmeto.model.enm.QueueType;
import com.evmeto.model.enm.StorageType;
import com.evmeto.model.event.Account;
import com.evmeto.service.event.impl.ProducerSenderImpl;
import com.evmeto.storage.service.StorageAdminService;
import com.evmeto.storage.service.ftp.StorageAdminServiceFtp;
import com.google.inject.Injector;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The FTP storage services against Apache FtpServer on a free localhost port, with one user whose
 * home is a temporary folder.
 */
class FtpStorageTest {

	@TempDir
	static Path home;

	private static FtpServer server;
	private static String address;

	@TempDir
	Path dir;

	@BeforeAll
	static void startServer() throws Exception {
		// The free port is taken before the listener is built, because the address used by the
		// tests needs the number.
		int port = TestSupport.freePort();
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listenerFactory = new ListenerFactory();
		listenerFactory.setServerAddress("localhost");
		listenerFactory.setPort(port);
		serverFactory.addListener("default", listenerFactory.createListener());
		BaseUser user = new BaseUser();
		user.setName("access");
		user.setPassword("secret");
		user.setHomeDirectory(home.toString());
		// Write permission lets the user upload files and create and delete folders.
		user.setAuthorities(List.<Authority>of(new WritePermission()));
		serverFactory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		serverFactory.getUserManager().save(user);
		server = serverFactory.createServer();
		server.start();
		// The base address ends in a slash, so a bucket name can be appended directly.
		address = "ftp://localhost:" + port + "/";
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	/**
	 * Each call builds a new admin service that logs in with the user's name and password.
	 */
	private StorageAdminService admin() {
		StorageAdminService admin = new StorageAdminServiceFtp();
		admin.setPublicKey("access");
		admin.setPrivateKey("secret");
		return admin;
	}

	@Test
	void storageOperationsOnFtp() throws Exception {
		// The bucket folder has to exist before the account's storage operations run.
		admin().createStorageBucket(address + "producer");
		Injector injector = TestSupport.injector(dir);
		Account account = TestSupport.saveAccount(injector, true, QueueType.Mock, "producer1", StorageType.FTP, address + "producer");
		// The shared TestSupport routine runs the storage checks through the sender, using the
		// account's FTP bucket.
		TestSupport.storageOperations(injector.getInstance(ProducerSenderImpl.class), account.getId(), dir);
	}

	@Test
	void adminMakesAndRemovesTheFolder() throws Exception {
		admin().createStorageBucket(address + "made");
		// A bucket named "made" becomes a folder of that name under the user's home, and deleting
		// the bucket removes it.
		assertTrue(Files.isDirectory(home.resolve("made")));
		admin().deleteStorageBucket(address + "made");
		assertFalse(Files.exists(home.resolve("made")));
	}
}
