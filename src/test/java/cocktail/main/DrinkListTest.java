/*
 * Checks the drink lists of the first three main menu items, which show ten drinks a page. Rows
 * are compared with names read straight from Cocktails, whose entries 0 to 42, 43 to 61 and 62 to
 * 65 make up the three categories. The MIDlet starts once at the main menu, and open() shows the
 * menu again before each visit.
 */
package cocktail.main;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class DrinkListTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.startAtMainMenu();
	}

	/** Opens the list of a main menu item (0, 1 or 2) and moves down to a row of its first page. */
	private static void open(int item, int row) throws Exception {
		myCMidletEN.getInstance().showScreen(MainMenu.getInstance());
		Phone.waitFor(MainMenu.class);
		Phone.press(Canvas.DOWN, item);
		Phone.press(Canvas.FIRE, 1);
		Phone.waitFor(DrinkListCanvas.class);
		// row is 1-based: row 1 needs no key press.
		Phone.press(Canvas.DOWN, row - 1);
	}

	private static List<String> names(int from, int to) {
		List<String> names = new ArrayList<String>();
		for (int i = from; i < to; i++)
			names.add(((String[][]) Cocktails.getInstance().elementAt(i))[0][0]);
		return names;
	}

	@Test
	public void theListPagesThroughItsDrinksAndOpensTheChosenRecipe() throws Exception {
		open(0, 1);
		assertEquals(names(0, 10), Phone.words());
		// Two pages right and one back leaves the second page, drinks 10 to 19.
		Phone.press(Canvas.RIGHT, 2);
		Phone.press(Canvas.LEFT, 1);
		assertEquals(names(10, 20), Phone.words());
		Phone.press(Canvas.LEFT, 1);
		Phone.press(Canvas.DOWN, 2);
		// Three rows down from the top after paging back, this opens drink 2.
		Phone.press(Canvas.FIRE, 1);

		assertEquals(names(2, 3).get(0), Phone.waitFor(RecipeCanvas.class).getTitle());
		Phone.command("Back");
		// Back keeps the list on the page it was left on.
		assertEquals(names(0, 10), Phone.words());
		Phone.command("Back");
		Phone.waitFor(MainMenu.class);
	}

	@Test
	public void pagingStopsAtTheFirstAndLastPageOfEachCategory() throws Exception {
		// Each row holds a menu item and the first and end index of its drinks.
		int[][] categories = { { 0, 0, 43 }, { 1, 43, 62 }, { 2, 62, 66 } };
		for (int[] category : categories) {
			int from = category[1], to = category[2];
			open(category[0], 1);
			// LEFT on the first page must not move.
			Phone.press(Canvas.LEFT, 1);
			List<String> seen = new ArrayList<String>(Phone.words());
			for (int page = 0; page < 5; page++) {
				Phone.press(Canvas.RIGHT, 1);
				// Five presses are more than any category needs, so the last page is seen again;
				// it is only added once.
				if (!seen.containsAll(Phone.words())) seen.addAll(Phone.words());
			}
			assertEquals(names(from, to), seen);
			// The last page starts at from + (count - 1) / 10 * 10: for 43 drinks that is 0 + 42 /
			// 10 * 10 = 40, leaving 3 drinks; for 4 drinks it is 62.
			assertEquals(names(from + (to - from - 1) / 10 * 10, to), Phone.words());
		}
	}

	@Test
	public void whileLockedTheSeventhDrinkOnOpensTheRegistrationForm() throws Exception {
		open(0, 6);
		// Row 6, drink 5, still opens its recipe.
		Phone.press(Canvas.FIRE, 1);
		assertEquals(names(5, 6).get(0), Phone.waitFor(RecipeCanvas.class).getTitle());
		open(0, 7);
		Phone.press(Canvas.FIRE, 1);
		Phone.waitFor(RegistrationForm.class);
		Phone.command("Back");
		Phone.waitFor(DrinkListCanvas.class);

		open(1, 6);
		Phone.press(Canvas.FIRE, 1);
		assertEquals(names(48, 49).get(0), Phone.waitFor(RecipeCanvas.class).getTitle());
		open(1, 1);
		// The first row of page two, drink 53, is past the first six of the category, so it is
		// locked.
		Phone.press(Canvas.RIGHT, 1);
		Phone.press(Canvas.FIRE, 1);
		Phone.waitFor(RegistrationForm.class);

		open(2, 4);
		// The last category has only four drinks, so all of them open.
		Phone.press(Canvas.FIRE, 1);
		assertEquals(names(65, 66).get(0), Phone.waitFor(RecipeCanvas.class).getTitle());
	}
}
