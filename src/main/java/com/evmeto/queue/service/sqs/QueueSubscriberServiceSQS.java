package com.evmeto.queue.service.sqs;

import com.evmeto.queue.model.Message;
import com.evmeto.queue.service.AbsQueueService;
import com.evmeto.queue.service.QueueServiceException;
import com.evmeto.queue.service.QueueSubscriberService;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the messages waiting in the queue URL, deleting each one taken, with the SQS message id as
 * id.
 */
public class QueueSubscriberServiceSQS extends AbsQueueService implements QueueSubscriberService {

	public List<Message> receiveMessages(int waitMillis) throws QueueServiceException {
		log.debug("Receive the messages of the SQS queue: " + endpoint);
		return QueueAdminServiceSQS.call(endpoint, publicKey, privateKey, sqs -> {
			List<Message> messages = new ArrayList<Message>();
			// SQS waits 0 to 20 seconds; only the first receive waits, the next ones take what
			// is left until none is.
			int waitSeconds = Math.min(20, waitMillis / 1000);
			List<software.amazon.awssdk.services.sqs.model.Message> received;
			do {
				int wait = messages.isEmpty() ? waitSeconds : 0;
				received = sqs.receiveMessage(b -> b.queueUrl(endpoint).maxNumberOfMessages(10).waitTimeSeconds(wait)).messages();
				for (software.amazon.awssdk.services.sqs.model.Message message : received) {
					sqs.deleteMessage(b -> b.queueUrl(endpoint).receiptHandle(message.receiptHandle()));
					messages.add(new Message(message.messageId(), message.body()));
				}
			} while (!received.isEmpty());
			return messages;
		});
	}
}
