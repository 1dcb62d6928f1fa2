// Stand-in for the Knicker Wordnik client: the API key's status.
package net.jeremybrooks.knicker.dto;

public class TokenStatus {
	private final boolean valid;

	public TokenStatus(boolean valid) {
		this.valid = valid;
	}

	public boolean isValid() {
		return valid;
	}
}
