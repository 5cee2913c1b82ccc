/*
 * Runs one set of tests on each of the five song screens, given as activity class, expected title
 * and raw song resource. Before each test, Robolectric's media player is made to report SONG
 * milliseconds for the screen's song and the recording field's value for any other source.
 * Playback, seeking, the song's end, recording and the record menu's four items (listen, send,
 * score, close) can then be driven by moving the main looper's clock. Several private fields of
 * the screens are read by reflection by name, so renaming mPlayer, recorder, outputFile, rPlayer
 * or mSoundPool in the screens breaks these tests.
 */
package co.kr.rallaTo.Naruto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The five song screens are built alike: each test runs on every one of them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(shadows = { SongScreenTest.DevicePlayer.class, SongScreenTest.DeviceRecorder.class })
public class SongScreenTest {

	/** As on a device, the position reads as a seek's target from the moment it is asked for. */
	@Implements(MediaPlayer.class)
	public static class DevicePlayer extends ShadowMediaPlayer {
		@Implementation
		@Override
		protected int getCurrentPosition() {
			// ShadowMediaPlayer gives a negative pending seek when none is waiting. After
			// seekTo(4000), this reads 4000 at once, and after a stop's rewind it reads 0, which
			// the seek and stop tests rely on.
			return getPendingSeek() >= 0 ? getPendingSeek() : super.getCurrentPosition();
		}

		/** As on a device, a player with no source set can't start. */
		@Implementation
		@Override
		protected void start() {
			if (getState() == State.IDLE) {
				throw new IllegalStateException();
			}
			super.start();
		}
	}

	/** As on a device, a released recorder can't be stopped. */
	@Implements(MediaRecorder.class)
	public static class DeviceRecorder extends ShadowMediaRecorder {
		@Implementation
		@Override
		protected void stop() {
			if (getState() == STATE_RELEASED) {
				throw new IllegalStateException();
			}
			super.stop();
		}
	}

	// Song length in ms that the player reports for every screen's song; 10000 gives a total time
	// of "00 : 10" and a seek bar maximum of 10000.
	static final int SONG = 10000;

	// The name pattern labels each run with its screen class.
	@Parameters(name = "{0}")
	public static List<Object[]> screens() {
		// Each row gives the screen activity, the title expected in tv_song_title, and the raw
		// resource id whose uri play must load.
		return Arrays.asList(new Object[][] {
				{ Animation1.class, "Rocks (1기 오프닝)", R.raw.raw1 },
				{ Animation2.class, "너를 보낸 나의 이야기 (2기 엔딩)", R.raw.raw2 },
				{ Animation3.class, "투지 (3기 오프닝)", R.raw.raw3 },
				{ Animation4.class, "너는 내게 (1기 엔딩)", R.raw.raw4 },
				{ Animation5.class, "GO!!! (4기 오프닝)", R.raw.raw5 } });
	}

	private final Class<? extends Activity> screen;
	private final String title;
	private final int raw;
	// Rebuilt before each test so the media info provider can tell the song apart from a recording
	// by equality.
	private DataSource song;
	/** The length that the player reads from the recording's file. */
	private int recording = SONG;
	/** The recorder of the last recording. */
	private MediaRecorder mic;
	// Kept so tests and leave() can move the activity through its lifecycle.
	private ActivityController<? extends Activity> controller;
	private Activity activity;

	public SongScreenTest(Class<? extends Activity> screen, String title, int raw) {
		this.screen = screen;
		this.title = title;
		this.raw = raw;
	}

