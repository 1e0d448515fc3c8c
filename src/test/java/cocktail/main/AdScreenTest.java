/*
 * Runs the whole start path with a server answering the check with 1 and serving stubs/ads.txt,
 * then checks that the ad canvas draws the image ad, that selecting it opens its click link, and
 * that Continue leads on to the main menu.
 */
package cocktail.main;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class AdScreenTest {
	@Test
	public void theAdScreenShowsTheImageAdOpensItsLinkAndContinuesToTheMenu() throws Exception {
		Phone.start(Phone.standIn("1", "stubs/ads.txt"));
		Phone.waitFor(DisclaimerForm.class);
		Phone.command("Continue");
		Phone.waitFor(SelectionCanvas.class);

		// A 100 by 40 image drawn at 2,4.
		Phone.waitForText("[]100x40@2,4"); // stubs/shaker.png
		Phone.press(Canvas.FIRE, 1);
		Thread.sleep(500);
		Phone.command("Select");
		String link = "http://ad.getjar.com/click/?publisherID=79281&version=1.2&clickID=102";
		// The requests are sorted; the second is the same link with an imps field of 102-1 added.
		assertEquals(Arrays.asList(link, link + "&imps=102-1"), Phone.requests());

		Phone.waitForText("Click Continue to proceed@2,51");
		Phone.command("Continue");
		Phone.waitFor(MainMenu.class);
	}
}
