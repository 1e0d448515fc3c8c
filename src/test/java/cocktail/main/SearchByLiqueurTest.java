/*
 * Searching by liqueur for "gALLIANO" must list the three drinks with it among their main
 * ingredients, ignoring case and in list order, and Back must return to the search box with the
 * text kept.
 */
package cocktail.main;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class SearchByLiqueurTest {
	@Test
	public void theSearchListsEveryDrinkWhoseMainIngredientsHoldTheText() throws Exception {
		Phone.startAtMainMenu();
		Phone.command("Search by liqueur");
		Phone.waitFor(SearchTextBox.class).setString("gALLIANO");
		Phone.command("Search");

		assertEquals("Results", Phone.waitFor(ResultScreen.class).getTitle());
		assertEquals(Arrays.asList("Harvey Wallbanger", "Golden Cadillac", "Golden Dream"), Phone.words());
		Phone.command("Back");
		// The box still holds the text as typed.
		assertEquals("gALLIANO", Phone.waitFor(SearchTextBox.class).getString());
	}
}
