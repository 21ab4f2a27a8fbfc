package com.evmeto.factory;

import com.evmeto.model.event.Account;
import com.evmeto.service.event.AccountManager;
import com.evmeto.service.event.EventServiceException;
import com.evmeto.storage.service.StorageClientService;
import com.evmeto.storage.service.StorageServiceException;
import com.evmeto.storage.service.fs.StorageClientServiceFs;
import com.evmeto.storage.service.ftp.StorageClientServiceFtp;
import com.evmeto.storage.service.mock.StorageClientServiceMock;
import com.evmeto.storage.service.s3.StorageClientServiceS3;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This factory obtains and initializes a storage client service based on the target storage type.
 * 
 */
@Singleton
public class StorageClientServiceFactory
{
    private final Log log = LogFactory.getLog(getClass());

    private AccountManager accountManager;

    /**
     * Guice keeps one shared instance of this factory. It holds only the account manager and
     * returns a new service on every call, so sharing it carries no per-call state.
     */
    @Inject
    public StorageClientServiceFactory(AccountManager am)
    {
        this.accountManager = am;
    }

    /**
     * Return a storage client service.
     * 
     * @param accountId account id.
     * @return a storage client service.
     * @throws EventServiceException if the account does not exist. 
     * @throws StorageServiceException if there is an problem retrieving the appropriate service
     *         instance.
     */
    public StorageClientService getStorageClientService(String accountId)
        throws EventServiceException, StorageServiceException
    {

        Account account = accountManager.findAccount(accountId);

        return getStorageClientService(account);
    }

    /**
     * Return a storage client service.
     * 
     * @param account account.
     * @throws StorageServiceException if there is an problem retrieving the appropriate service
     *         instance.
     * @return a storage client service.
     */
    public StorageClientService getStorageClientService(Account account)
        throws StorageServiceException
    {
        StorageClientService storageClientService = null;

        // Switching on a null enum throws NullPointerException, so a missing storage type is
        // turned into a StorageServiceException here.
        if (account.getStorageType() == null)
        {
            throw new StorageServiceException("No storage type was specified.");
        }

        // Each storage type needs its own case, because init calls setters on the instance. Every
        // call builds a new client service.
        switch (account.getStorageType())
        {
            case Mock:
            {
                log.debug("Loading the Mock storage client.");
                storageClientService = new StorageClientServiceMock();
                break;
            }

            case S3:
            {
                log.debug("Loading the S3 storage client.");
                storageClientService = new StorageClientServiceS3();
                break;
            }

            case FTP:
            {
                log.debug("Loading the FTP storage client.");
                storageClientService = new StorageClientServiceFtp();
                break;
            }
            
            case FS:
            {
                log.debug("Loading the FS storage client.");
                storageClientService = new StorageClientServiceFs();
                break;
            }
        }

        return initStorageClientService(storageClientService, account);
    }

    /**
     * Return the account storage client service identified by the accountId.
     * 
     * @param storageClientService an instantiated storage client service.
     * @param accountId the account id.
     * @return an initialized storage client service.
     * @throws EventServiceException Account service error.
     */
    public StorageClientService initStorageClientService(StorageClientService storageClientService,
        String accountId) throws EventServiceException
    {

        Account account = accountManager.findAccount(accountId);

        return initStorageClientService(storageClientService, account);
    }

    /**
     * Return the account storage client service.
     * 
     * @param storageClientService an instantiated storage client service.
     * @param account the source account.
     * @return an initialized storage client service.
     */
    public StorageClientService initStorageClientService(StorageClientService storageClientService, Account account)
    {
        // Unlike the admin factory, this also sets the bucket and the default local source and
        // target directories, all from the same account as the keys. The given instance is changed
        // in place and returned.
        storageClientService.setPublicKey(account.getPublicKey());
        storageClientService.setPrivateKey(account.getPrivateKey());
        storageClientService.setStorageBucket(account.getStorageBucket());
        storageClientService.setDefaultLocalSourceDirectory(account.getLocalSourceDirectory());
        storageClientService.setDefaultLocalTargetDirectory(account.getLocalTargetDirectory());

        return storageClientService;
    }
}
