/*
 * Checked failure thrown by the JMS and SQS queue services, its message naming the endpoint.
 */
package com.evmeto.queue.service;

public class QueueServiceException extends Exception {

	public QueueServiceException() {
	}

	public QueueServiceException(String msg) {
		super(msg);
	}
}
