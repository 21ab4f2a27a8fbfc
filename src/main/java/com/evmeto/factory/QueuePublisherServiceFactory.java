package com.evmeto.factory;

import com.evmeto.model.event.Account;
import com.evmeto.queue.service.QueuePublisherService;
import com.evmeto.queue.service.QueueServiceException;
import com.evmeto.queue.service.jms.QueuePublisherServiceJMS;
import com.evmeto.queue.service.mock.QueuePublisherServiceMock;
import com.evmeto.queue.service.sqs.QueuePublisherServiceSQS;
import com.evmeto.service.event.AccountManager;
import com.evmeto.service.event.EventServiceException;
import com.google.inject.Inject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This factory obtains and initializes a queue publisher service based on the target queue type.
 * 
 */
public class QueuePublisherServiceFactory
{

    private final Log log = LogFactory.getLog(getClass());

    private AccountManager accountManager;

    @Inject
    public QueuePublisherServiceFactory(AccountManager am)
    {
        this.accountManager = am;
    }

    /**
     * Return an queue publisher service.
     * 
     * @param sourceAccountId source account id.
     * @param targetAccountId target account id.
     * @return an queue publisher service.
     * @throws QueueServiceException factory exception.
     * @throws EventServiceException if the account for the sourceAccountId does not exist.
     */
    public QueuePublisherService getQueuePublisherService(String sourceAccountId,
        String targetAccountId) throws EventServiceException, QueueServiceException
    {

        // The source is looked up before the target, so a failing source lookup is raised before
        // the target is tried. Credentials come from the source account and only the endpoint
        // comes from the target.
        Account sourceAccount = accountManager.findAccount(sourceAccountId);
        Account targetAccount = accountManager.findAccount(targetAccountId);

        return getQueuePublisherService(sourceAccount, targetAccount.getQueueEndpoint());
    }

    /**
     * Return an queue publisher service.
     * 
     * @param account source account.
     * @param targetEndpoint target endpoint.
     * @return an queue publisher service.
     * @throws QueueServiceException if there is an problem retrieving the appropriate service
     *         instance.
     */
    public QueuePublisherService getQueuePublisherService(Account account, String targetEndpoint) throws QueueServiceException
    {

        QueuePublisherService queuePublisherService = null;

        // Switching on a null enum throws NullPointerException, so a missing queue type is turned
        // into a QueueServiceException here.
        if (account.getQueueType() == null)
        {
            throw new QueueServiceException("No queue type was specified.");
        }

        // Each queue type needs its own case, because the instance is passed straight to init,
        // which calls setters on it. Every call builds a new publisher instance.
        switch (account.getQueueType())
        {
            case Mock:
            {
                log.debug("Loading the Mock queue publisher.");
                queuePublisherService = new QueuePublisherServiceMock();
                break;
            }

            case SQS:
            {
                log.debug("Loading the SQS queue publisher.");
                queuePublisherService = new QueuePublisherServiceSQS();
                break;
            }

            case JMS:
            {
                log.debug("Loading the JMS queue publisher.");
                queuePublisherService = new QueuePublisherServiceJMS();
                break;
            }
        }

        return initQueuePublisherService(queuePublisherService, account,
            targetEndpoint);
    }

    /**
     * Return an queue publisher service.
     * 
     * @param queuePublisherService an Queue Publisher Service to be initialized.
     * @param sourceAccountId source account id.
     * @param targetAccountId target account id.
     * @return a set up queue publisher service.
     * @throws EventServiceException if the account for the sourceAccountId does not exist.
     */
    public QueuePublisherService initQueuePublisherService(QueuePublisherService queuePublisherService, String sourceAccountId,
        String targetAccountId) throws EventServiceException
    {

        // Same split as getQueuePublisherService: the keys come from the source account and the
        // endpoint from the target. The lookup order decides which failing account is reported
        // first.
        Account sourceAccount = accountManager.findAccount(sourceAccountId);
        Account targetAccount = accountManager.findAccount(targetAccountId);

        return initQueuePublisherService(queuePublisherService, sourceAccount,
            targetAccount.getQueueEndpoint());
    }

    /**
     * Set up the Queue Publisher Service.
     * 
     * @param queuePublisherService an instantiated Queue Publisher Service.
     * @param sourceAccount the source account.
     * @param targetEndpoint the target endpoint.
     * @return a set up queue publisher service.
     */
    public QueuePublisherService initQueuePublisherService(QueuePublisherService queuePublisherService, Account sourceAccount,
        String targetEndpoint)
    {
        // The keys belong to the sending account while the endpoint names the receiving account's
        // queue, so one account can publish to another's queue. The passed instance is changed in
        // place and returned.
        queuePublisherService.setPublicKey(sourceAccount.getPublicKey());
        queuePublisherService.setPrivateKey(sourceAccount.getPrivateKey());
        queuePublisherService.setEndpoint(targetEndpoint);

        return queuePublisherService;
    }
}
