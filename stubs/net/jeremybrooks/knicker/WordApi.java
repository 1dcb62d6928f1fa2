// Stand-in for the Knicker Wordnik client's definition lookup, as the Wordnik server can't be
// reached here: it hands on to WordNet 3.1 through extJWNL and gives each sense of the word with
// its part of speech.
package net.jeremybrooks.knicker;

import net.jeremybrooks.knicker.dto.Definition;

import net.sf.extjwnl.JWNLException;
import net.sf.extjwnl.data.IndexWord;
import net.sf.extjwnl.data.Synset;
import net.sf.extjwnl.dictionary.Dictionary;

import java.util.ArrayList;
import java.util.List;

public class WordApi {
	private static Dictionary dictionary;

	public static synchronized List<Definition> definitions(String word) throws KnickerException {
		List<Definition> definitions = new ArrayList<Definition>();
		try {
			if (dictionary == null)
				dictionary = Dictionary.getDefaultResourceInstance();
			for (IndexWord indexWord : dictionary.lookupAllIndexWords(word).getIndexWordArray())
				for (Synset sense : indexWord.getSenses())
					definitions.add(new Definition(sense.getGloss(), indexWord.getPOS().getLabel()));
		} catch (JWNLException e) {
			throw new KnickerException(e);
		}
		return definitions;
	}
}
