// Replacement for the online dictionary client: the error its calls throw.
package a.a.a;

public class f extends Exception {
	public f(Throwable cause) {
		super(cause);
	}
}
