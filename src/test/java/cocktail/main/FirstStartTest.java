/*
 * On first start the disclaimer is shown, and the DBC store gets a six-digit phone ID in record 1
 * and 0 in record 2.
 */
package cocktail.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FirstStartTest {
	@Test
	public void firstStartStoresAPhoneIdLockedAndShowsTheDisclaimer() throws Exception {
		Phone.start(Phone.closedPort());

		assertEquals("Advice about spyPhone", Phone.waitFor(DisclaimerForm.class).getTitle());
		// Phone.record reads the first four bytes of the record as a big-endian int.
		int phoneId = Phone.record(1);
		assertTrue("phone ID " + phoneId, phoneId >= 123456 && phoneId <= 999999);
		assertEquals(0, Phone.record(2));
	}
}
