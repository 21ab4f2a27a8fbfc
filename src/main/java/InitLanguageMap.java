/*
 * Writes languageMap.xml to the working directory, mapping each regional language code to its base
 * code, such as "de-ch" to "de".
 */
import com.evmeto.model.LanguageMap;

public class InitLanguageMap {
	public static void main (String [] args) throws Exception {
		LanguageMap languageMap = new LanguageMap();
		languageMap.put("en-au","en");
		languageMap.put("en-ca","en");
		languageMap.put("en-us","en");
		languageMap.put("fr-ca","fr");
		languageMap.put("de-ch","de");
		languageMap.put("de-at","de");
		languageMap.save("./languageMap.xml");
	}
}
