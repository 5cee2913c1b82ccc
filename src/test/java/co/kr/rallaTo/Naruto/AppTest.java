/*
 * Tests the app's launch path. The launcher intent must resolve to the splash activity, which
 * shows the app title and starts the menu activity no sooner than one second later. If the splash
 * is destroyed before that, no menu may start. A further test checks that each of the five menu
 * buttons asks for an interstitial ad and then opens its own song screen. The splash delay is
 * measured in real wall-clock time with Thread.sleep, not by advancing the looper's clock.
 */
package co.kr.rallaTo.Naruto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import net.daum.adam.publisher.AdInterstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void launcherShowsSplashThenOpensMenuAfterOneSecond() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Animation_Main.class.getName(), launch.getComponent().getClassName());

		long started = System.currentTimeMillis();
		Animation_Main splash = Robolectric.buildActivity(Animation_Main.class, launch).create().get();
		// After create() alone, no activity may have started yet, which proves the menu start is
		// delayed rather than done in onCreate.
		assertNull(shadowOf(app).getNextStartedActivity());
		TextView text = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(splash.getString(R.string.app_title), text.getText().toString());

		Intent menu = null;
		// Polls every 50 ms for up to 5 s; if nothing starts in that time, menu stays null and the
		// asserts below fail.
		while (menu == null && System.currentTimeMillis() - started < 5000) {
			Thread.sleep(50);
			menu = shadowOf(app).getNextStartedActivity();
		}
		assertTrue(System.currentTimeMillis() - started >= 1000);
		assertEquals(Animation.class.getName(), menu.getComponent().getClassName());
		Animation shown = Robolectric.buildActivity(Animation.class, menu).setup().get();
		assertTrue(shown.findViewById(R.id.menu_btn1).isShown());
	}

	@Test
	public void leavingTheSplashWithinTheSecondOpensNoMenu() throws Exception {
		// Takes the splash all the way to destroyed at once, then waits past the one-second delay,
		// so a null result means leaving the splash cancels the pending start.
		Robolectric.buildActivity(Animation_Main.class).setup().pause().stop().destroy();
		Thread.sleep(1500);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void eachMenuButtonAsksForAnAdAndOpensItsSongScreen() {
		int[] buttons = {R.id.menu_btn1, R.id.menu_btn2, R.id.menu_btn3, R.id.menu_btn4, R.id.menu_btn5};
		Class<?>[] screens = {Animation1.class, Animation2.class, Animation3.class, Animation4.class, Animation5.class};
		Animation menu = Robolectric.buildActivity(Animation.class).setup().get();
		final int[] adRequests = {0};
		// Swaps the activity's ad field for a subclass whose loadAd only counts calls.
		menu.mAdInterstitial = new AdInterstitial(menu) {
			@Override
			public void loadAd() {
				adRequests[0]++;
			}
		};
		// Buttons and screens are paired by index, and the count accumulates: after the third
		// click, for example, it must be 3 and the started activity Animation3.
		for (int i = 0; i < buttons.length; i++) {
			((Button) menu.findViewById(buttons[i])).performClick();
			assertEquals(i + 1, adRequests[0]);
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
