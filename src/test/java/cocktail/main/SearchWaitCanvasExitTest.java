/*
 * Showing the search wait canvas, as a running search does, and choosing Exit on it must end the
 * MIDlet.
 */
package cocktail.main;

import org.junit.Test;

public class SearchWaitCanvasExitTest {
	@Test
	public void exitOnTheSearchWaitScreenEndsTheMidlet() throws Exception {
		Phone.startAtMainMenu();
		myCMidletEN.getInstance().showScreen(SearchWaitCanvas.getInstance()); // as the search does while it runs

		Phone.waitFor(SearchWaitCanvas.class);
		Phone.command("Exit");
		Phone.waitForEnd();
	}
}
