// Stand-in for the Knicker Wordnik client: the error its calls throw.
package net.jeremybrooks.knicker;

public class KnickerException extends Exception {
	public KnickerException(Throwable cause) {
		super(cause);
	}
}
