/*
 * Tests the exit path. Back on the menu must finish the menu and send the splash an intent flagged
 * CLEAR_TOP and SINGLE_TOP. The splash must finish only on that intent. The splash is set up first
 * and polled for up to 5 s for the menu intent it starts, and that intent is used to build the
 * menu.
 */
package co.kr.rallaTo.Naruto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Runs in a JVM of its own: Animation_Main.close() leaves a thread polling until the process dies. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	@Test
	public void backOnMenuHandsKillIntentToLauncherWhichFinishes() throws Exception {
		ActivityController<Animation_Main> main = Robolectric.buildActivity(Animation_Main.class).setup();
		Intent opened = null;
		long started = System.currentTimeMillis();
		while (opened == null && System.currentTimeMillis() - started < 5000) {
			Thread.sleep(50);
			opened = shadowOf(main.get()).getNextStartedActivity();
		}
		Animation menu = Robolectric.buildActivity(Animation.class, opened).setup().get();

		menu.onBackPressed();
		assertTrue(menu.isFinishing());
		Intent kill = shadowOf(menu).getNextStartedActivity();
		assertEquals(Animation_Main.class.getName(), kill.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, kill.getFlags());

		// A plain intent to the same class must leave the splash running, so finishing depends on
		// what the back-press intent carries, not merely on a new intent arriving.
		main.newIntent(new Intent(menu, Animation_Main.class));
		assertFalse(main.get().isFinishing());
		main.newIntent(kill);
		assertTrue(main.get().isFinishing());
	}
}
