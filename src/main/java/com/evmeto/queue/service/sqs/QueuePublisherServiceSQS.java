/*
 * Sends only the message body, using a short-lived client from QueueAdminServiceSQS.call for the
 * endpoint's address. The Message id is not sent, and SDK failures arrive as
 * QueueServiceException.
 */
package com.evmeto.queue.service.sqs;

import com.evmeto.queue.model.Message;
import com.evmeto.queue.service.AbsQueueService;
import com.evmeto.queue.service.QueuePublisherService;
import com.evmeto.queue.service.QueueServiceException;

/**
 * Sends the message body to the queue URL.
 */
public class QueuePublisherServiceSQS extends AbsQueueService implements QueuePublisherService {

	public void sendMessage(Message message) throws QueueServiceException {
		log.debug("Send a message to the SQS queue: " + endpoint);
		QueueAdminServiceSQS.call(endpoint, publicKey, privateKey,
				sqs -> sqs.sendMessage(b -> b.queueUrl(endpoint).messageBody(message.getBody())));
	}
}
