/*
 * Checks the registration form reached from the fifth main menu item: its phone ID, how it answers
 * codes through WrongCodeAlert, its Other Games command and Back. The MIDlet starts once at the
 * main menu, and every code tried leaves record 2 at 0, so the app stays locked.
 */
package cocktail.main;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class RegistrationTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.startAtMainMenu();
	}

	private static RegistrationForm openFromTheMenu() throws Exception {
		myCMidletEN.getInstance().showScreen(MainMenu.getInstance());
		Phone.waitFor(MainMenu.class);
		// Four down reaches the fifth item.
		Phone.press(Canvas.DOWN, 4);
		Phone.press(Canvas.FIRE, 1);
		return Phone.waitFor(RegistrationForm.class);
	}

	/** Enters a code, chooses Unlock and returns the alert's text, going Back to the form. */
	private static String unlock(String code) throws Exception {
		((TextField) Phone.waitFor(RegistrationForm.class).get(0)).setString(code);
		Phone.command("Unlock");
		String text = Phone.waitFor(WrongCodeAlert.class).getString();
		Phone.command("Back");
		Phone.waitFor(RegistrationForm.class);
		return text;
	}

	@Test
	public void theFormShowsThePhoneIdRefusesWrongCodesAndGoesBack() throws Exception {
		RegistrationForm form = openFromTheMenu();
		// Item 1 of the form shows the number held in DBC record 1.
		assertEquals("" + Phone.record(1), ((StringItem) form.get(1)).getText());

		// Too short to be checked: the alert asks for a valid code.
		assertEquals("Insert a valid Unlock Code", unlock("123"));
		// Ten characters are checked and refused as wrong.
		assertEquals("Wrong Unlock Code", unlock("1234567890"));
		assertEquals(0, Phone.record(2));
		Phone.command("Other Games");
		// The only request made while on the form.
		assertEquals(Arrays.asList("http://www.midlet-shop.example/wap"), Phone.requests());

		Phone.command("Back");
		Phone.waitFor(MainMenu.class);
	}

	@Test
	public void onlyCodesOfTenToTwelveCharactersFrom10000OnAreChecked() throws Exception {
		openFromTheMenu();
		// Nine characters is one too few.
		assertEquals("Insert a valid Unlock Code", unlock("123456789"));
		// Thirteen characters is one too many.
		assertEquals("Insert a valid Unlock Code", unlock("1234567890123"));
		// Ten characters, but its value 9999 is below 10000, so it is not checked.
		assertEquals("Insert a valid Unlock Code", unlock("0000009999"));
		// Twelve characters is the longest length that is checked.
		assertEquals("Wrong Unlock Code", unlock("123456789012"));
		assertEquals(0, Phone.record(2));
	}
}
