/*
 * Stores each account as an XML file named from its ID in the context's XML data directory,
 * converting it through Account's XML methods. Every account it returns, whether found, listed or
 * just saved, passes through withLocalDirectories. So the local directories always come from the
 * context, replacing whatever the file held. The directory is read from the context on each call.
 */
package com.evmeto.service.event.impl;

import com.evmeto.model.ConnectionContext;
import com.evmeto.model.event.Account;
import com.evmeto.service.event.AccountManager;
import com.evmeto.service.event.EventServiceException;
import com.google.inject.Inject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps one XML file per account, <id>.xml, in the context's xml data directory. Every account
 * returned gets the context's source and target directories as its local directories.
 */
public class AccountManagerImpl implements AccountManager {

	private final Log log = LogFactory.getLog(getClass());

	private ConnectionContext connectionContext;

	@Inject
	public AccountManagerImpl(ConnectionContext connectionContext) {
		this.connectionContext = connectionContext;
	}

	/**
	 * A null key gives the same not-found error as a key with no file.
	 */
	public Account findAccount(String key) throws EventServiceException {
		log.debug("Find the account: " + key);
		File file = key == null ? null : accountFile(key);
		if (file == null || !file.isFile()) {
			throw new EventServiceException("No account was found for: " + key);
		}
		try {
			return readAccount(file);
		} catch (IOException e) {
			throw new EventServiceException("Unable to read the account: " + key + " - " + e.getMessage());
		}
	}

	public List<Account> findAllAccounts() {
		log.debug("Find all the accounts in: " + connectionContext.getXmlDataDirectory());
		List<Account> accounts = new ArrayList<Account>();
		// listFiles returns null when the directory is missing or unreadable; that case yields an
		// empty list, not an error.
		File[] files = new File(connectionContext.getXmlDataDirectory()).listFiles((dir, name) -> name.endsWith(".xml"));
		for (File file : files == null ? new File[0] : files) {
			try {
				// A file that fails to read is logged and skipped, so the list can hold fewer
				// accounts than there are XML files.
				accounts.add(readAccount(file));
			} catch (IOException e) {
				log.error("Unable to read the account file: " + file + " - " + e.getMessage());
			}
		}
		return accounts;
	}

	public Account saveAccount(Account account) throws EventServiceException {
		// validate returns null when the account is valid; any non-null list, even an empty one,
		// counts as invalid.
		List<String> errors = account.validate();
		if (errors != null) {
			throw new EventServiceException("Invalid account: " + errors);
		}
		log.debug("Save the account: " + account.getId());
		try {
			// An existing file for the same ID is overwritten, so saving again replaces the
			// account.
			FileUtils.writeStringToFile(accountFile(account.getId()), Account.toXml(account), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new EventServiceException("Unable to save the account: " + account.getId() + " - " + e.getMessage());
		}
		return withLocalDirectories(account);
	}

	public void removeAccount(String accountId) throws EventServiceException {
		log.debug("Remove the account: " + accountId);
		// delete returns false when no such file exists, which is reported as not found like a
		// null ID.
		if (accountId == null || !accountFile(accountId).delete()) {
			throw new EventServiceException("No account was found for: " + accountId);
		}
	}

	private File accountFile(String accountId) {
		// For ID "acc1" and data directory "data" this gives data/acc1.xml.
		return new File(connectionContext.getXmlDataDirectory(), accountId + ".xml");
	}

	private Account readAccount(File file) throws IOException {
		return withLocalDirectories(Account.fromXml(FileUtils.readFileToString(file, StandardCharsets.UTF_8)));
	}

	/**
	 * Sets the fields on the given object itself and returns that same object.
	 */
	private Account withLocalDirectories(Account account) {
		account.setLocalSourceDirectory(connectionContext.getSourceDirectory());
		account.setLocalTargetDirectory(connectionContext.getTargetDirectory());
		return account;
	}
}
