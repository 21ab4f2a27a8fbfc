/*
 * Wraps a Hashtable from language code to display name in a singleton that fills itself from the
 * classpath resource languageList.xml on construction. Every public map method other than load and
 * save delegates straight to that table. save writes the table through an XStream alias so the
 * root element is languages, and load reads that same form back, replacing the whole table.
 */
package com.evmeto.model;

import com.google.inject.Singleton;
import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Singleton 
public class LanguageList { 
	private final Log log = LogFactory.getLog(getClass());
	/**
	 * Starts empty so the delegating methods still work when the constructor's load fails.
	 */
	private Hashtable<String,String> languages = new Hashtable<String,String>();
	
	public LanguageList() {
		try {
			load();
		} catch (Exception e) {
			log.error(e);
		}
	}
	
	public void load() throws IOException {
		log.debug("Load the languages xml from disk.");
    	String xml = IOUtils.resourceToString("languageList.xml", Charset.defaultCharset(), getClass().getClassLoader());
    	log.debug("Deserialize the languages from xml.");
    	// If the XML root is not a Hashtable, this cast throws ClassCastException, which the
    	// constructor catches and logs.
    	languages = (Hashtable<String,String>) getXStream().fromXML(xml);
	}

	public void save(String path) throws IOException {
		log.debug("Serialize the languages to xml.");
		String xml = getXStream().toXML(languages);
		log.debug("Save the languages xml to: "+path);
		FileUtils.writeStringToFile(new File(path), xml);
	}
	
	private XStream getXStream() {
		XStream xstream = new XStream();
		xstream.alias("languages", java.util.Hashtable.class);
		return xstream;
	}

	public void clear() {
		languages.clear();
	}

	/**
	 * Returns a shallow copy of the inner Hashtable, not a LanguageList.
	 */
	public Object clone() {
		return languages.clone();
	}

	/**
	 * Like Hashtable.contains, this tests values, not keys, so it behaves the same as
	 * containsValue.
	 */
	public boolean contains(String value) {
		return languages.contains(value);
	}

	public boolean containsKey(String key) {
		return languages.containsKey(key);
	}

	public boolean containsValue(String value) {
		return languages.containsValue(value);
	}

	/**
	 * Enumerates display names, while keys enumerates the codes.
	 */
	public Enumeration<String> elements() {
		return languages.elements();
	}

	public Set<Map.Entry<String, String>> entrySet() {
		return languages.entrySet();
	}

	public boolean equals(Object o) {
		return o instanceof LanguageList && languages.equals(((LanguageList) o).languages);
	}

	public String get(String key) {
		return languages.get(key);
	}

	public int hashCode() {
		return languages.hashCode();
	}

	public boolean isEmpty() {
		return languages.isEmpty();
	}

	public Enumeration<String> keys() {
		return languages.keys();
	}

	public Set<String> keySet() {
		return languages.keySet();
	}

	/**
	 * Returns the previous name stored for the key, or null if there was none. A null key or value
	 * throws NullPointerException from Hashtable.
	 */
	public String put(String key, String value) {
		return languages.put(key, value);
	}

	public void putAll(Map<? extends String, ? extends String> t) {
		languages.putAll(t);
	}

	public String remove(String key) {
		return languages.remove(key);
	}

	public int size() {
		return languages.size();
	}

	public String toString() {
		return languages.toString();
	}

	public Collection<String> values() {
		return languages.values();
	}
}
