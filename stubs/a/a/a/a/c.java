// Replacement for the online dictionary client: the account's key status.
package a.a.a.a;

public class c {
	private final boolean keySet;

	public c(boolean keySet) {
		this.keySet = keySet;
	}

	public boolean a() {
		return keySet;
	}
}
