/*
 * Checks the solver on a hand-made 4 by 4 board: CATX on the first row, QITX on the second and X
 * everywhere else. It runs the solver's steps, then checks which words are found and which are
 * not, and whether each word's stored path really spells it on adjacent cells. It also checks
 * which cells are reported unused. checkPath reads a cell as row cell / 4 and column cell % 4.
 */
package com.evratra.android.wordmaestro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules that the board stock rests on: GridWordSolver's words and paths. */
@RunWith(RobolectricTestRunner.class)
public class SolverTest extends Host {
	/**
	 * Checks that a stored path is a chain of adjacent, unrepeated cells that spells the word from
	 * its last entry to its first, a Q cell giving QU; returns its cells.
	 */
	static List<Integer> checkPath(String board, String word, String path) {
		List<Integer> cells = new ArrayList<Integer>();
		StringBuilder spelled = new StringBuilder();
		String[] steps = path.split(";");
		// The steps are walked from last to first because a stored path lists the word's final
		// letter first. For CAT, the last entry must be cell 0 (C) and the first must be cell 2
		// (T).
		for (int i = steps.length - 1; i >= 0; i--) {
			int cell = cell(steps[i]);
			if (!cells.isEmpty()) {
				int previous = cells.get(cells.size() - 1);
				// Adjacent means the row and the column each differ by at most 1, diagonals
				// included. Cells 1 and 6, at (0,1) and (1,2), touch; cells 3 and 4, at (0,3) and
				// (1,0), do not, even though their numbers are consecutive.
				assertTrue(word + " " + path, Math.abs(cell / 4 - previous / 4) <= 1 && Math.abs(cell % 4 - previous % 4) <= 1);
			}
			assertFalse(word + " " + path, cells.contains(cell));
			cells.add(cell);
			spelled.append(board.charAt(cell) == 'Q' ? "QU" : String.valueOf(board.charAt(cell)));
		}
		assertEquals(word, spelled.toString());
		return cells;
	}

	@Test
	public void solverFindsOnlyWordsOnAdjacentCellsAndReadsQAsQu() {
		WordMaestroInit init = launch();
		String board = "CATXQITXXXXXXXXX";
		GridWordSolver solver = new GridWordSolver(board, init);
		solver.buildPairs();
		solver.queryDictionary();
		solver.collectUnusedCells();
		List<String> words = solver.getUpperWords();
		assertTrue(words.toString(), words.contains("CAT") && words.contains("QUIT"));
		// ACT is never found: its C at cell 0 touches neither T, at cell 2 or cell 6, since both
		// are two columns away.
		assertFalse(words.contains("ACT"));
		for (int i = 0; i < words.size(); i++)
			checkPath(board, words.get(i), (String) solver.getPaths().get(i));
		// 3,3 is an X that no word uses, while 0,0 is the C of CAT.
		assertTrue(solver.getUnusedCells().contains("3,3"));
		assertFalse(solver.getUnusedCells().contains("0,0"));
	}
}
