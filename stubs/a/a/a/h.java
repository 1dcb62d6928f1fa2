// Replacement for the online dictionary client's definition lookup: it hands on to WordNet 3.1
// through extJWNL and gives each sense of the word with its part of speech.
package a.a.a;

import a.a.a.a.b;

import net.sf.extjwnl.JWNLException;
import net.sf.extjwnl.data.IndexWord;
import net.sf.extjwnl.data.Synset;
import net.sf.extjwnl.dictionary.Dictionary;

import java.util.ArrayList;
import java.util.List;

public class h {
	private static Dictionary dictionary;

	public static synchronized List<b> a(String word) throws f {
		List<b> definitions = new ArrayList<b>();
		try {
			if (dictionary == null)
				dictionary = Dictionary.getDefaultResourceInstance();
			for (IndexWord indexWord : dictionary.lookupAllIndexWords(word).getIndexWordArray())
				for (Synset sense : indexWord.getSenses())
					definitions.add(new b(sense.getGloss(), indexWord.getPOS().getLabel()));
		} catch (JWNLException e) {
			throw new f(e);
		}
		return definitions;
	}
}
