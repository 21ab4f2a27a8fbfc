/*
 * Opens a new ActiveMQ connection for each send, using the broker URL and queue name that
 * QueueAdminServiceJMS splits from the endpoint. The keys serve as user name and password, so
 * setEndpoint and both key setters must be called before sendMessage.
 */
package com.evmeto.queue.service.jms;

import com.evmeto.queue.model.Message;
import com.evmeto.queue.service.AbsQueueService;
import com.evmeto.queue.service.QueuePublisherService;
import com.evmeto.queue.service.QueueServiceException;

import jakarta.jms.Connection;
import jakarta.jms.JMSException;
import jakarta.jms.Session;

/**
 * Sends the message body as a text message to the queue of the endpoint.
 */
public class QueuePublisherServiceJMS extends AbsQueueService implements QueuePublisherService {

	public void sendMessage(Message message) throws QueueServiceException {
		log.debug("Send a message to the JMS queue: " + endpoint);
		// try-with-resources closes the connection even when the send fails. No start() is needed,
		// because the connection only produces.
		try (Connection connection = QueueAdminServiceJMS.connect(endpoint, publicKey, privateKey)) {
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			session.createProducer(session.createQueue(QueueAdminServiceJMS.queueName(endpoint)))
					.send(session.createTextMessage(message.getBody()));
		} catch (JMSException e) {
			// Only the JMS error text is carried over into the new exception.
			throw new QueueServiceException("Unable to send to: " + endpoint + " - " + e.getMessage());
		}
	}
}
