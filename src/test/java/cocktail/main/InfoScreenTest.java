/*
 * Info on the main menu shows the about text, whose version line is checked, and Back returns to
 * the menu.
 */
package cocktail.main;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class InfoScreenTest {
	@Test
	public void infoShowsTheAboutTextAndGoesBackToTheMenu() throws Exception {
		Phone.startAtMainMenu();
		Phone.command("Info");

		// Item 0 of the InfoScreen is the StringItem with the text.
		String text = ((StringItem) Phone.waitFor(InfoScreen.class).get(0)).getText();
		assertTrue(text, text.startsWith("MyCocktail v. 3.0"));
		Phone.command("Back");
		Phone.waitFor(MainMenu.class);
	}
}
