// Replacement for the online dictionary client: its account check. The key status reports whether
// a key is set in the WORDNIK_API_KEY property.
package a.a.a;

import a.a.a.a.c;

public class a_2 {
	public static c a() throws f {
		String key = System.getProperty("WORDNIK_API_KEY");
		return new c(key != null && key.length() > 0);
	}
}
