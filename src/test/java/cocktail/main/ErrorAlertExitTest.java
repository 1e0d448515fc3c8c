/*
 * Reading a record while the store is closed must show the ErrorAlert, whose Exit ends the MIDlet.
 */
package cocktail.main;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ErrorAlertExitTest {
	@Test
	public void aRecordStoreErrorShowsTheErrorAlertWhoseExitEndsTheMidlet() throws Exception {
		Phone.startAtMainMenu();
		RecordStoreManager.getInstance().readRecord(1); // the store is closed

		// The alert's text must start with "1 ".
		assertTrue(Phone.waitFor(ErrorAlert.class).getString().startsWith("1 "));
		Phone.command("Exit");
		Phone.waitForEnd();
	}
}
