/* The start command (README): starts the backend stand-in, launches the app's launcher activity under Robolectric as
 * Android would, lets the splash run and prints the screen that is showing. Run with
 * mvn -B test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false */
package com.daltetia.pettime.server;

import android.app.Activity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgramStart {
	@Test
	public void start() throws Exception {
		BackendServer server = AppRunner.startBackend();
		try {
			Activity screen = AppRunner.launch();
			for (int i = 0; i < 10; i++) {
				AppRunner.pass(Duration.ofSeconds(1));
				AppRunner.waitFor(() -> false, 200);
				Activity next = AppRunner.next();
				if (next != null) {
					screen = next;
				}
			}
			System.out.println("=== screen showing: " + screen.getClass().getName());
			for (String t : AppRunner.texts(screen)) {
				System.out.println("    " + t);
			}
		} finally {
			AppRunner.stopBackend(server);
		}
	}
}
