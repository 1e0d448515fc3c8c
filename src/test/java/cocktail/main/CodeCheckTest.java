/*
 * Checks what the start-up check's answer leads to after Continue on the disclaimer. The MIDlet
 * starts once with refused connections, and each check() starts a new server with its own answer
 * and moves http.proxyPort to it.
 */
package cocktail.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class CodeCheckTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start(Phone.closedPort());
	}

	/** Answers the check with this and chooses Continue on the disclaimer. */
	private static void check(String answer) throws Exception {
		System.setProperty("http.proxyPort", "" + Phone.standIn(answer, "stubs/ads.txt"));
		myCMidletEN.getInstance().showScreen(DisclaimerForm.getInstance());
		Phone.waitFor(DisclaimerForm.class);
		Phone.command("Continue");
	}

	@Test
	public void answerOneShowsTheAdScreenAndItsCountdown() throws Exception {
		check("1");

		SelectionCanvas adScreen = Phone.waitFor(SelectionCanvas.class);
		Thread.sleep(1500);
		// After 1.5 seconds the title's count must be 20 or 10 to 19, so the countdown starts at
		// 20 and has begun to run.
		assertTrue(adScreen.getTitle(), adScreen.getTitle().matches("Cool links \\((20|1\\d)\\)"));
	}

	@Test
	public void answerZeroOrAnythingElseShowsTheMenuAndOpensTheOtherSites() throws Exception {
		check("0");
		Phone.waitFor(MainMenu.class);
		check("x");
		Phone.waitFor(MainMenu.class);

		// One identical request each for the answers 0 and x.
		assertEquals(Arrays.asList("http://sharejar.mobi/sites.php?id=myc", "http://sharejar.mobi/sites.php?id=myc"), Phone.requests());
	}
}
