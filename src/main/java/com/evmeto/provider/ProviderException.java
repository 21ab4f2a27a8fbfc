/*
 * Checked exception with an optional message, for failures in this package.
 */
package com.evmeto.provider;

public class ProviderException extends Exception {

	public ProviderException() {
	}

	public ProviderException(String msg) {
		super(msg);
	}
}
