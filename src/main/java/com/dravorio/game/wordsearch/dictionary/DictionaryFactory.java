/*
 * Maps a theme name to a word source for the puzzle. getDictionary(String) parses the name into a
 * DictionaryType. The private getDictionary(DictionaryType) then builds a DictionaryStringArray
 * from the matching string-array resource and records a display label through the
 * SharedPrefranceChecker. When the checker reports a custom list, the theme is ignored and the
 * words come from MainActivity.list instead. The last built dictionary and its type are kept in
 * fields, so asking again for the same named theme returns the same object, with its partly used
 * word pool, rather than a fresh one.
 */
package com.dravorio.game.wordsearch.dictionary;

import android.content.Context;
import android.util.Log;

import com.dravorio.game.wordsearch.Common.MainActivity;
import com.dravorio.game.wordsearch.Common.SharedPrefranceChecker;
import com.dravorio.game.wordsearch.R;

import java.util.Random;

/**
 * Cache state is per instance, so two factories do not share a cached dictionary or its word pool.
 */
public class DictionaryFactory {

	/**
	 * Created in the constructor from the same Context. Every built theme writes its label through
	 * it, and getDictionary(String) reads loadcustomList from it to choose between the themes and
	 * the custom list.
	 */
	SharedPrefranceChecker sharedPrefranceChecker;
	/**
	 * Upper bound on the random draws DictionaryStringArray makes for one word request before it
	 * stops looking for a word in the length range.
	 */
	public static final int MAX_TRIES = 5;

	private static final String LOG_TAG = "DICTIONARYFACTORY";

	/**
	 * Order matters here: the RANDOM case draws by ordinal below CUSTOM. CUSTOM must therefore
	 * stay last to remain outside random picks, and a new theme must go before it to be eligible.
	 */
	public enum DictionaryType {


		RANDOM,
		ACTORS,
		ACTRESSES,
		ANIMALS, BASKETBALL,
		BIRDS,
		WASHINGCAR,
		CHOCOLATE, CHRISTMAS,
		CLOTHING,
		COLORS,
		COMPUTER, ELECTRONICS, EMOTIONS,
		EUROPECOUNTRIES, FAMILY, FANTASY,
		FLOWERS,
		FRIENDSHIP, FRUIT,
		HALLOWEEN, INSECTS,
		KIDS,
		MOVIES,
		REFRIGRATOR, RESTAURANT,
		SPORTS,
		SUMMER, TELEVISIONSHOWS,
		THANKSGIVING,
		USASTATE,
		VALENTINEDAY,
		VEGETABLES,
		WINTER,
		DHYANA,
		CLIMATE,
		FOOTBALL,
		CUSTOM

	}

	private final Context ctx;

	/**
	 * Last dictionary handed out by getDictionary(String); null until the first call.
	 */
	private IDictionary currentDic = null;
	// Types
	private DictionaryType currentDictionaryType = DictionaryType.RANDOM;
	/**
	 * Drives the RANDOM theme pick only; word selection uses the separate static Random in
	 * DictionaryStringArray.
	 */
	private Random r = new Random();

	public DictionaryFactory(Context ctx) {
		this.ctx = ctx;
		sharedPrefranceChecker = new SharedPrefranceChecker(ctx);
	}

	/**
	 * Builds a new dictionary on every call with no caching; the label is written before the
	 * resource array is read.
	 */
	private IDictionary getDictionary(DictionaryType type) {
		switch (type) {


			// The pick covers the themes before CUSTOM, RANDOM included; drawing RANDOM again
			// simply recurses for another pick.
			case RANDOM: {
				// With 38 constants CUSTOM has ordinal 37, so nextInt(37) yields 0 to 36. A 0
				// recurses as RANDOM, 35 gives CLIMATE, and CUSTOM is never drawn.
				int rand = r.nextInt(DictionaryType.CUSTOM.ordinal());
				Log.d("DirectoryloadRandom", ": " + "Random");
				return getDictionary(DictionaryType.values()[rand]);
			}

			case CLIMATE:
				// Each case hands its label to setCategoryLabel before building the dictionary; labels
				// need not match the constant, e.g. WASHINGCAR passes "Cars".
				sharedPrefranceChecker.setCategoryLabel("Climate");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.CLIMATE));

