/*
 * Supplies the target Account by reading the class-path resource accounts/target.xml, caching it
 * and reloading only when refresh() is called or the cache is still null.
 */
package com.evmeto.provider;

import com.evmeto.model.event.Account;
import com.google.inject.Provider;

import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TargetAccountProvider implements Provider<Account> {

	private final Log log = LogFactory.getLog(getClass());
	private final String PATH = "accounts/target.xml";

	private Account account = null;

	@Override
	public Account get() {
		if (account == null)
			refresh();
		return account;
	}

	public void refresh() {
		log.debug("Load and deserialize the account from the class path under: "
				+ PATH);
		try {
			account = Account.fromXml(IOUtils.resourceToString(PATH,
					Charset.defaultCharset(), getClass().getClassLoader()));
		} catch (IOException e) {
			log.error("Unable to load the account file from class path under: "
					+ PATH + " due to IOException: " + e.getMessage());
		}
	}

}
