/*
 * Tests the SQS queue services against an ElasticMQ server started once for the class on a free
 * local port. In the first test, accounts are saved with queue URLs from the admin service, and an
 * event sent by ProducerSenderImpl reaches the provider's subscriber exactly once. In the second
 * test, the admin service creates a queue that accepts a message and then deletes it, after which
 * sending to the queue fails.
 */
package com.evmeto.queue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmeto.TestSupport;
import com.evmeto.factory.QueueSubscriberServiceFactory;
import com.evmeto.model.enm.QueueType;
import com.evmeto.model.enm.StorageType;
import com.evmeto.model.event.AbsEvent;
import com.evmeto.model.event.Account;
import com.evmeto.model.event.producer.CancelProject;
import com.evmeto.queue.model.Message;
import com.evmeto.queue.service.QueueAdminService;
import com.evmeto.queue.service.QueuePublisherService;
import com.evmeto.queue.service.QueueServiceException;
import com.evmeto.queue.service.QueueSubscriberService;
import com.evmeto.queue.service.sqs.QueueAdminServiceSQS;
import com.evmeto.queue.service.sqs.QueuePublisherServiceSQS;
import com.evmeto.service.event.impl.ProducerSenderImpl;
import com.google.inject.Injector;

import java.nio.file.Path;
import java.util.List;

import org.elasticmq.rest.sqs.SQSRestServer;
import org.elasticmq.rest.sqs.SQSRestServerBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SQS queue services against ElasticMQ on a free localhost port.
 */
class SqsQueueTest {

	private static SQSRestServer server;
	private static String address;

	@TempDir
	Path dir;

	@BeforeAll
	static void startServer() throws Exception {
		// The port is chosen before the server starts, because the address built from it below
		// needs the number.
		int port = TestSupport.freePort();
		server = SQSRestServerBuilder.withInterface("localhost").withPort(port).start();
		// Waiting here keeps the first test from calling the server before it is listening.
		server.waitUntilStarted();
		// The base address ends in a slash, so each queue name can be appended directly.
		address = "http://localhost:" + port + "/000000000000/";
	}

	@AfterAll
	static void stopServer() {
		server.stopAndWait();
	}

	/**
	 * Each call builds a new admin service with the test credentials already set, ready for
	 * createQueue or deleteQueue.
	 */
	private QueueAdminService admin() {
		QueueAdminService admin = new QueueAdminServiceSQS();
		admin.setPublicKey("access");
		admin.setPrivateKey("secret");
		return admin;
	}

	@Test
	void sentEventComesBackOnceThroughTheSubscriber() throws Exception {
		Injector injector = TestSupport.injector(dir);
		// The queue URL that createQueue returns becomes the account's endpoint, so sender and
		// subscriber both address the queue the server made.
		Account producer = TestSupport.saveAccount(injector, true, QueueType.SQS, admin().createQueue(address + "producer1"), StorageType.FS, "bucket");
		Account provider = TestSupport.saveAccount(injector, false, QueueType.SQS, admin().createQueue(address + "provider1"), StorageType.FS, "bucket");
		CancelProject event = new CancelProject();
		event.setProjectId("project-1");
		event.setSourceAccountId(producer.getId());
		event.setTargetAccountId(provider.getId());
		injector.getInstance(ProducerSenderImpl.class).sendEvent(event);

		QueueSubscriberService subscriber = injector.getInstance(QueueSubscriberServiceFactory.class)
				.getQueueSubscriberService(provider.getId());
		List<Message> messages = subscriber.receiveMessages(1000);
		assertEquals(1, messages.size());
		assertEquals(event, AbsEvent.fromXml(messages.get(0).getBody()));
		assertTrue(messages.get(0).getId() != null);
		// A second read with 0 returns nothing, so the message received above is not delivered
		// again.
		assertTrue(subscriber.receiveMessages(0).isEmpty());
	}

	@Test
	void adminCreatesAndDeletesQueues() throws Exception {
		String queueUrl = admin().createQueue(address + "made");
		// The returned URL ends in the queue name; the full URL is shown if it does not.
		assertTrue(queueUrl.endsWith("/made"), queueUrl);
		QueuePublisherService publisher = new QueuePublisherServiceSQS();
		publisher.setPublicKey("access");
		publisher.setPrivateKey("secret");
		publisher.setEndpoint(queueUrl);
		// The first send succeeds while the queue still exists.
		publisher.sendMessage(new Message(null, "one"));
		admin().deleteQueue(queueUrl);
		// Once the queue is deleted, sending to the same URL fails, and the failure is raised as
		// QueueServiceException.
		assertThrows(QueueServiceException.class, () -> publisher.sendMessage(new Message(null, "two")));
	}
}