			case FOOTBALL:
				sharedPrefranceChecker.setCategoryLabel("Foot ball");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.FOOTBALL));

			case CUSTOM:
				sharedPrefranceChecker.setCategoryLabel("CUSTOM");
				// Snapshots MainActivity.list as it is now; this dictionary's getNextWordCustom
				// later refills from the live list instead.
				return new DictionaryStringArray(gettingvalues());

				// The following list is used for all available themed words


			case ACTORS:
				gettingvalues();
				Log.d("DirectoryloadRandom", ": " + "Actors");
				sharedPrefranceChecker.setCategoryLabel("Actors");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_ACTORS));

			case ACTRESSES:
				sharedPrefranceChecker.setCategoryLabel("Actresses");
				Log.d("DirectoryloadRandom", ": " + "ACTRESSES");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_ACTRESSES));

			case ANIMALS:
				sharedPrefranceChecker.setCategoryLabel("Animals");
				Log.d("DirectoryloadRandom", ": " + "ANIMALS");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_ANIMALS));

			case BASKETBALL:
				sharedPrefranceChecker.setCategoryLabel("Basketball");
				Log.d("DirectoryloadRandom", ": " + "BASKETBALL");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_BASKETBALL));

			case BIRDS:
				sharedPrefranceChecker.setCategoryLabel("Birds");
				Log.d("DirectoryloadRandom", ": " + "BIRDS");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_BIRDS));

			case WASHINGCAR:
				sharedPrefranceChecker.setCategoryLabel("Cars");
				Log.d("DirectoryloadRandom", ": " + "WASHINGCAR");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_WASHINGCAR));

			case CHOCOLATE:
				sharedPrefranceChecker.setCategoryLabel("Chocolate");
				Log.d("DirectoryloadRandom", ": " + "CHOCOLATE");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_CHOCOLATE));

			case CHRISTMAS:
				sharedPrefranceChecker.setCategoryLabel("Christmas");
				Log.d("DirectoryloadRandom", ": " + "CHRISTMAS");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_CHRISTMAS));

			case CLOTHING:
				sharedPrefranceChecker.setCategoryLabel("Clothing");
				Log.d("DirectoryloadRandom", ": " + "CLOTHING");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_CLOTHING));

			case COLORS:
				sharedPrefranceChecker.setCategoryLabel("Colors");
				Log.d("DirectoryloadRandom", ": " + "COLORS");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_COLORS));

			case COMPUTER:
				sharedPrefranceChecker.setCategoryLabel("Computer");
				Log.d("DirectoryloadRandom", ": " + "COMPUTER");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_COMPUTER));

			case ELECTRONICS:
				sharedPrefranceChecker.setCategoryLabel("Electronics");
				Log.d("DirectoryloadRandom", ": " + "ELECTRONICS");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_ELECTRONICS));


			case EMOTIONS:
				sharedPrefranceChecker.setCategoryLabel("Emotions");
				Log.d("DirectoryloadRandom", ": " + "EMOTIONS");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_EMOTIONS));

			case EUROPECOUNTRIES:
				sharedPrefranceChecker.setCategoryLabel("Europe Countries");
				Log.d("DirectoryloadRandom", ": " + "EUROPECOUNTRIES");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_EUROPE_COUNTRIES));

			case FAMILY:
				sharedPrefranceChecker.setCategoryLabel("Family");
				Log.d("DirectoryloadRandom", ": " + "FAMILY");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_FAMILY));

			case FANTASY:
				sharedPrefranceChecker.setCategoryLabel("Fantasy");
				Log.d("DirectoryloadRandom", ": " + "FANTASY");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_FANTASY));

			case FLOWERS:
				sharedPrefranceChecker.setCategoryLabel("Flowers");
				Log.d("DirectoryloadRandom", ": " + "FLOWERS");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_FLOWERS));

			case FRIENDSHIP:
				sharedPrefranceChecker.setCategoryLabel("Friendship");
				Log.d("DirectoryloadRandom", ": " + "FRIENDSHIP");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_FRIENDSHIP));

			case FRUIT:
				sharedPrefranceChecker.setCategoryLabel("Fruit");
				Log.d("DirectoryloadRandom", ": " + "FRUIT");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_FRUIT));

			case HALLOWEEN:
				sharedPrefranceChecker.setCategoryLabel("Halloween");
				Log.d("DirectoryloadRandom", ": " + "HALLOWEEN");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_HALLOWEEN));

			case INSECTS:
				sharedPrefranceChecker.setCategoryLabel("Insects");
				Log.d("DirectoryloadRandom", ": " + "INSECTS");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_INSECTS));

			case KIDS:
				sharedPrefranceChecker.setCategoryLabel("Kids");
				Log.d("DirectoryloadRandom", ": " + "KIDS");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_KIDS));

			case MOVIES:
				sharedPrefranceChecker.setCategoryLabel("Movies");
				Log.d("DirectoryloadRandom", ": " + "MOVIES");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_MOVIES));

			case REFRIGRATOR:
				sharedPrefranceChecker.setCategoryLabel("Refrigrator");
				Log.d("DirectoryloadRandom", ": " + "REFRIGRATOR");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_REFRIGERATOR));


			case RESTAURANT:
				sharedPrefranceChecker.setCategoryLabel("Restaurant");
				Log.d("DirectoryloadRandom", ": " + "RESTAURANT");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_RESTAURANT));


			case SPORTS:
				sharedPrefranceChecker.setCategoryLabel("Sports");
				Log.d("DirectoryloadRandom", ": " + "SPORTS");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_SPORTS));

			case SUMMER:
				sharedPrefranceChecker.setCategoryLabel("Summer");
				Log.d("DirectoryloadRandom", ": " + "SUMMER");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_SUMMER));

			case TELEVISIONSHOWS:
				sharedPrefranceChecker.setCategoryLabel("Televisionshows");
				Log.d("DirectoryloadRandom", ": " + "TELEVISIONSHOWS");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_TELEVIOSN_SHOWS));

			case THANKSGIVING:
				sharedPrefranceChecker.setCategoryLabel("Thanksgiving");
				Log.d("DirectoryloadRandom", ": " + "THANKSGIVING");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_THANKSGIVING));

			case USASTATE:
				sharedPrefranceChecker.setCategoryLabel("USA State");
				Log.d("DirectoryloadRandom", ": " + "USASTATE");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_USA_STATE));

			case VALENTINEDAY:
				sharedPrefranceChecker.setCategoryLabel("Valentine's Day");
				Log.d("DirectoryloadRandom", ": " + "Valentine's Day");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_VALENTINE_DAY));

			case VEGETABLES:
				sharedPrefranceChecker.setCategoryLabel("Vegetables");
				Log.d("DirectoryloadRandom", ": " + "Vegetables");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_VEGETABLES));

			case WINTER:
				sharedPrefranceChecker.setCategoryLabel("Winter");
				Log.d("DirectoryloadRandom", ": " + "WINTER");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.WORDS_WINTER));

			case DHYANA:
				sharedPrefranceChecker.setCategoryLabel("Dhyana");
				return new DictionaryStringArray(ctx.getResources().getStringArray(R.array.DHYANA));

			// A constant added to the enum without its own case lands here, and the method then
			// returns null.
			default:
				Log.e(LOG_TAG, "invalid index received");
				break;


		}

		return null;
	}


	//Gets a Dictionary based on a String containing the name of the
	//Dictionary; unknown names fall back to a random one.
	public IDictionary getDictionary(String theme) {

		// The custom flag is read on every call, so toggling it takes effect on the next request.
		// The cached theme fields are left as they were, so switching back to the same theme
		// returns the old cached dictionary.
		if (sharedPrefranceChecker.loadcustomList() == false) {
			DictionaryType dt;
			try {
				// valueOf needs the exact constant name, e.g. "ANIMALS". Both "Animals" and a null
				// theme throw and fall back to RANDOM.
				dt = DictionaryType.valueOf(theme);

			} catch (Exception e) {
				dt = DictionaryFactory.DictionaryType.RANDOM;
			}

			switch (dt) {

				case RANDOM:
					// RANDOM is never cached: each request draws a new theme and builds a new
					// dictionary.
					currentDic = this.getDictionary(DictionaryType.RANDOM);
					break;
				default:
					// A repeat of the previous theme reuses currentDic without a rebuild, so the
					// label is not rewritten and the remaining-word pool carries on.
					// currentDictionaryType starts as RANDOM, so the first named theme always
					// builds.
					if (!dt.equals(currentDictionaryType))
						currentDic = this.getDictionary(dt);
					break;
			}

			// Stores the requested type, not the drawn one, so after a RANDOM request
			// getCurrentTheme reports RANDOM.
			currentDictionaryType = dt;
			return currentDic;
		} else {
			// The custom path builds a new dictionary from the current MainActivity.list on each
			// call and does not touch currentDic or currentDictionaryType.
			sharedPrefranceChecker.setCategoryLabel("CUSTOM");
			String[] stringArray = DictionaryStringArray.gettingvalues();

			return new DictionaryStringArray(stringArray);
		}


	}

	/**
	 * Enum name of the last non-custom request, or RANDOM before any call.
	 */
	public String getCurrentTheme() {
		return currentDictionaryType.toString();
	}

	/**
	 * Copies MainActivity.list in list order into an array of exactly its size and logs each
	 * entry; an empty list yields an empty array.
	 */
	public static String[] gettingvalues() {

		String[] itemsArray = MainActivity.list.toArray(new String[MainActivity.list.size()]);


		for (int i = 0; i < itemsArray.length; i++) {
			Log.d("itemArray", ": " + itemsArray[i]);

		}
		return itemsArray;

	}

}
