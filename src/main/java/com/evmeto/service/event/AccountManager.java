package com.evmeto.service.event;

import com.evmeto.model.event.Account;
import com.evmeto.queue.service.QueueServiceException;
import com.evmeto.service.event.impl.AccountManagerImpl;
import com.evmeto.storage.service.StorageServiceException;
import com.google.inject.ImplementedBy;

import java.util.List;

/**
 * Guice injects AccountManagerImpl wherever AccountManager is requested and no explicit binding
 * overrides it. findAllAccounts is the only method declaring no checked exception. Saving and
 * removing an account can also fail in the queue or storage layers.
 */
@ImplementedBy(AccountManagerImpl.class)
public interface AccountManager {

	/**
	 * Finds an account by the key/account name supplied.
	 * 
	 * @param key
	 *            AccountId to search with.
	 * 
	 * @return the account found.
	 */
	public Account findAccount(String key) throws EventServiceException;

	/**
	 * Finds and returns all the accounts available for sending/receiving
	 * messages.
	 * 
	 * @return list of all accounts in the system.
	 */
	public List<Account> findAllAccounts();

	/**
	 * Saves the account detail to the storage layer or an update if the record
	 * exists.
	 * 
	 * @param account
	 *            the account to save.
	 * @return the newly created or updated account.
	 */
	public Account saveAccount(Account account) throws EventServiceException,
			QueueServiceException, StorageServiceException;

	/**
	 * Removes the account from the system.
	 * 
	 * @param accountId
	 *            the id of the account to remove.
	 */
	public void removeAccount(String accountId) throws EventServiceException,
			QueueServiceException, StorageServiceException;
}
