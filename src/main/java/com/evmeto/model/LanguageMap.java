/*
 * Wraps a Hashtable from regional language code to base code in a singleton that fills itself on
 * construction from the classpath resource accounts/languageMap.xml. Each public map method
 * delegates straight to that table. save and load share one XStream setup that aliases Hashtable
 * to the root element mappings.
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
public class LanguageMap { 
	private final Log log = LogFactory.getLog(getClass());
	/**
	 * Starts empty so that a failed load still leaves a working map, in which every lookup returns
	 * null.
	 */
	private Hashtable<String,String> mappings = new Hashtable<String,String>();
	
	public LanguageMap() {
		try {
			load();
		} catch (Exception e) {
			log.error(e);
		}
	}
	
	public void load() throws IOException {
		log.debug("Load the mappings xml from disk.");
    	// This resource sits under accounts/, while InitLanguageMap writes languageMap.xml to the
    	// working directory. The file is only found if it is placed under accounts/ on the
    	// classpath.
    	String xml = IOUtils.resourceToString("accounts/languageMap.xml", Charset.defaultCharset(), getClass().getClassLoader());
    	log.debug("Deserialize the mappings from xml.");
		this.mappings = (Hashtable<String,String>) getXStream().fromXML(xml);
	}

	public void save(String path) throws IOException {
		log.debug("Serialize the mappings to xml.");
		String xml = getXStream().toXML(mappings);
		log.debug("Save the mappings xml to: "+path);
		FileUtils.writeStringToFile(new File(path), xml);
	}

	/**
	 * Static because the setup uses no instance state. A new XStream is built on each call.
	 */
	private static XStream getXStream() {
		XStream xstream = new XStream();
		xstream.alias("mappings", java.util.Hashtable.class);
		return xstream;
	}
	
	public void clear() {
		mappings.clear();
	}

	public Object clone() {
		return mappings.clone();
	}

	public boolean contains(String value) {
		return mappings.contains(value);
	}

	public boolean containsKey(String key) {
		return mappings.containsKey(key);
	}

	public boolean containsValue(String value) {
		return mappings.containsValue(value);
	}

	public Enumeration<String> elements() {
		return mappings.elements();
	}

	public Set<Map.Entry<String, String>> entrySet() {
		return mappings.entrySet();
	}

	public boolean equals(Object o) {
		return o instanceof LanguageMap && mappings.equals(((LanguageMap) o).mappings);
	}

	/**
	 * With the data written by InitLanguageMap, get("de-ch") returns "de", while get("de") returns
	 * null because base codes have no entry of their own.
	 */
	public String get(String key) {
		return mappings.get(key);
	}

	public int hashCode() {
		return mappings.hashCode();
	}

	public boolean isEmpty() {
		return mappings.isEmpty();
	}

	public Enumeration<String> keys() {
		return mappings.keys();
	}

	public Set<String> keySet() {
		return mappings.keySet();
	}

	/**
	 * Returns the previous base code for the key, or null if there was none. Hashtable throws
	 * NullPointerException on a null key or value.
	 */
	public String put(String key, String value) {
		return mappings.put(key, value);
	}

	public void putAll(Map<? extends String, ? extends String> t) {
		mappings.putAll(t);
	}

	public String remove(String key) {
		return mappings.remove(key);
	}

	public int size() {
		return mappings.size();
	}

	public String toString() {
		return mappings.toString();
	}

	public Collection<String> values() {
		return mappings.values();
	}
}
