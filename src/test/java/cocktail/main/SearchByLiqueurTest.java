package cocktail.main;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.TextBox;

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
		Phone.press(Canvas.DOWN, 1);
		Phone.command("Select");
		Phone.waitFor(RegistrationForm.class);
		Phone.command("Back");
		Phone.waitFor(ResultScreen.class);
		Phone.press(Canvas.FIRE, 1);
		Phone.waitFor(RegistrationForm.class);
		Phone.command("Back");
		Phone.waitFor(ResultScreen.class);
		Phone.command("Back");

		Phone.waitFor(SearchTextBox.class).setString("zzz");
		Phone.command("Search");
		Phone.waitFor(ResultScreen.class);
		assertEquals(Arrays.asList("No results"), Phone.words());
		Phone.command("Back");
		assertEquals("zzz", Phone.waitFor(TextBox.class).getString());
	}
}
