/*
 * Continue on the disclaimer must show the wait form while the check has no answer, and Quit on it
 * must end the MIDlet.
 */
package cocktail.main;

import java.net.ServerSocket;

import org.junit.Test;

public class WaitFormTest {
	@Test
	public void continueShowsTheWaitFormWhileTheCheckRunsAndQuitEndsTheMidlet() throws Exception {
		ServerSocket silent = new ServerSocket(0); // takes the connection, never answers
		Phone.start(silent.getLocalPort());
		Phone.waitFor(DisclaimerForm.class);

		Phone.command("Continue");
		Phone.waitFor(WaitForm.class);
		Thread.sleep(1000);
		// Still shown a second later, since the check is still waiting for a reply.
		Phone.waitFor(WaitForm.class);
		Phone.command("Quit");

		Phone.waitForEnd();
	}
}
