/*
 * Runs the S3 storage admin and client services against a local S3Proxy server backed by a jclouds
 * transient (in-memory) blob store. One server is started before all tests and stopped after them.
 * Between those points the aws.endpointUrl system property points the SDK at it. Each test builds
 * its own services with the same access and secret keys the proxy checks.
 */
package com.evmeto.storage;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.evmeto.TestSupport;
import com.evmeto.model.enm.QueueType;
import com.evmeto.model.enm.StorageType;
import com.evmeto.model.event.Account;
import com.evmeto.service.event.impl.ProducerSenderImpl;
import com.evmeto.storage.service.StorageAdminService;
import com.evmeto.storage.service.StorageClientService;
import com.evmeto.storage.service.StorageServiceException;
import com.evmeto.storage.service.s3.StorageAdminServiceS3;
import com.evmeto.storage.service.s3.StorageClientServiceS3;
import com.google.inject.Injector;

import java.net.URI;
import java.nio.file.Path;

import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStoreContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The S3 storage services against S3Proxy, with an in-memory store, on a free localhost port; the
 * SDK's aws.endpointUrl setting points at it.
 */
class S3StorageTest {

	private static S3Proxy s3Proxy;

	@TempDir
	Path dir;

	@BeforeAll
	static void startServer() throws Exception {
		// A free port keeps parallel or repeated runs from clashing on a fixed port.
		int port = TestSupport.freePort();
		BlobStoreContext context = ContextBuilder.newBuilder("transient").credentials("access", "secret")
				.build(BlobStoreContext.class);
		// The credentials here must match the keys set in admin() and on the client, or the proxy
		// rejects the signed requests.
		s3Proxy = S3Proxy.builder().blobStore(context.getBlobStore()).endpoint(URI.create("http://localhost:" + port))
				.awsAuthentication(AuthenticationType.AWS_V2_OR_V4, "access", "secret").build();
		s3Proxy.start();
		// The loop polls every 10 ms until the proxy reports STARTED, so no test sends a request
		// to a server still starting.
		while (!"STARTED".equals(s3Proxy.getState())) {
			Thread.sleep(10);
		}
		// Set only once the server is running, and before any test builds an S3 service.
		System.setProperty("aws.endpointUrl", "http://localhost:" + port);
	}

	@AfterAll
	static void stopServer() throws Exception {
		s3Proxy.stop();
		// Cleared so later test classes in the same JVM do not send requests to the stopped
		// server.
		System.clearProperty("aws.endpointUrl");
	}

	/**
	 * Returns a fresh admin service on each call, so tests share no service state.
	 */
	private StorageAdminService admin() {
		StorageAdminService admin = new StorageAdminServiceS3();
		admin.setPublicKey("access");
		admin.setPrivateKey("secret");
		return admin;
	}

	@Test
	void storageOperationsOnS3() throws Exception {
		// The bucket is created before the account that names it, since the storage operations
		// expect it to exist.
		admin().createStorageBucket("producer-bucket");
		Injector injector = TestSupport.injector(dir);
		Account account = TestSupport.saveAccount(injector, true, QueueType.Mock, "producer1", StorageType.S3, "producer-bucket");
		TestSupport.storageOperations(injector.getInstance(ProducerSenderImpl.class), account.getId(), dir);
	}

	@Test
	void adminCreatesAndDeletesBuckets() throws Exception {
		admin().createStorageBucket("made");
		StorageClientService client = new StorageClientServiceS3();
		client.setPublicKey("access");
		client.setPrivateKey("secret");
		client.setStorageBucket("made");
		// Listing with the empty prefix succeeds while the bucket exists.
		client.listStorageObjectsByPrefix("");
		admin().deleteStorageBucket("made");
		// After the bucket is deleted, the same client's listing must fail with
		// StorageServiceException.
		assertThrows(StorageServiceException.class, () -> client.listStorageObjectsByPrefix(""));
	}
}
