/*
 * Tests AccountManager over files in a temporary folder. Saved accounts can be found again by ID,
 * listed, overwritten by saving again, and removed. Unknown or null IDs are refused with
 * EventServiceException. An invalid account is refused along with its validation message and
 * leaves nothing behind.
 */
package com.evmeto.service.event.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmeto.TestSupport;
import com.evmeto.model.enm.QueueType;
import com.evmeto.model.enm.StorageType;
import com.evmeto.model.event.Account;
import com.evmeto.service.event.AccountManager;
import com.evmeto.service.event.EventServiceException;
import com.google.inject.Injector;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AccountManagerTest {

	@TempDir
	Path dir;

	@Test
	void savesFindsAndRemovesAccounts() throws Exception {
		Injector injector = TestSupport.injector(dir);
		AccountManager accountManager = injector.getInstance(AccountManager.class);
		// A new temporary folder starts with no accounts.
		assertTrue(accountManager.findAllAccounts().isEmpty());

		Account producer = TestSupport.saveAccount(injector, true, QueueType.Mock, "producer1", StorageType.FS, "bucket");
		Account provider = TestSupport.saveAccount(injector, false, QueueType.JMS, "tcp://localhost:61616/provider1", StorageType.S3, "bucket");
		// Each account is stored as data/<id>.xml under the test folder.
		assertTrue(dir.resolve("data").resolve(producer.getId() + ".xml").toFile().isFile());

		Account found = accountManager.findAccount(provider.getId());
		assertEquals(QueueType.JMS, found.getQueueType());
		// The private key comes back in clear when the account is read from its file.
		assertEquals("secret", found.getPrivateKey());
		// The local source and target directories resolve to the source and target folders under
		// the test folder.
		assertEquals(dir.resolve("source").toString(), found.getLocalSourceDirectory());
		assertEquals(dir.resolve("target").toString(), found.getLocalTargetDirectory());
		assertEquals(2, accountManager.findAllAccounts().size());

		// Saving again writes over the old file.
		found.setQueueEndpoint("tcp://localhost:61616/provider2");
		accountManager.saveAccount(found);
		// The count stays at two after the second save, so saving an existing ID replaces the old
		// account rather than adding one.
		assertEquals("tcp://localhost:61616/provider2", accountManager.findAccount(provider.getId()).getQueueEndpoint());
		assertEquals(2, accountManager.findAllAccounts().size());

		accountManager.removeAccount(producer.getId());
		assertEquals(1, accountManager.findAllAccounts().size());
		// Once an account is removed, both finding it and removing it again throw.
		assertThrows(EventServiceException.class, () -> accountManager.findAccount(producer.getId()));
		assertThrows(EventServiceException.class, () -> accountManager.removeAccount(producer.getId()));
	}

	@Test
	void unknownIdsAndInvalidAccountsAreRefused() {
		AccountManager accountManager = TestSupport.injector(dir).getInstance(AccountManager.class);
		assertThrows(EventServiceException.class, () -> accountManager.findAccount("no-such-account"));
		assertThrows(EventServiceException.class, () -> accountManager.findAccount(null));
		// An empty Account fails validation; the exception message includes the validation
		// messages, and since nothing is saved the list stays empty.
		EventServiceException e = assertThrows(EventServiceException.class, () -> accountManager.saveAccount(new Account()));
		assertTrue(e.getMessage().contains("No email was specified."), e.getMessage());
		assertTrue(accountManager.findAllAccounts().isEmpty());
	}
}
