/*
 * Supplies random words, drawing without repeats until every word has been used and then refilling
 * the pool. getNextWord and getNextWordCustom share the same remainingWords pool and differ only
 * in their refill source: the constructor's array or a fresh copy of MainActivity.list.
 */
package com.dravorio.game.wordsearch.dictionary;

import com.dravorio.game.wordsearch.Common.MainActivity;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Random;

public class DictionaryStringArray implements IDictionary {
	private final static Random random = new Random();
	/**
	 * Words not yet handed out in the current round; it starts empty, so the first request fills
	 * it.
	 */
	private final LinkedList<String> remainingWords = new LinkedList<String>();
	private String[] words;


	public DictionaryStringArray(String[] words) {
		this.words = words;
	}

	@Override
	public String getNextWord(int minLength, int maxLength) {
		String word = null;
		int numTries = 0;
		boolean done = false;
		// At most MAX_TRIES draws are made, and if none fits minLength..maxLength the last drawn
		// word is returned anyway: with range 3..5 and five 8-letter draws, the fifth is returned.
		// An empty source makes nextInt(0) throw on each try, so the result is null.
		do {
			numTries++;
			try {
				if (remainingWords.size() == 0)
					Collections.addAll(remainingWords, words);

                /*
                 * Select a random word from the list and eliminate it from the
                 * list to avoid duplicates.
                 */

				word = remainingWords.remove(random.nextInt(remainingWords
						.size()));

			} catch (Exception e) {
				continue;
			}

			try {
				int wordlength = word.length();
				if (wordlength >= minLength && wordlength <= maxLength)
					done = true;

			} catch (Exception e) {

			}
		} while (!done && numTries < DictionaryFactory.MAX_TRIES);
		// Upper-cased using the default locale.
		return word == null ? null : word.toUpperCase();
	}

	public static String[] gettingvalues() {

		String[] itemsArray = MainActivity.list.toArray(new String[MainActivity.list.size()]);

		return itemsArray;

	}

	@Override
	public String getNextWordCustom(int minLength, int maxLength) {
		String word = null;
		int numTries = 0;
		boolean done = false;
		do {
			numTries++;
			try {
				if (remainingWords.size() == 0)
					Collections.addAll(remainingWords, gettingvalues());

                /*
                 * Select a random word from the list and eliminate it from the
                 * list to avoid duplicates.
                 */

				word = remainingWords.remove(random.nextInt(remainingWords
						.size()));

			} catch (Exception e) {
				continue;
			}

			try {
				int wordlength = word.length();
				if (wordlength >= minLength && wordlength <= maxLength)
					done = true;

			} catch (Exception e) {

			}
		} while (!done && numTries < DictionaryFactory.MAX_TRIES);
		return word == null ? null : word.toUpperCase();
	}
}
