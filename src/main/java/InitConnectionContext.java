/*
 * Builds a connection context with local data, source and target directories plus placeholder
 * connection parameters, and writes it as XML to connectionContext.xml in the working directory.
 */
import com.evmeto.model.ConnectionContext;

import java.util.Hashtable;

public class InitConnectionContext {
	public static void main (String [] args) throws Exception {
		// The constructor first tries to load connectionContext.xml from the classpath, but every
		// field it fills is overwritten below.
		ConnectionContext connectionContext = new ConnectionContext();
		connectionContext.setXmlDataDirectory("./data/");
		connectionContext.setSourceDirectory("./files/source/");
		connectionContext.setTargetDirectory("./files/target/");
		
		Hashtable<String,String> connectionParms = new Hashtable<String,String>();
		connectionParms.put("mock-key1","mock-value1");
		connectionParms.put("mock-key2","mock-value2");
		connectionParms.put("mock-key3","mock-value3");
		connectionContext.setConnectionParms(connectionParms);
		connectionContext.save("./connectionContext.xml");
	}
}
