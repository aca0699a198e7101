/*
 * Checks how IabResult builds its message from a response code and an optional message.
 */
package com.belsaren.billing.utill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IabResultTest {
	@Test
	public void messageCarriesTheCodesDescription() {
		// With an empty message, only the description of code 0 is left.
		assertEquals("OK", new IabResult(0, "").getMessage());
		assertTrue(new IabResult(0, null).isSuccess());
		IabResult owned = new IabResult(7, "Purchase failed");
		// A nonempty message comes first, and the description at index 7 of IabHelper's table
		// follows in parentheses.
		assertEquals("Purchase failed (response: Item already owned)", owned.getMessage());
		assertFalse(owned.isSuccess());
		// A blank message is dropped like an empty one, and 42 lies past the table.
		assertEquals("Unknown response code: 42", new IabResult(42, " ").getMessage());
	}
}
