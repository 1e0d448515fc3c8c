/*
 * With every connection refused, Continue on the disclaimer must lead to the links canvas, which
 * shows one of four labels with a matching site, opens that site when chosen, and offers Continue
 * to the main menu once its countdown is over.
 */
package cocktail.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LinksScreenTest {
	@Test
	public void withNoConnectionTheLinksScreenOpensItsLinkAndContinuesToTheMenuAfterItsCountdown() throws Exception {
		Phone.start(Phone.closedPort());
		Phone.waitFor(DisclaimerForm.class);
		Phone.command("Continue");

		Phone.waitFor(LinksCanvas.class);
		List<String> words = Phone.words();
		int link = Arrays.asList("Bluetooth spy at", "Free games at", "Free stuffs at", "Free wap sites").indexOf(words.get(0));
		assertTrue(words.toString(), link >= 0);
		// The site number is the label's index plus one: "Free games at" goes with Site2.example.
		assertEquals("Site" + (link + 1) + ".example", words.get(1));
		Phone.press(Canvas.FIRE, 1);
		Phone.command("Select");
		// Both FIRE and Select ask for the same site.
		assertEquals(Arrays.asList("http://site" + (link + 1) + ".example", "http://site" + (link + 1) + ".example"), Phone.requests());

		// Long enough for the countdown to run out.
		Thread.sleep(17000);
		assertTrue(Phone.words().contains("Click Continue to proceed"));
		Phone.command("Continue");
		Phone.waitFor(MainMenu.class);
	}
}
