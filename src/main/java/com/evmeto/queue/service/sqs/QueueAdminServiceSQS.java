package com.evmeto.queue.service.sqs;

import com.evmeto.queue.service.AbsQueueService;
import com.evmeto.queue.service.QueueAdminService;
import com.evmeto.queue.service.QueueServiceException;

import java.net.URI;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.core.exception.SdkException;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.sqs.SqsClient;

/**
 * Creates and deletes SQS queues. An endpoint is the queue URL, whose scheme, host and port are
 * the service address; the keys are the access key and the secret.
 */
public class QueueAdminServiceSQS extends AbsQueueService implements QueueAdminService {

	interface SqsCall<T> {
		T call(SqsClient sqs);
	}

	/**
	 * Runs the call on a client for the service address of the queue URL; SDK failures become
	 * QueueServiceException.
	 */
	static <T> T call(String queueUrl, String accessKey, String secret, SqsCall<T> call) throws QueueServiceException {
		URI uri = URI.create(queueUrl);
		try (SqsClient sqs = SqsClient.builder()
				.endpointOverride(URI.create(uri.getScheme() + "://" + uri.getRawAuthority()))
				.region(Region.US_EAST_1)
				.credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create(accessKey, secret)))
				.build()) {
			return call.call(sqs);
		} catch (SdkException e) {
			throw new QueueServiceException("SQS failed on: " + queueUrl + " - " + e.getMessage());
		}
	}

	/**
	 * Creates the queue named by the URL's last path segment and returns the URL the service gives.
	 */
	public String createQueue(String endpoint) throws QueueServiceException {
		log.debug("Create the SQS queue: " + endpoint);
		String queueName = endpoint.substring(endpoint.lastIndexOf('/') + 1);
		return call(endpoint, publicKey, privateKey, sqs -> sqs.createQueue(b -> b.queueName(queueName)).queueUrl());
	}

	public void deleteQueue(String endpoint) throws QueueServiceException {
		log.debug("Delete the SQS queue: " + endpoint);
		call(endpoint, publicKey, privateKey, sqs -> sqs.deleteQueue(b -> b.queueUrl(endpoint)));
	}
}
