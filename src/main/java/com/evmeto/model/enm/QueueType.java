/*
 * Queue back-ends an account can use; Account stores the constant's name in its queue_type column.
 */
package com.evmeto.model.enm;

public enum QueueType {

    Mock, SQS, JMS, ActiveMQ

}
