package com.evmeto.queue.service.jms;

import com.evmeto.queue.service.AbsQueueService;
import com.evmeto.queue.service.QueueAdminService;
import com.evmeto.queue.service.QueueServiceException;

import jakarta.jms.Connection;
import jakarta.jms.JMSException;
import jakarta.jms.Session;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;

/**
 * Creates and deletes queues on an ActiveMQ broker. An endpoint is the broker URL, a slash and the
 * queue name (tcp://localhost:61616/producer1); the keys are the user name and password.
 */
public class QueueAdminServiceJMS extends AbsQueueService implements QueueAdminService {

	static Connection connect(String endpoint, String userName, String password) throws JMSException {
		return new ActiveMQConnectionFactory(userName, password,
				endpoint.substring(0, endpoint.lastIndexOf('/'))).createConnection();
	}

	static String queueName(String endpoint) {
		return endpoint.substring(endpoint.lastIndexOf('/') + 1);
	}

	public String createQueue(String endpoint) throws QueueServiceException {
		log.debug("Create the JMS queue: " + endpoint);
		try (Connection connection = connect(endpoint, publicKey, privateKey)) {
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// The broker makes a queue when a consumer first subscribes to it.
			session.createConsumer(session.createQueue(queueName(endpoint))).close();
		} catch (JMSException e) {
			throw new QueueServiceException("Unable to create the queue: " + endpoint + " - " + e.getMessage());
		}
		return endpoint;
	}

	public void deleteQueue(String endpoint) throws QueueServiceException {
		log.debug("Delete the JMS queue: " + endpoint);
		try (Connection connection = connect(endpoint, publicKey, privateKey)) {
			((ActiveMQConnection) connection).destroyDestination(new ActiveMQQueue(queueName(endpoint)));
		} catch (JMSException e) {
			throw new QueueServiceException("Unable to delete the queue: " + endpoint + " - " + e.getMessage());
		}
	}
}
