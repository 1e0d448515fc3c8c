package cocktail.main;

import org.junit.Test;

public class SearchCanvasExitTest {
	@Test
	public void exitOnTheSearchWaitScreenEndsTheMidlet() throws Exception {
		Phone.startAtMainMenu();
		myCMidletEN.getInstance().showScreen(SearchCanvas.getInstance()); // as the search does while it runs

		Phone.waitFor(SearchCanvas.class);
		Phone.command("Exit");
		Phone.waitForEnd();
	}
}
