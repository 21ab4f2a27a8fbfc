package com.evmeto.factory;

import com.evmeto.model.event.Account;
import com.evmeto.service.event.AccountManager;
import com.evmeto.service.event.EventServiceException;
import com.evmeto.storage.service.StorageAdminService;
import com.evmeto.storage.service.StorageServiceException;
import com.evmeto.storage.service.fs.StorageAdminServiceFs;
import com.evmeto.storage.service.ftp.StorageAdminServiceFtp;
import com.evmeto.storage.service.mock.StorageAdminServiceMock;
import com.evmeto.storage.service.s3.StorageAdminServiceS3;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This factory obtains and initializes a storage admin service based on the target storage type.
 * 
 */
public class StorageAdminServiceFactory
{

    private final Log log = LogFactory.getLog(getClass());

    private AccountManager accountManager;

    @Inject
    public StorageAdminServiceFactory(AccountManager am)
    {
        this.accountManager = am;
    }

    /**
     * Return a storage admin service for all accounts.
     * 
     * @return a list of storage admin services.
     */
    public List<StorageAdminService> getAllStorageAdminServices()
    {
        // Accounts whose service cannot be built are logged and left out. The result may therefore
        // be shorter than the account list, and it is empty when there are no accounts. Order
        // follows findAllAccounts.
        List<Account> accounts = accountManager.findAllAccounts();
        List<StorageAdminService> storageAdminServices = new ArrayList<StorageAdminService>();
        for(Account account : accounts)
        {
            try
            {
                // The Account overload does no lookup, so only StorageServiceException can come
                // out of this call.
                storageAdminServices.add(getStorageAdminService(account));
            }
            catch (StorageServiceException e)
            {
                // The failure is logged at debug level only, and the loop goes on with the
                // remaining accounts.
                log.debug("Unable to retrieve the storage admin service for account: " + account.getId());
            }
        }
        return storageAdminServices;        
    }

    /**
     * Return a storage admin service.
     * 
     * @param accountId account id.
     * @return a storage admin service.
     * @throws EventServiceException if the account does not exist. 
     * @throws StorageServiceException if there is an problem retrieving the appropriate service
     *         instance.
     */
    public StorageAdminService getStorageAdminService(String accountId) throws EventServiceException,
        StorageServiceException
    {

        Account account = accountManager.findAccount(accountId);

        return getStorageAdminService(account);
    }

    /**
     * Return a storage admin service.
     * 
     * @param account account
     * @throws StorageServiceException if there is an problem retrieving the appropriate service
     *         instance.
     * @return a storage admin service.
     */
    public StorageAdminService getStorageAdminService(Account account) throws  StorageServiceException
    {
        StorageAdminService storageAdminService = null;

        // Switching on a null enum throws NullPointerException, so a missing storage type is
        // turned into a StorageServiceException here.
        if (account.getStorageType() == null)
        {
            throw new StorageServiceException("No storage type was specified.");
        }
        // Each storage type needs its own case, because init calls setters on the instance. Every
        // call builds a new admin service.
        switch (account.getStorageType())
        {
            case Mock:
            {
                log.debug("Loading the Mock storage admin.");
                storageAdminService = new StorageAdminServiceMock();
                break;
            }

            case S3:
            {
                log.debug("Loading the S3 storage admin.");
                storageAdminService = new StorageAdminServiceS3();
                break;
            }

            case FTP:
            {
                log.debug("Loading the FTP storage admin.");
                storageAdminService = new StorageAdminServiceFtp();
                break;
            }
            
            case FS:
            {
                log.debug("Loading the FS storage admin.");
                storageAdminService = new StorageAdminServiceFs();
                break;
            }
        }

        return initStorageAdminService(storageAdminService, account);
    }


    /**
     * Return an initialized storage admin service.
     * 
     * @param storageAdminService a StorageAdminService to be initialized.
     * @param accountId account id.
     * @return a set up storage admin service.
     * @throws EventServiceException if the account does not exist.
     */
    public StorageAdminService initStorageAdminService(StorageAdminService storageAdminService,
        String accountId) throws EventServiceException
    {

        Account account = accountManager.findAccount(accountId);

        return initStorageAdminService(storageAdminService, account);
    }

    /**
     * Return an initialized storage admin service.
     * 
     * @param storageAdminService a StorageAdminService to be initialized.
     * @param account the account.
     * @return a set up storage admin service.
     */
    public StorageAdminService initStorageAdminService(StorageAdminService storageAdminService, Account account)
    {
        // Only the account keys are set. An admin service gets no bucket, endpoint or local
        // directories from the account. The passed instance is changed in place and returned.
        storageAdminService.setPublicKey(account.getPublicKey());
        storageAdminService.setPrivateKey(account.getPrivateKey());

        return storageAdminService;
    }
}
