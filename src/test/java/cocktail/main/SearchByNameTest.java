/*
 * Searching by name for "dAIQUIRI" must list the three drinks whose names hold it, ignoring case;
 * choosing a result while locked opens the registration form; a search with no match shows "No
 * results"; Back keeps the typed text.
 */
package cocktail.main;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class SearchByNameTest {
	@Test
	public void theSearchListsEveryDrinkWhoseNameHoldsTheText() throws Exception {
		Phone.startAtMainMenu();
		Phone.command("Search by name");
		Phone.waitFor(SearchBox.class).setString("dAIQUIRI");
		Phone.command("Search");

		assertEquals("Results", Phone.waitFor(ResultScreen.class).getTitle());
		assertEquals(Arrays.asList("Banana Daiquiri", "Daiquiri", "Frozen Daiquiri"), Phone.words());
		Phone.press(Canvas.DOWN, 1);
		Phone.command("Select");
		// Select on the second result, while locked, opens the form, and Back returns to the
		// results.
		Phone.waitFor(RegistrationForm.class);
		Phone.command("Back");
		Phone.waitFor(ResultScreen.class);
		// FIRE on the results must open the form too.
		Phone.press(Canvas.FIRE, 1);
		Phone.waitFor(RegistrationForm.class);
		Phone.command("Back");
		Phone.waitFor(ResultScreen.class);
		Phone.command("Back");

		Phone.waitFor(SearchBox.class).setString("zzz");
		Phone.command("Search");
		Phone.waitFor(ResultScreen.class);
		// No match draws the one line "No results".
		assertEquals(Arrays.asList("No results"), Phone.words());
		Phone.command("Back");
		assertEquals("zzz", Phone.waitFor(TextBox.class).getString());
	}
}
