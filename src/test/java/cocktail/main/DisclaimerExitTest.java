/*
 * Choosing Exit on the first screen, the disclaimer, must end the MIDlet.
 */
package cocktail.main;

import org.junit.Test;

public class DisclaimerExitTest {
	@Test
	public void exitOnTheDisclaimerEndsTheMidlet() throws Exception {
		Phone.start(Phone.closedPort());
		Phone.waitFor(DisclaimerForm.class);

		Phone.command("Exit");

		Phone.waitForEnd();
	}
}
