/*
 * Holds the directories and connection parameters as an injectable singleton that reads itself
 * from a classpath XML resource when constructed and can write itself to any file path. getXStream
 * applies the same alias and omitted field in both directions, so what save writes is what load
 * expects. load copies the fields of a freshly deserialized instance into this one.
 */
package com.evmeto.model;

import com.google.inject.Singleton;
import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Hashtable;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * state associated with the account connection incl. data directories and connection parameters.
 *
 */

@Singleton 
public class ConnectionContext { 
	/**
	 * getXStream excludes this from the XML, so it is neither written by save nor expected by
	 * load.
	 */
	private final Log log = LogFactory.getLog(getClass());

	private String xmlDataDirectory;
	private String sourceDirectory;
	private String targetDirectory;
	private Hashtable<String,String> connectionParms;
	

	/**
	 * A missing or unreadable resource is only logged, leaving every field null instead of failing
	 * construction.
	 */
	public ConnectionContext() {
		try {
			load();
		} catch (Exception e) {
			log.error(e);
		}
	}

	public void load() throws IOException {
		log.debug("Load the context xml from disk.");
    	// Reads from the classpath with the platform default charset, not from xmlDataDirectory or
    	// from any path given to save.
    	String xml = IOUtils.resourceToString("connectionContext.xml", Charset.defaultCharset(), getClass().getClassLoader());
    	log.debug("Deserialize the context from xml.");
    	ConnectionContext connectionContext = (ConnectionContext) getXStream().fromXML(xml);
    	log.debug("Populate the local properties from the loaded context.");
    	// An object cannot replace itself, so each field is copied in turn. The parameter table is
    	// shared with the deserialized instance, not copied.
    	this.xmlDataDirectory = connectionContext.xmlDataDirectory;
    	this.sourceDirectory = connectionContext.sourceDirectory;
    	this.targetDirectory = connectionContext.targetDirectory;
    	this.connectionParms = connectionContext.connectionParms;
	}

	public void save(String path) throws IOException {
		log.debug("Serialize the context to xml.");
		String xml = getXStream().toXML(this);
		log.debug("Save the context xml to: "+path);
		// Writes with the platform default charset, which matches the charset load reads with.
		FileUtils.writeStringToFile(new File(path), xml);
	}
	
	private XStream getXStream() {
		XStream xstream = new XStream();
		xstream.alias("ConnectionContext", getClass());
		xstream.omitField(getClass(), "log");
		return xstream;
	}
	
	public String getSourceDirectory() {
		return sourceDirectory;
	}

	public void setSourceDirectory(String sourceFileDirectory) {
		this.sourceDirectory = sourceFileDirectory;
	}

	public String getTargetDirectory() {
		return targetDirectory;
	}

	public void setTargetDirectory(String targetFileDirectory) {
		this.targetDirectory = targetFileDirectory;
	}

	public String getXmlDataDirectory() {
		return xmlDataDirectory;
	}

	public void setXmlDataDirectory(String xmlDataDirectory) {
		this.xmlDataDirectory = xmlDataDirectory;
	}

	public Hashtable<String, String> getConnectionParms() {
		return connectionParms;
	}

	public void setConnectionParms(Hashtable<String, String> connectionParms) {
		this.connectionParms = connectionParms;
	}
}
