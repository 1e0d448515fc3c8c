/*
 * Checks that the main menu opens its second item's drink list and the page reached from its last
 * item, that Cool links asks the platform for its page, and that Exit ends the MIDlet.
 */
package cocktail.main;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MainMenuTest {
	@Test
	public void theMenuOpensEachOfItsItemsAndCommands() throws Exception {
		Phone.startAtMainMenu();
		Phone.press(Canvas.DOWN, 2);
		Phone.press(Canvas.UP, 1);
		Phone.press(Canvas.FIRE, 1);
		// Down two and up one leaves the second item, whose list is "Low Alcoholic".
		assertEquals("Low Alcoholic", Phone.waitFor(DrinkListCanvas.class).getTitle());
		Phone.command("Back");

		Phone.waitFor(MainMenu.class);
		Phone.press(Canvas.DOWN, 9);
		Phone.press(Canvas.FIRE, 1);
		Phone.command("Cool links");
		// Sorted, the requests from the item at the bottom and from Cool links.
		assertEquals(Arrays.asList("http://www.midlet-store.example", "http://www.midlet-store.example/ads.php?id=myc"), Phone.requests());

		Phone.command("Exit");
		Phone.waitForEnd();
	}
}
