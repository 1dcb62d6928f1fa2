// Replacement for the online dictionary client: one definition, its text and its part of speech.
package a.a.a.a;

public class b {
	private final String text;
	private final String partOfSpeech;

	public b(String text, String partOfSpeech) {
		this.text = text;
		this.partOfSpeech = partOfSpeech;
	}

	public String a() {
		return text;
	}

	public String b() {
		return partOfSpeech;
	}
}
