// Stand-in for the Knicker Wordnik client's account calls, as the Wordnik server can't be reached
// here: the token status reports whether a key is set in the WORDNIK_API_KEY property.
package net.jeremybrooks.knicker;

import net.jeremybrooks.knicker.dto.TokenStatus;

public class AccountApi {
	public static TokenStatus apiTokenStatus() throws KnickerException {
		String key = System.getProperty("WORDNIK_API_KEY");
		return new TokenStatus(key != null && key.length() > 0);
	}
}