	@Before
	public void open() {
		song = DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				Uri.parse("android.resource://co.kr.rallaTo.Naruto/" + raw));
		// The provider is static, so it is replaced for every test. The lambda reads recording
		// when a source is prepared, not when it is built, so a test that changes recording first
		// gets that length; the 0 means no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(source.equals(song) ? SONG : recording, 0));
		controller = Robolectric.buildActivity(screen).setup();
		activity = controller.get();
	}

	@After
	public void leave() {
		// The recording test destroys its activity itself. For every other test, pausing ends any
		// playback or recording, as that test's third case asserts, so nothing keeps running into
		// the next test.
		if (!activity.isDestroyed()) {
			controller.pause();
		}
	}

	private Button button(int id) {
		return (Button) activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private MediaPlayer player() {
		return ReflectionHelpers.getField(activity, "mPlayer");
	}

	private int image(int id) {
		// The resource id the button's background was loaded from, so it compares directly with
		// R.drawable ids.
		return shadowOf(button(id).getBackground()).getCreatedFromResId();
	}

	private MediaRecorder recorder() {
		return ReflectionHelpers.getField(activity, "recorder");
	}

	/** Does the microphone's part: the recorder's file gets the given number of bytes. */
	private void record(int bytes) throws IOException {
		// The shadow recorder writes no audio, so the test creates the output file itself; each
		// call overwrites it, and its size feeds the score.
		Files.write(Paths.get(shadowOf(mic).getOutputPath()), new byte[bytes]);
	}

	/** Records along with the whole song; its end opens the record menu. */
	private AlertDialog recordTheSong() throws Exception {
		button(R.id.btn_record).performClick();
		// Taken right after the click so the recorder of this recording can be checked after the
		// activity releases it.
		mic = recorder();
		record(100);
		// 500 ms past the song's end, so the end is reached and the record menu is shown; the menu
		// is then taken as the latest alert dialog.
		run(Duration.ofMillis(SONG + 500));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Lets the song run for the given time, then lets the play thread's next tick through. */
	private void run(Duration time) throws InterruptedException {
		// Advances the main looper's clock by the given time, then sleeps one real second so the
		// play thread can tick, then runs what that tick posted. For example, run(2500) leaves the
		// readout at "00 : 02".
		shadowOf(Looper.getMainLooper()).idleFor(time);
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void playShowsItsOwnVideoAndTicksThenPlayAgainPauses() throws Exception {
		assertEquals(title, text(R.id.tv_song_title));
		button(R.id.btn_play).performClick();
		assertEquals(Uri.parse("android.resource://co.kr.rallaTo.Naruto/" + raw), shadowOf(player()).getSourceUri());
		assertTrue(player().isPlaying());
		assertEquals(R.drawable.pause, image(R.id.btn_play));

		run(Duration.ofMillis(2500));
		// 2500 ms shows whole seconds only, so "00 : 02"; the total comes from SONG's 10000 ms.
		assertEquals("00 : 02", text(R.id.tv_nowtime));
		assertEquals("00 : 10", text(R.id.tv_alltime));

		button(R.id.btn_play).performClick();
		assertFalse(player().isPlaying());
		assertEquals(R.drawable.play, image(R.id.btn_play));
	}

	@Test
	public void aSongThatCantBeReadDoesNotPlay() {
		ShadowMediaPlayer.addException(song, new IOException());
		button(R.id.btn_play).performClick();
		assertFalse(player().isPlaying());
		// The untouched image btn_play is expected here, which differs from the play image that a
		// pause shows.
		assertEquals(R.drawable.btn_play, image(R.id.btn_play));
	}

	@Test
	public void stopRewindsToTheStartFromPlayOrPause() throws Exception {
		// Runs once stopping from playing and once from paused; the second pass starts from the
		// stopped state that the first leaves.
		for (boolean paused : new boolean[] { false, true }) {
			button(R.id.btn_play).performClick();
			run(Duration.ofMillis(3000));
			if (paused) {
				button(R.id.btn_play).performClick();
			}
			button(R.id.btn_stop).performClick();
			assertEquals("00 : 00", text(R.id.tv_nowtime));
			assertEquals(0, ((SeekBar) activity.findViewById(R.id.seekbar)).getProgress());
			assertEquals(0, player().getCurrentPosition());
			assertEquals(R.drawable.btn_play, image(R.id.btn_play));
		}
	}

	@Test
	public void releasingTheSeekBarSeeksThePlayer() {
		SeekBar bar = (SeekBar) activity.findViewById(R.id.seekbar);
		// The maximum equals the song's length, so progress is in milliseconds.
		assertEquals(SONG, bar.getMax());
		bar.setProgress(4000);
		// Only releasing the bar seeks, so its listener's release callback is called directly
		// after setProgress, then the looper is drained.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4000, player().getCurrentPosition());
	}

	@Test
	public void theSongsEndRewindsIt() throws Exception {
		button(R.id.btn_play).performClick();
		run(Duration.ofMillis(SONG + 500));
		assertFalse(player().isPlaying());
		assertEquals("00 : 00", text(R.id.tv_nowtime));
		assertEquals(R.drawable.btn_play, image(R.id.btn_play));
	}

	@Test
	public void recordButtonRecordsFromTheSongsStartAndBlinks() throws Exception {
		button(R.id.btn_play).performClick();
		run(Duration.ofMillis(3000));
		button(R.id.btn_play).performClick();
		Thread.sleep(600);
		button(R.id.btn_record).performClick();

		ShadowMediaRecorder mic = shadowOf(recorder());
		String file = ReflectionHelpers.getField(activity, "outputFile");
		assertTrue(file.endsWith(".3gp"));
		assertEquals(file, mic.getOutputPath());
		assertEquals(MediaRecorder.AudioSource.MIC, mic.getAudioSource());
		assertEquals(MediaRecorder.OutputFormat.THREE_GPP, mic.getOutputFormat());
		assertEquals(MediaRecorder.AudioEncoder.AMR_NB, mic.getAudioEncoder());
		assertEquals(300000, mic.getMaxDuration());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, mic.getState());
		assertTrue(player().isPlaying());
		// Recording restarts the song from 0 even though it was paused about three seconds in.
		assertEquals(0, player().getCurrentPosition());

		Set<Integer> images = new HashSet<>();
		// Samples the record button's image up to ten times, 300 ms apart, stopping once two
		// images are seen, so blinking between record and recording must show within about three
		// seconds.
		for (int i = 0; i < 10 && images.size() < 2; i++) {
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			images.add(image(R.id.btn_record));
		}
		assertEquals(new HashSet<>(Arrays.asList(R.drawable.record, R.drawable.recording)), images);
	}

	@Test
	public void recordAgainStopOrLeavingEndsTheRecording() {
		for (Runnable end : new Runnable[] { () -> button(R.id.btn_record).performClick(),
				() -> button(R.id.btn_stop).performClick(), () -> controller.pause() }) {
			button(R.id.btn_record).performClick();
			mic = recorder();
			end.run();
			assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mic).getState());
			assertFalse(player().isPlaying());
			assertEquals(R.drawable.record, image(R.id.btn_record));
		}
		// Destroys the activity so that leave() skips its pause.
		controller.stop().destroy();
	}

	@Test
	public void theSongsEndDuringARecordingEndsItAndOpensTheRecordMenu() throws Exception {
		AlertDialog menu = recordTheSong();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mic).getState());
		assertTrue(menu.isShowing());
		assertArrayEquals(activity.getResources().getStringArray(R.array.record_menu), shadowOf(menu).getItems());
	}

	@Test
	public void listenPlaysTheRecordingUntilClosedOrOver() throws Exception {
		// A 4000 ms recording, so in the second pass listening ends on its own after 4 s.
		recording = 4000;
		AlertDialog menu = recordTheSong();
		// The first pass closes the listen dialog with its positive button, the second waits for
		// playback to end. Either way a new record menu must appear, and the next pass uses it.
		for (boolean close : new boolean[] { true, false }) {
			shadowOf(menu).clickOnItem(0);
			Dialog playing = ShadowDialog.getLatestDialog();
			assertTrue(playing.isShowing());
			assertFalse(shadowOf(playing).isCancelable());
			MediaPlayer listen = ReflectionHelpers.getField(activity, "rPlayer");
			assertTrue(listen.isPlaying());
			if (close) {
				((AlertDialog) playing).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
			} else {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(recording + 100));
			}
			assertFalse(listen.isPlaying());
			assertFalse(playing.isShowing());
			AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(again != menu && again.isShowing());
			menu = again;
		}
	}

	@Test
	public void sendSharesTheRecordingThroughAChooser() throws Exception {
		shadowOf(recordTheSong()).clickOnItem(1);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("video/3gpp", send.getType());
		// The shared stream is the file uri of the activity's outputFile path.
		assertEquals(Uri.parse("file://" + ReflectionHelpers.getField(activity, "outputFile")),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
		String app = activity.getString(R.string.app_title);
		assertEquals(app, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(app + "\n" + activity.getString(R.string.title) + "\n" + activity.getString(R.string.info),
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void scoreWeighsTheRecordingsLengthAndSizeAgainstTheSongs() throws Exception {
		AlertDialog menu = recordTheSong();
		// available() on the raw resource is taken as the song file's size in bytes.
		int rawSize = activity.getResources().openRawResource(raw).available();
		// recording's length, its size in bytes, the score shown
		int[][] cases = { { SONG, rawSize, 100 }, { SONG, rawSize / 100, 91 }, { SONG * 3 / 4, rawSize, 93 },
				{ SONG / 4, rawSize, 26 }, { SONG, -1, 60 } };
		// Each case sets the reported length before clicking score, and writes the file's size or
		// deletes the file when the size is -1. It then closes the score with its negative button
		// and continues with the record menu that this brings back.
		for (int[] c : cases) {
			recording = c[0];
			if (c[1] < 0) {
				new File(shadowOf(mic).getOutputPath()).delete();
			} else {
				record(c[1]);
			}
			shadowOf(menu).clickOnItem(2);
			AlertDialog score = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("\n당신의 점수는 '" + c[2] + "' 점 입니다.\n", shadowOf(score).getMessage().toString());
			score.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			menu = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(menu != score && menu.isShowing());
		}
	}

	@Test
	public void closeClosesTheRecordMenu() throws Exception {
		AlertDialog menu = recordTheSong();
		shadowOf(menu).clickOnItem(3);
		assertFalse(menu.isShowing());
	}

	@Test
	public void touchingDownOnTheVideoPlaysTheTambourineOnce() {
		View video = activity.findViewById(R.id.videoview);
		SoundPool pool = ReflectionHelpers.getField(activity, "mSoundPool");
		// Down, move and up are all sent, but only the down may play the tambourine, so exactly
		// one playback is expected.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			video.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
		}
		assertEquals(1, shadowOf(pool).getResourcePlaybacks(R.raw.tambourine).size());
	}

	@Test
	public void getWordReturnsTheLyrics() throws Exception {
		// Called by name through reflection, since the screens are handled here only as Activity.
		String word = (String) screen.getMethod("getWord").invoke(activity);
		assertEquals("라라라 노래를 불러요\n랄랄라 함께 불러요", word);
	}
}
