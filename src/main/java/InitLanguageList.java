/*
 * Fills a table that maps language codes to display names and writes it as XML to languageList.xml
 * in the working directory. LanguageList loads it from there only once that file is on the
 * classpath.
 */
import com.evmeto.model.LanguageList;

public class InitLanguageList {
	public static void main (String [] args) throws Exception {
		// The constructor first loads any languageList.xml found on the classpath. put replaces
		// entries with the same key, and loaded entries not listed here stay in the saved file.
		LanguageList languageList = new LanguageList();
		languageList.put("af", "Afrikaans");
		languageList.put("ar", "Arabic");
		languageList.put("sq", "Albanian");
		languageList.put("hy", "Armenian");
		languageList.put("bn", "Bengali");
		languageList.put("bs", "Bosnian");
		languageList.put("bg", "Bulgarian");
		languageList.put("my", "Burmese");
		languageList.put("ca","Catalan");
		languageList.put("zh","Chinese");
		languageList.put("hr","Croatian");
		languageList.put("cs","Czech");
		languageList.put("da","Danish");
		languageList.put("nl","Dutch");
		// Regional variants add a lowercase hyphenated suffix to the base code. Each one here also
		// has an entry in the table written by InitLanguageMap that reduces it to its base code,
		// for example "en-au" to "en".
		languageList.put("en-au","English (Australian)");
		// The bare "en" key carries the British display name, so looking up the base code "en"
		// yields British English.
		languageList.put("en","English (British)");
		languageList.put("en-ca","English (Canadian)");
		languageList.put("en-us","English (US)");
		languageList.put("eo","Esperanto");
		languageList.put("et","Estonian");
		languageList.put("fi","Finnish");
		languageList.put("fr","French");
		languageList.put("fr-ca","French (Canadian)");
		languageList.put("gd","Gaelic");
		languageList.put("ka","Georgian");
		languageList.put("de","German");
		languageList.put("de-ch","German (Swiss)");
		languageList.put("de-at","German (Austrian)");
		languageList.put("el","Greek");
		languageList.put("gu","Gujurati");
		languageList.put("he","Hebrew");
		languageList.put("hi","Hindi");
		languageList.put("hu","Hungarian");
		languageList.put("is","Icelandic");
		languageList.put("id","Indonesian");
		languageList.put("ira","Iranian");
		languageList.put("ga","Irish");
		languageList.put("jp","Japanese");
		languageList.put("jv","javanese");
		languageList.put("ko","Korean");
		languageList.put("la","Latin");
		languageList.put("lv","Latvian");
		languageList.put("lt","Lithuanian");
		languageList.put("lb","Luxenbourgish");
		languageList.put("mk","Macedonian");
		languageList.put("ml","Malayalam");
		languageList.put("mt","Maltese");
		languageList.put("mo","Moldovian");
		languageList.put("no","Norwegian");
		languageList.put("pa","Panjabi");
		languageList.put("pl","Polish");
		languageList.put("pt","Portuguese");
		languageList.put("ro","Romanian");
		languageList.put("ru","Russian");
		languageList.put("sr","Serbian");
		languageList.put("sk","Slovak");
		languageList.put("sl","Slovenian");
		languageList.put("es","Spanish");
		languageList.put("su","Sudanese");
		languageList.put("sw","Swahili");
		languageList.put("sv","Swedish");
		languageList.put("th","Thai");
		languageList.put("tr","Turkish");
		languageList.put("ur","Urdu");
		languageList.put("vi","Vietnamese");
		languageList.put("wa","Walloon");
		languageList.put("cy","Welsh");
		languageList.put("zu","Zulu");
		// Entries are written in Hashtable iteration order, not in the order of the put calls
		// above.
		languageList.save("./languageList.xml");
	}
}
