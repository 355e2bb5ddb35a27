package com.dravorio.game.wordsearch.dictionary;

public interface IDictionary {
	/**
	 * 
	 * @param minLength
	 * @param maxLength
	 * @return the next random word between minLength and maxLength
	 */
	public String getNextWord(int minLength, int maxLength);
	/**
	 * Same as getNextWord, but refills from the custom word list.
	 */
	public String getNextWordCustom(int minLength, int maxLength);
}
