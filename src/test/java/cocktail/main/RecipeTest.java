/*
 * Opens the sixth drink of the first list and checks its recipe text, the scroll bar's thumb,
 * sideways shifting and going Back to the list.
 */
package cocktail.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class RecipeTest {
	@Test
	public void theRecipeShowsTheChosenDrinkScrollsAndShifts() throws Exception {
		Phone.startAtMainMenu();
		Phone.press(Canvas.FIRE, 1);
		Phone.waitFor(DrinkListCanvas.class);
		// Row six is the last one that opens while locked.
		Phone.press(Canvas.DOWN, 5);
		Phone.press(Canvas.FIRE, 1);

		assertEquals("Champagne Cocktail", Phone.waitFor(RecipeCanvas.class).getTitle());
		assertEquals(Arrays.asList("IBA:", "Yes", "Ingredients:", "9/10 Chilled champagne", "1/10 Brandy", "2 dashes of Angostura bitters",
				"Sugar cube", "Glass:", "Paris goblet or flûte", "Garnish:", "Garnish with a slice of orange and a cherry."), Phone.words());
		// The thumb is the box filled at 4 pixels from the right edge and y 1, at the top while
		// nothing is scrolled.
		String thumb = "[]@" + (Phone.current().getWidth() - 4) + ",1";
		assertTrue(Phone.texts().contains(thumb));
		Phone.press(Canvas.DOWN, 1);
		assertFalse(Phone.texts().contains(thumb));
		Phone.press(Canvas.UP, 1);
		assertTrue(Phone.texts().contains(thumb));
		Phone.press(Canvas.RIGHT, 1);
		// RIGHT shifts the text 50 pixels left, from x 2 to -48.
		assertTrue(Phone.texts().contains("IBA:@-48,2"));
		Phone.press(Canvas.LEFT, 1);
		assertTrue(Phone.texts().contains("IBA:@2,2"));

		Phone.command("Back");
		assertEquals("Alcoholic", Phone.waitFor(DrinkListCanvas.class).getTitle());
	}
}
