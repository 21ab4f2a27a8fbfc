/*
 * Empty Guice module that the queue and storage wiring modules extend.
 */
package com.evmeto.module;

import com.google.inject.AbstractModule;

public class BaseModule extends AbstractModule {

	@Override
	protected void configure() {
	}

}
