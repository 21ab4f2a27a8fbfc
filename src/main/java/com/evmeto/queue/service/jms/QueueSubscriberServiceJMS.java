/*
 * Opens a connection per call and starts it so the consumer gets deliveries. It then keeps
 * receiving until a receive times out with nothing. Each message is auto-acknowledged, so it
 * leaves the queue as soon as it is received.
 */
package com.evmeto.queue.service.jms;

import com.evmeto.queue.model.Message;
import com.evmeto.queue.service.AbsQueueService;
import com.evmeto.queue.service.QueueServiceException;
import com.evmeto.queue.service.QueueSubscriberService;

import jakarta.jms.Connection;
import jakarta.jms.JMSException;
import jakarta.jms.MessageConsumer;
import jakarta.jms.Session;
import jakarta.jms.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the text messages waiting in the queue of the endpoint, with the JMS message id as id.
 */
public class QueueSubscriberServiceJMS extends AbsQueueService implements QueueSubscriberService {

	public List<Message> receiveMessages(int waitMillis) throws QueueServiceException {
		log.debug("Receive the messages of the JMS queue: " + endpoint);
		List<Message> messages = new ArrayList<Message>();
		// The deadline is fixed once. With waitMillis 1000 at time T it is T+1000, and each
		// receive waits only for what is left. Once the deadline has passed, each receive still
		// waits 1 ms, so messages already waiting keep being taken.
		long deadline = System.currentTimeMillis() + waitMillis;
		try (Connection connection = QueueAdminServiceJMS.connect(endpoint, publicKey, privateKey)) {
			// Without start, the consumer would get no deliveries and every call would return an
			// empty list.
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer consumer = session.createConsumer(session.createQueue(QueueAdminServiceJMS.queueName(endpoint)));
			jakarta.jms.Message message;
			// receive(0) would block for good, so at least one millisecond is waited.
			while ((message = consumer.receive(Math.max(1, deadline - System.currentTimeMillis()))) != null) {
				// The cast expects text messages; any other message type throws ClassCastException
				// here, ending the call.
				messages.add(new Message(message.getJMSMessageID(), ((TextMessage) message).getText()));
			}
		} catch (JMSException e) {
			throw new QueueServiceException("Unable to receive from: " + endpoint + " - " + e.getMessage());
		}
		return messages;
	}
}
