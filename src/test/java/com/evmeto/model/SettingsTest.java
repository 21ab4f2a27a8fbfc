/*
 * Tests the settings files. runInit runs each Init program in a child JVM whose working directory
 * is the temporary folder, then parses the XML it writes with XStream aliases matching the file's
 * element names. The remaining tests read the settings through a Guice injector and load the
 * shipped producer and provider accounts through the two account providers.
 */
package com.evmeto.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.evmeto.model.event.Account;
import com.evmeto.provider.SourceAccountProvider;
import com.evmeto.provider.TargetAccountProvider;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The three Init programs, the settings they ship and the two account providers.
 */
class SettingsTest {

	/**
	 * JUnit supplies a new empty folder for each test and removes it afterwards.
	 */
	@TempDir
	Path dir;

	/**
	 * Runs the program as a user does, in its own JVM with dir as the working directory, and reads
	 * back the file that it wrote there.
	 */
	private Object runInit(String program, String file) throws Exception {
		// Reuses the running JVM's executable and class path, so the child sees the same compiled
		// classes; inheritIO sends its output to the test's console.
		Process process = new ProcessBuilder(ProcessHandle.current().info().command().get(), "-cp",
				System.getProperty("java.class.path"), program).directory(dir.toFile()).inheritIO().start();
		// A nonzero exit code means the program failed, and the file is then never read.
		assertEquals(0, process.waitFor());
		XStream xstream = new XStream();
		// Aliases map the written root element names to Hashtable and ConnectionContext so fromXML
		// can rebuild them; omitField makes XStream skip the context's log field.
		xstream.alias("languages", Hashtable.class);
		xstream.alias("mappings", Hashtable.class);
		xstream.alias("ConnectionContext", ConnectionContext.class);
		xstream.omitField(ConnectionContext.class, "log");
		return xstream.fromXML(new File(dir.toFile(), file));
	}

	@Test
	void initLanguageListWritesEveryLanguage() throws Exception {
		Map<?, ?> languages = (Map<?, ?>) runInit("InitLanguageList", "languageList.xml");
		assertEquals(68, languages.size());
		assertEquals("English (Canadian)", languages.get("en-ca"));
	}

	@Test
	void initLanguageMapWritesTheRegionalCodes() throws Exception {
		Map<?, ?> mappings = (Map<?, ?>) runInit("InitLanguageMap", "languageMap.xml");
		assertEquals(6, mappings.size());
		assertEquals("de", mappings.get("de-at"));
	}

	@Test
	void initConnectionContextWritesDirectoriesAndParameters() throws Exception {
		ConnectionContext context = (ConnectionContext) runInit("InitConnectionContext", "connectionContext.xml");
		assertEquals("./data/", context.getXmlDataDirectory());
		assertEquals("./files/target/", context.getTargetDirectory());
		assertEquals("mock-value2", context.getConnectionParms().get("mock-key2"));
	}

	@Test
	void settingsLoadFromTheClasspathAsSingletons() {
		Injector injector = Guice.createInjector();
		LanguageList languageList = injector.getInstance(LanguageList.class);
		assertEquals(68, languageList.size());
		assertEquals("French (Canadian)", languageList.get("fr-ca"));
		LanguageMap languageMap = injector.getInstance(LanguageMap.class);
		assertEquals(6, languageMap.size());
		assertEquals("en", languageMap.get("en-us"));
		// Every regional code maps to a base code that the language list names.
		for (String code : languageMap.keySet()) {
			assertNotNull(languageList.get(code));
			assertNotNull(languageList.get(languageMap.get(code)));
		}
		ConnectionContext context = injector.getInstance(ConnectionContext.class);
		// The second lookup must equal the first, since the settings are expected as one shared
		// instance per injector.
		assertEquals(context, injector.getInstance(ConnectionContext.class));
		assertEquals("./data/", context.getXmlDataDirectory());
		assertEquals("./files/source/", context.getSourceDirectory());
		assertEquals("./files/target/", context.getTargetDirectory());
		assertEquals(3, context.getConnectionParms().size());
	}

	@Test
	void providersLoadTheShippedAccounts() {
		Account producer = new SourceAccountProvider().get();
		assertNotNull(producer.getProducerId());
		// A null from validate is taken as the account having no error.
		assertNull(producer.validate());
		assertEquals("producer1", producer.getQueueEndpoint());
		Account provider = new TargetAccountProvider().get();
		assertNotNull(provider.getProviderId());
		assertNull(provider.validate());
		assertEquals("provider1", provider.getQueueEndpoint());
	}
}
