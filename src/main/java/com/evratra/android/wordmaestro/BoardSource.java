/*
 * Interface fields are implicitly public static final, so every implementer shares the one dice
 * table. getBoard returns the board as a string, and the tests expect its letter i to come from
 * dice[i].
 */
package com.evratra.android.wordmaestro;

/**
 * Something that holds a 16-letter board. dice are the 16 letter dice, six faces each, that a
 * board is rolled from; the face "Q" stands for Qu.
 */
public interface BoardSource {
	char[][] dice = {"AAEEGN".toCharArray(), "ABBJOO".toCharArray(), "ACHOPS".toCharArray(), "AFFKPS".toCharArray(),
			"AOOTTW".toCharArray(), "CIMOTU".toCharArray(), "DEILRX".toCharArray(), "DELRVY".toCharArray(),
			"DISTTY".toCharArray(), "EEGHNW".toCharArray(), "EEINSU".toCharArray(), "EHRTVW".toCharArray(),
			"EIOSST".toCharArray(), "ELRTTY".toCharArray(), "HIMNQU".toCharArray(), "HLNNRZ".toCharArray()};

	String getBoard();
}
