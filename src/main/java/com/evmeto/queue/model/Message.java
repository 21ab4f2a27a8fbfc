package com.evmeto.queue.model;

/**
 * A queue message: the id that the queue gave it (null before it is sent) and its body.
 */
public class Message {

	private final String id;
	private final String body;

	public Message(String id, String body) {
		this.id = id;
		this.body = body;
	}

	public String getId() {
		return id;
	}

	public String getBody() {
		return body;
	}
}
