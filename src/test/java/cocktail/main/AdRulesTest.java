/*
 * Checks the ad screen against a local HTTP server built from an ads file written for each test.
 * The MIDlet is started once, with refused connections; each test then starts a new server that
 * answers the check with 1, points http.proxyPort at it, shows a SelectionCanvas given an
 * AdListener, and reads the drawn texts back through Phone.
 */
package cocktail.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import ads.AdListener;

public class AdRulesTest {
	/**
	 * Long enough that the canvas has to wrap it over more than three lines.
	 */
	private static final String TEXT = "Shaken, not stirred: bar tools and shakers for your cocktails at half price";

	@BeforeClass
	public static void start() throws Exception {
		Phone.start(Phone.closedPort());
	}

	/** Shows an ad screen, as CodeChecker makes it, with the stand-in serving these lines as its ads file. */
	private static void showAdScreen(String... adsFile) throws Exception {
		File file = File.createTempFile("ads", ".txt");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		for (String line : adsFile)
			writer.write(line + "\n");
		writer.close();
		// The MIDlet is already running, so the test relies on its later HTTP connections reading
		// this property and reaching the server just started on a free port.
		System.setProperty("http.proxyPort", "" + Phone.standIn("1", file.getPath()));
		myCMidletEN.getInstance().showScreen(new SelectionCanvas(new AdListener(myCMidletEN.getInstance(), 79281, 10189, 0)));
		Phone.waitFor(SelectionCanvas.class);
	}

	private static String userId() throws Exception {
		// false: the test expects the store to exist already, since the ad screen has run.
		RecordStore store = RecordStore.openRecordStore("MAD_79281_10189", false);
		String userId = new String(store.getRecord(1));
		store.closeRecordStore();
		return userId;
	}

	@Test
	public void aTextAdIsWrappedAtItsWords() throws Exception {
		// The ad line splits on "__" into 101, an empty image URL, the text and 0, so the server
		// sees no image to serve and this is a text ad.
		showAdScreen("publisherID=79281", "link=http://ad.getjar.com/click/?", "ad=101____" + TEXT + "__0");
		Phone.waitForText("Shaken,");

		List<String> lines = Phone.words();
		// More than three lines shows the text was actually wrapped.
		assertTrue(lines.toString(), lines.size() > 3);
		StringBuilder joined = new StringBuilder();
		for (String line : lines)
			joined.append(joined.length() > 0 ? " " : "").append(line);
		// Rejoining the lines with single spaces gives back TEXT only if each break fell on a
		// space and no word was dropped or cut.
		assertEquals(TEXT, joined.toString());
	}

	@Test
	public void noPublisherOrADeadImageGivesTheFallbackAdAtOnce() throws Exception {
		long start = System.currentTimeMillis();
		// The file's publisher 1 differs from the 79281 given to AdListener, so the server's
		// publisher check answers "no publisher".
		showAdScreen("publisherID=1", "ad=101____" + TEXT + "__0");
		Phone.waitForText("Free software@2,4");

		// No gone.png exists beside the temp ads file, so the server answers 404 and the image
		// download fails.
		showAdScreen("publisherID=79281", "ad=103__http://ad.getjar.com/images/gone.png__Gone__0");
		Phone.waitForText("Free software@2,4");
		// Both fallbacks came within 9 seconds, before the 10-second image timer could have fired,
		// so they came from the failure paths.
		assertTrue("not before the timeouts", System.currentTimeMillis() - start < 9000);
	}

	@Test
	public void theUserIdTheServerGivesIsKeptAndSentAgain() throws Exception {
		showAdScreen("publisherID=79281", "ad=101____" + TEXT + "__0");
		Phone.waitForText("Shaken,");
		String userId = userId();
		// With no stored id, the server makes "user" plus a number from 100000 to 999999.
		assertTrue(userId, userId.startsWith("user"));

		showAdScreen("publisherID=79281", "ad=101____" + TEXT + "__0");
		Phone.waitForText("Shaken,");
		// An unchanged record shows the stored id was sent and echoed back; a new random id would
		// almost surely differ.
		assertEquals(userId, userId());
	}
}
