package com.evmeto.factory;

import com.evmeto.model.event.Account;
import com.evmeto.queue.service.QueueServiceException;
import com.evmeto.queue.service.QueueSubscriberService;
import com.evmeto.queue.service.jms.QueueSubscriberServiceJMS;
import com.evmeto.queue.service.mock.QueueSubscriberServiceMock;
import com.evmeto.queue.service.sqs.QueueSubscriberServiceSQS;
import com.evmeto.service.event.AccountManager;
import com.evmeto.service.event.EventServiceException;
import com.google.inject.Inject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This factory obtains and initializes a queue subscriber service based on the target queue type.
 * 
 */
public class QueueSubscriberServiceFactory
{

    private final Log log = LogFactory.getLog(getClass());

    private AccountManager accountManager;

    @Inject
    public QueueSubscriberServiceFactory(AccountManager am)
    {
        this.accountManager = am;
    }

    /**
     * Return an queue subscriber service.
     * 
     * @param targetAccountId target account id.
     * @return an queue subscriber service.
     * @throws EventServiceException account service error.
     * @throws QueueServiceException queue service error.
     */
    public QueueSubscriberService getQueueSubscriberService(String targetAccountId)
        throws EventServiceException, QueueServiceException
    {

        // A subscriber reads its own queue, so a single account supplies both the keys and the
        // endpoint.
        Account account = accountManager.findAccount(targetAccountId);
        return getQueueSubscriberService(account);
    }

    /**
     * Return an queue subscriber service.
     * 
     * @param account target account.
     * @throws QueueServiceException if there is an problem retrieving the appropriate service
     *         instance.     
     * @return an queue subscriber service.
     */
    public QueueSubscriberService getQueueSubscriberService(Account account)
        throws QueueServiceException
    {
        QueueSubscriberService queueSubscriberService = null;

        // Switching on a null enum throws NullPointerException, so a missing queue type is turned
        // into a QueueServiceException here.
        if (account.getQueueType() == null)
        {
            throw new QueueServiceException("No queue type was specified.");
        }

        // Each queue type needs its own case, because init calls setters on the instance. Every
        // call builds a new subscriber.
        switch (account.getQueueType())
        {
            case Mock:
            {
                log.debug("Loading the Mock queue subscriber.");
                queueSubscriberService = new QueueSubscriberServiceMock();
                break;
            }

            case SQS:
            {
                log.debug("Loading the SQS queue subscriber.");
                queueSubscriberService = new QueueSubscriberServiceSQS();
                break;
            }

            case JMS:
            {
                log.debug("Loading the JMS queue subscriber.");
                queueSubscriberService = new QueueSubscriberServiceJMS();
                break;
            }
        }

        return initQueueSubscriberService(queueSubscriberService, account);
    }


    /**
     * Return an queue subscriber service.
     * 
     * @param queueSubscriberService an Queue subscriber Service to be initialized.
     * @param targetAccountId target account id.
     * @return a set up queue subscriber service.
     * @throws EventServiceException if the account for the targetAccountId does not exist.
     */
    public QueueSubscriberService initQueueSubscriberService(QueueSubscriberService queueSubscriberService, String targetAccountId)
        throws EventServiceException
    {

        Account account = accountManager.findAccount(targetAccountId);
        return initQueueSubscriberService(queueSubscriberService, account);
    }

    /**
     * The initialized queue subscriber service.
     * 
     * @param queueSubscriberService an Queue subscriber Service to be initialized.
     * @param account the target account.
     * @return a set up queue subscriber service.
     */
    public QueueSubscriberService initQueueSubscriberService(QueueSubscriberService queueSubscriberService, Account account)
    {

        // Unlike the publisher, the endpoint is the account's own queue endpoint rather than
        // another account's. The given instance is changed in place and returned.
        queueSubscriberService.setPublicKey(account.getPublicKey());
        queueSubscriberService.setPrivateKey(account.getPrivateKey());
        queueSubscriberService.setEndpoint(account.getQueueEndpoint());

        return queueSubscriberService;
    }
}
