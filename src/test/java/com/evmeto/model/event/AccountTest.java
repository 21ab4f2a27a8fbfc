/*
 * Unit tests for Account. The first test checks that validate reports each missing field as a
 * message, in a fixed order, or returns null when nothing is missing. The second checks that toXml
 * writes both keys encrypted and that fromXml gives them back in clear. The third checks that a
 * round trip keeps the id, queue and storage types, endpoint and keys. Each test builds its own
 * Account, so no state is shared between them.
 */
package com.evmeto.model.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmeto.model.enm.QueueType;
import com.evmeto.model.enm.StorageType;
import com.evmeto.util.EncryptUtil;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class AccountTest {

	@Test
	void validateListsEveryMissingField() {
		Account account = new Account();
		// On an empty Account the messages come in a fixed order: queue type, storage type, email,
		// public key, then private key.
		assertEquals(Arrays.asList("No queue type was specified.", "No storage type was specified.",
				"No email was specified.", "No public key was specified.", "No private key was specified."),
				account.validate());
		account.setQueueType(QueueType.Mock);
		account.setStorageType(StorageType.FS);
		// An email of only spaces still counts as missing, so once the other four fields are set
		// the email message is the only one left.
		account.setEmail("  ");
		account.setPublicKey("access");
		account.setPrivateKey("secret");
		assertEquals(Arrays.asList("No email was specified."), account.validate());
		account.setEmail("someone@example.com");
		// With all five fields set, validate returns null rather than an empty list.
		assertNull(account.validate());
	}

	@Test
	void keysAreStoredEncryptedAndReadBackClear() throws Exception {
		Account account = new Account();
		// An 80-character key checks that a long value is also encrypted and that its stored form
		// stays within the size limit asserted below.
		String longKey = "k".repeat(80);
		account.setPublicKey(longKey);
		account.setPrivateKey("secret");
		String xml = Account.toXml(account);
		assertFalse(xml.contains("secret"));
		assertFalse(xml.contains(longKey));
		// The regex keeps only the text between the publicKey tags; (?s) lets the dots match
		// across the line breaks in the XML.
		String stored = xml.replaceAll("(?s).*<publicKey>(.*)</publicKey>.*", "$1");
		assertNotEquals(longKey, stored);
		// The stored value is passed as the failure message, so an encrypted key over 128
		// characters shows up in the report.
		assertTrue(stored.length() <= 128, stored);
		assertEquals(longKey, EncryptUtil.decryptKey(stored));

		// Read back from XML, the clear keys come from decrypting the stored ones.
		Account back = Account.fromXml(xml);
		assertEquals(longKey, back.getPublicKey());
		assertEquals("secret", back.getPrivateKey());
		// After setPrivateKey(null) the getter still returns the clear key, so clearing it does
		// not lose the value read from XML.
		back.setPrivateKey(null);
		assertEquals("secret", back.getPrivateKey());
	}

	@Test
	void xmlKeepsIdTypesAndKeys() throws Exception {
		Account account = new Account();
		account.setQueueType(QueueType.SQS);
		account.setStorageType(StorageType.S3);
		account.setQueueEndpoint("http://localhost:9324/000000000000/producer1");
		account.setPublicKey("access");
		account.setPrivateKey("secret");
		Account back = Account.fromXml(Account.toXml(account));
		// Whole-object equality is checked first, then each field on its own, so a failure names
		// the field that was lost in the round trip.
		assertEquals(account, back);
		assertEquals(account.getId(), back.getId());
		assertEquals(QueueType.SQS, back.getQueueType());
		assertEquals(StorageType.S3, back.getStorageType());
		assertEquals(account.getQueueEndpoint(), back.getQueueEndpoint());
		assertEquals("access", back.getPublicKey());
		assertEquals("secret", back.getPrivateKey());
	}
}
