/*
 * Pins three generated resource ids to fixed numbers. It then checks, through Robolectric's
 * resources, that each number resolves back to the expected entry name. It fails if resource
 * generation renumbers these ids or maps a number to a different resource.
 */
package com.daltetia.pettime;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The R that aapt makes keeps R.java's numbers, and they name the right resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
	@Test
	public void idsKeepTheNumbersOfRJava() {
		assertEquals(0x7f060000, R.string.app_name);
		assertEquals(0x7f0201e2, R.drawable.ic_launcher);
		assertEquals(0x7f030113, R.layout.main);
		// The reverse lookups use literals rather than R fields, so they test the resource table
		// itself and not just the R class.
		Resources res = RuntimeEnvironment.getApplication().getResources();
		assertEquals("app_name", res.getResourceEntryName(0x7f060000));
		assertEquals("ic_launcher", res.getResourceEntryName(0x7f0201e2));
		assertEquals("main", res.getResourceEntryName(0x7f030113));
	}
}
