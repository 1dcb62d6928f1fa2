// Stand-in for the Knicker Wordnik client: one definition, its text and its part of speech.
package net.jeremybrooks.knicker.dto;

public class Definition {
	private final String text;
	private final String partOfSpeech;

	public Definition(String text, String partOfSpeech) {
		this.text = text;
		this.partOfSpeech = partOfSpeech;
	}

	public String getText() {
		return text;
	}

	public String getPartOfSpeech() {
		return partOfSpeech;
	}
}
