/*
 * These Robolectric tests drive the subtraction and addition quiz screens. Each screen is started
 * with a "kilkist" count as a string extra. The tests read the example from the HTML last loaded
 * into the WebView, type an answer and click the button. They then check the toast's text and
 * image, the next started intent and the two rating bars. A right answer finishes the screen and
 * opens the other one with the count raised by one, so the screens alternate.
 */
package ua.pp.wien.minus_plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	/**
	 * Lists both screens so that each shared rule is checked on each of them.
	 */
	private static final List<Class<? extends Activity>> SCREENS = List.of(MainActivity_minus.class,
			MainActivity_plus.class);
	/**
	 * Group 4 is greedy up to the last closing tag, so "<h1>7 - 3</h1>" gives an empty group 4,
	 * while a link placed after the operands lands in it.
	 */
	private static final Pattern EXAMPLE = Pattern.compile("<h1>(\\d+) ([-+]) (\\d+)(.*)</h1>");

	/**
	 * The count goes in as a string, matching the getStringExtra check in assertOpened; setup()
	 * runs the activity through create, start and resume.
	 */
	private static Activity open(Class<? extends Activity> screen, int kilkist) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("kilkist", String.valueOf(kilkist));
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Groups: first operand, sign, second operand, and what follows them in the heading. */
	private static Matcher example(Activity screen) {
		WebView webView = screen.findViewById(R.id.webview);
		Matcher matcher = EXAMPLE.matcher(shadowOf(webView).getLastLoadData().data);
		// Fails here if no heading was loaded, rather than letting the group calls throw later.
		assertTrue(matcher.find());
		return matcher;
	}

	private static int number(Matcher example, int group) {
		return Integer.parseInt(example.group(group));
	}

	private static int result(Matcher example) {
		int a = number(example, 1), b = number(example, 3);
		// For example, "8 - 3" gives 5 and "4 + 6" gives 10.
		return example.group(2).equals("-") ? a - b : a + b;
	}

	private static void answer(Activity screen, String text) {
		((EditText) screen.findViewById(R.id.edittext)).setText(text);
		screen.findViewById(R.id.button).performClick();
	}

	/**
	 * Reads only the latest toast, whose custom view must hold a text with id text and an image
	 * with id image.
	 */
	private static void assertToast(String text, int image) {
		View view = ShadowToast.getLatestToast().getView();
		assertEquals(text, ((TextView) view.findViewById(R.id.text)).getText().toString());
		ImageView imageView = view.findViewById(R.id.image);
		// Compares the drawable resource the image was inflated from, not its pixels.
		assertEquals(image, shadowOf(imageView.getDrawable()).getCreatedFromResId());
	}

	private static void assertOpened(Activity from, Class<? extends Activity> screen, String kilkist) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertEquals(kilkist, next.getStringExtra("kilkist"));
		// The old screen must finish, so each right answer replaces it instead of stacking a new
		// screen on top.
		assertTrue(from.isFinishing());
	}

	private static void assertStars(Activity screen, float first, float second) {
		// A delta of 0 requires whole, exact star counts.
		assertEquals(first, ((RatingBar) screen.findViewById(R.id.rating)).getRating(), 0f);
		assertEquals(second, ((RatingBar) screen.findViewById(R.id.rating_2)).getRating(), 0f);
	}

	// Jobs

	@Test
	public void launcherOpensSubtractionAtZero() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The manifest's launch intent carries no count, so this checks that a fresh start behaves
		// as count zero.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

		assertEquals(MainActivity_minus.class, activity.getClass());
		Matcher example = example(activity);
		assertEquals("-", example.group(2));
		int a = number(example, 1), b = number(example, 3);
		// At zero both operands are single digits and the difference is never negative.
		assertTrue(1 <= b && b <= a && a <= 9);
		assertStars(activity, 0, 0);
	}

	@Test
	public void rightSubtractionOpensAdditionWithNextCount() {
		Activity minus = open(MainActivity_minus.class, 4);
		// Count 4 plus a right answer gives 5, both in the toast text and in the next screen's
		// extra.
		answer(minus, String.valueOf(result(example(minus))));

		assertToast(" Всё верно ! 5", R.drawable.android3d);
		assertOpened(minus, MainActivity_plus.class, "5");
	}

	@Test
	public void rightAdditionOpensSubtractionWithNextCount() {
		Activity plus = open(MainActivity_plus.class, 5);
		Matcher example = example(plus);
		assertEquals("+", example.group(2));
		// At count 5, sums stay within 10.
		assertTrue(result(example) <= 10);
		answer(plus, String.valueOf(result(example)));

		assertToast(" Всё верно ! \n пример:6", R.drawable.android3d);
		assertOpened(plus, MainActivity_minus.class, "6");
	}

	@Test
	public void progressShowsStarsAndLinkOnBothScreens() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = open(screen, 49);
			assertStars(activity, 5, 4);
			assertTrue(example(activity).group(4).contains("<a href="));
		}
	}

	@Test
	public void menuShowsAuthorContactsOnBothScreens() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = open(screen, 0);
			// The PopupMenu only supplies an empty Menu for the activity to inflate into.
			Menu menu = new PopupMenu(activity, activity.findViewById(R.id.button)).getMenu();
			assertTrue(activity.onCreateOptionsMenu(menu));
			MenuItem item = menu.findItem(R.id.action_settings);
			assertTrue(activity.onOptionsItemSelected(item));
			// Only the prefix is checked, so the rest of the contact text may change freely.
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("e-mail:author@mail.example\n"));
		}
	}

	// Rules the jobs rest on

	@Test
	public void wrongAnswerKeepsExampleAndEmptyAnswerDoesNothing() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = open(screen, 0);
			String data = example(activity).group();
			int toasts = ShadowToast.shownToastCount();

			// An empty answer must show no toast at all.
			answer(activity, "");
			assertEquals(toasts, ShadowToast.shownToastCount());

			// The true result plus one is always wrong.
			answer(activity, String.valueOf(result(example(activity)) + 1));
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertToast(" Ошибка ! ", R.drawable.privedenie);
			assertNull(shadowOf(activity).getNextStartedActivity());
			// After a wrong answer the heading is unchanged, so the same example stays on screen.
			assertEquals(data, example(activity).group());
		}
	}

	@Test
	public void starsFollowThresholdsOnBothBars() {
		for (Class<? extends Activity> screen : SCREENS) {
			// Known thresholds: 12 gives 2 and 0 stars, 30 gives 5 and 1, 49 gives 5 and 4, and 50
			// gives 5 and 5.
			assertStars(open(screen, 12), 2, 0);
			assertStars(open(screen, 30), 5, 1);
			assertStars(open(screen, 50), 5, 5);
		}
	}

	@Test
	public void linkOnlyPast48() {
		for (Class<? extends Activity> screen : SCREENS)
			assertEquals("", example(open(screen, 48)).group(4));
	}

	@Test
	public void operandsGrowOnlyPast25() {
		for (Class<? extends Activity> screen : SCREENS) {
			// Operands are random, so twenty draws at 25 must all stay single-digit.
			for (int i = 0; i < 20; i++) {
				Matcher example = example(open(screen, 25));
				assertTrue(number(example, 1) <= 9 && number(example, 3) <= 9);
			}
			boolean grown = false;
			// At 26, up to thirty draws must produce an operand above 9, while a stays within 19,
			// b is at least 1, and the result stays between 0 and 20.
			for (int i = 0; i < 30 && !grown; i++) {
				Matcher example = example(open(screen, 26));
				int a = number(example, 1), b = number(example, 3), result = result(example);
				assertTrue(a <= 19 && b >= 1 && result >= 0 && result <= 20);
				grown = a > 9 || b > 9;
			}
			assertTrue(grown);
		}
	}
}
