/*
 * Tests the JMS queue services against an ActiveMQ broker that is started once for the whole class
 * and stopped after it. In the first test, ProducerSenderImpl sends two events to the provider
 * account's queue, and the provider's subscriber receives them whole and in send order. In the
 * second test, the admin service creates and deletes a queue on the broker. Every endpoint is the
 * broker's connect string, then a slash, then a queue name.
 */
package com.evmeto.queue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmeto.TestSupport;
import com.evmeto.factory.QueueSubscriberServiceFactory;
import com.evmeto.model.enm.QueueType;
import com.evmeto.model.enm.StorageType;
import com.evmeto.model.event.AbsEvent;
import com.evmeto.model.event.Account;
import com.evmeto.model.event.producer.CancelProject;
import com.evmeto.queue.model.Message;
import com.evmeto.queue.service.QueuePublisherService;
import com.evmeto.queue.service.jms.QueueAdminServiceJMS;
import com.evmeto.queue.service.jms.QueuePublisherServiceJMS;
import com.evmeto.service.event.impl.ProducerSenderImpl;
import com.google.inject.Injector;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQDestination;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The JMS queue services against an embedded ActiveMQ broker on a free localhost port.
 */
class JmsQueueTest {

	private static BrokerService broker;
	private static String brokerUrl;

	@TempDir
	Path dir;

	@BeforeAll
	static void startBroker() throws Exception {
		broker = new BrokerService();
		// A non-persistent broker without JMX writes no store to disk and registers no management
		// beans, so each run starts empty.
		broker.setPersistent(false);
		broker.setUseJmx(false);
		// Port 0 lets the system choose a free port, so the test never clashes with a broker that
		// is already running.
		broker.addConnector("tcp://localhost:0");
		broker.start();
		// The publishable connect string carries the port that was actually bound, so endpoints
		// built from it reach this broker.
		brokerUrl = broker.getTransportConnectors().get(0).getPublishableConnectString();
	}

	@AfterAll
	static void stopBroker() throws Exception {
		broker.stop();
	}

	/**
	 * Looks for a destination with the given physical name among the broker's destinations, so the
	 * tests can see whether a queue exists.
	 */
	private boolean onBroker(String queueName) throws Exception {
		return Arrays.stream(broker.getBroker().getDestinations()).map(ActiveMQDestination::getPhysicalName)
				.anyMatch(queueName::equals);
	}

	@Test
	void sentEventsArriveWholeAndInOrder() throws Exception {
		// A fresh injector over the test's own temporary folder keeps saved accounts from leaking
		// between tests.
		Injector injector = TestSupport.injector(dir);
		Account producer = TestSupport.saveAccount(injector, true, QueueType.JMS, brokerUrl + "/producer1", StorageType.FS, "bucket");
		Account provider = TestSupport.saveAccount(injector, false, QueueType.JMS, brokerUrl + "/provider1", StorageType.FS, "bucket");
		ProducerSenderImpl sender = injector.getInstance(ProducerSenderImpl.class);
		CancelProject first = new CancelProject();
		CancelProject second = new CancelProject();
		for (CancelProject event : new CancelProject[] { first, second }) {
			event.setProjectId("project-1");
			event.setSourceAccountId(producer.getId());
			event.setTargetAccountId(provider.getId());
			sender.sendEvent(event);
		}
		// Both events were sent to the provider, so its subscriber must see exactly those two, in
		// the order they were sent.
		List<Message> messages = injector.getInstance(QueueSubscriberServiceFactory.class)
				.getQueueSubscriberService(provider.getId()).receiveMessages(2000);
		assertEquals(2, messages.size());
		assertEquals(first, AbsEvent.fromXml(messages.get(0).getBody()));
		assertEquals(second, AbsEvent.fromXml(messages.get(1).getBody()));
		// ActiveMQ gives each message a JMS message ID, and these start with "ID:"; the test
		// checks that the received Message carries that broker ID.
		assertTrue(messages.get(0).getId().startsWith("ID:"));
		// The producer's queue stays empty, because events are published only to the target
		// account's queue.
		assertTrue(injector.getInstance(QueueSubscriberServiceFactory.class)
				.getQueueSubscriberService(producer.getId()).receiveMessages(100).isEmpty());
	}

	@Test
	void adminCreatesAndDeletesQueues() throws Exception {
		QueueAdminServiceJMS admin = new QueueAdminServiceJMS();
		// createQueue returns the same endpoint it was given, and the queue then appears on the
		// broker under its short name.
		String endpoint = admin.createQueue(brokerUrl + "/made");
		assertEquals(brokerUrl + "/made", endpoint);
		assertTrue(onBroker("made"));
		QueuePublisherService publisher = new QueuePublisherServiceJMS();
		publisher.setEndpoint(endpoint);
		publisher.sendMessage(new Message(null, "hello"));
		// The broker's statistics count the single message on "made", so the publisher reached the
		// queue that the admin service created.
		assertEquals(1, broker.getDestination(new ActiveMQQueue("made"))
				.getDestinationStatistics().getMessages().getCount());
		admin.deleteQueue(endpoint);
		assertFalse(onBroker("made"));
	}
}
