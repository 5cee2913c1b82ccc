/*
 * A single screen that plays a bundled music video on a surface, lets the user record their voice
 * from the microphone while it plays, and then replay, share or score that recording. Button
 * clicks drive play(), pause(), stop(), startRecording() and stopRecording(), which share the
 * isplaying, ispause and isrecording flags and the curPos position. While the song plays, a
 * PlayThread posts message 0 to mHandler every 500 ms to refresh the seek bar and time labels on
 * the UI thread. When the song ends during recording, the record menu opens, and from it the
 * recording can be played, mailed or scored.
 */
package co.kr.rallaTo.Naruto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

import net.daum.adam.publisher.AdInterstitial;
import net.daum.adam.publisher.AdView;
import net.daum.adam.publisher.impl.AdError;

public class Animation3 extends Activity implements SurfaceHolder.Callback 
{
	/**
	 * Used only by the ad view's log calls; every other log line uses TAG.
	 */
	private static final String LOGTAG = "BannerTypeXML1";
	private static final String TAG = "EARLY_DEBUG";
	
	private AlertDialog alertDialog;	
	private MediaPlayer mPlayer;
	private MediaPlayer rPlayer;
	private MediaRecorder recorder;
	private SoundPool mSoundPool;
	private int msound;
	private SeekBar seekbar;
	private SurfaceView mPreview;
	private ProgressDialog play_dialog;
	
	
	private SurfaceHolder mHolder;
	
	private Uri uri;
	private Context context;
	
	private Button banner;
	private Button btn_play;
	private Button btn_stop;
	private Button btn_record;
	private Button btn_word;
	private Button btn_tambourine;
	
	private int curPos;
	private int songDuration;
	
	private TextView tv_curTime;
	private TextView tv_allTime;
	private TextView tv_song_title;
	
	private String outputFile;
	/**
	 * Volatile because PlayThread reads isplaying and playThread on its own thread, and each
	 * ticker stops once a newer thread replaces it or the flag drops.
	 */
	private volatile PlayThread playThread;
	private volatile boolean isplaying;
	private boolean isrecording;
	private boolean ispause;
	/**
	 * Toggles on each 500 ms tick while recording, so the record button blinks between its two
	 * images.
	 */
	private boolean isrecording_btn;
	private boolean istambourine;
	/**
	 * Recorder limit in milliseconds (five minutes).
	 */
	private static final int MAX_DURATION = 300000;
	
    private AdView adView = null;
    AdInterstitial mAdInterstitial = null;
	
	/**
	 * Tapping the video plays the tambourine sample at full volume, with no loop, while
	 * istambourine is set. Returning false leaves the touch unconsumed.
	 */
	View.OnTouchListener mTouchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(istambourine)
				mSoundPool.play(msound, 1, 1, 1, 0, 1f);
				break;
			}
			return false;
		}
	};
	
	/**
	 * Play toggles between play() and pause(). Stop ends playback and any recording. Record
	 * toggles recording.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
    	
		@Override
		public void onClick(View v) {
			switch (v.getId()) 
			{
				case R.id.btn_play:
					if(!isplaying)
						play();
					else
						pause();
					break;

				case R.id.btn_stop:
					{
						if(isplaying || ispause)
							stop();
						if( isrecording )
							stopRecording();
					}
					break;

				case R.id.btn_record:
					if(!isrecording)
						startRecording();
					else
						stopRecording();
					break;

				
			}
		}
	};
	
	/**
	 * Runs on the UI thread. Message 0 comes from PlayThread every 500 ms. Message 1 comes when
	 * the recording finishes playing or the playback dialog is closed, and it reopens the record
	 * menu. Message 2 comes from onPause. Messages 1 and 2 assume play_dialog exists, because the
	 * record menu's first item creates it before playRecord() starts rPlayer.
	 */
	public Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					drawProgressBar();
					if( isrecording )
					{
						if( isrecording_btn )
						{
							btn_record.setBackgroundResource(R.drawable.record);
							isrecording_btn = false;
						}
						else
						{
							btn_record.setBackgroundResource(R.drawable.recording);
							isrecording_btn = true;
						}
					}
					break;
				case 1:
					stopPlayRecord();
					if( play_dialog.isShowing() )
						play_dialog.dismiss();
					showRecordMenu();
					break;
				case 2:
					stopPlayRecord();
					if( play_dialog.isShowing() )
						play_dialog.dismiss();
					break;
					
			}
			
		};
		
	};
	
	/**
	 * Progress is in milliseconds because init() sets the bar's max to the song duration. The
	 * player seeks only when the drag ends, so dragging alone does not cause a stream of seeks.
	 */
	private SeekBar.OnSeekBarChangeListener listenGenerator = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) 
		{
			curPos = seekBar.getProgress();
			mPlayer.seekTo(curPos);
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) 
		{
			
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			
		}
	};
	
	/**
	 * When the song ends during recording, the recording is closed and the record menu offered.
	 * Otherwise the player is rewound and reset to its stopped state.
	 */
	MediaPlayer.OnCompletionListener mComplete = new MediaPlayer.OnCompletionListener() 
	{
		public void onCompletion(MediaPlayer mp) 
		{
			Log.d(TAG, "onCompletion>>>>");
			if( isrecording )
			{
				stopRecording();
				showRecordMenu();
			}
			else
				stop();
			
		}
	};
	
	/**
	 * Posts to the handler instead of touching the dialog here, so the dismissal and the menu run
	 * on the UI thread.
	 */
	MediaPlayer.OnCompletionListener rComplete = new MediaPlayer.OnCompletionListener() 
	{
		public void onCompletion(MediaPlayer mp) {
			
			mHandler.sendEmptyMessage(1);
		}
	};
	
	/**
	 * Rebuilds the flags, sound pool and player through init(). Returning false means MediaPlayer
	 * also calls the completion listener afterward.
	 */
	MediaPlayer.OnErrorListener mError = new MediaPlayer.OnErrorListener() 
	{
		public boolean onError(MediaPlayer mp, int what, int extra)
		{
			Log.d(TAG, "onError:what"+what+"extra="+extra);
			init();
			return false;
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Push-buffer surfaces are what older Android versions need to show MediaPlayer video;
		// newer versions ignore the type.
		getWindow().setFormat(PixelFormat.TRANSPARENT);
		setContentView(R.layout.intro);
		
		initAdam();
		
		context = this;

		seekbar = (SeekBar) findViewById(R.id.seekbar);
		tv_curTime = (TextView) findViewById(R.id.tv_nowtime);
		tv_allTime = (TextView) findViewById(R.id.tv_alltime);
		tv_song_title = (TextView) findViewById(R.id.tv_song_title);
		tv_song_title.setText("투지 (3기 오프닝)");
		
		mPreview = (SurfaceView) findViewById(R.id.videoview);
		mPreview.setOnTouchListener(mTouchListener);
		mHolder = mPreview.getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		btn_play = (Button) findViewById(R.id.btn_play);
		btn_play.setOnClickListener(mClickListener);
		btn_stop = (Button) findViewById(R.id.btn_stop);
		btn_stop.setOnClickListener(mClickListener);
		btn_record = (Button) findViewById(R.id.btn_record);
		btn_record.setOnClickListener(mClickListener);
		// A fixed path, so each new recording overwrites the last, and playback, sharing and
		// scoring all read this one file.
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Naruto_record.3gp";


		
		// Must run after the views are found, since init() sets up the seek bar and uses context.
		init();		
	}

	/**
	 * Formats curPos and songDuration (milliseconds) as zero-padded "MM : SS". For example, curPos
	 * 125000 gives 2 minutes and 5 seconds, shown as "02 : 05".
	 */
	private void setTime()
	{
		int tmpM, tmpS;
		String strcurrTime, strallTime;
		tmpM = curPos/1000/60;
		tmpS = (curPos/1000)%60;
		if( tmpM < 10 )
		{
			strcurrTime = "0"+tmpM+" : ";
		}
		else
		{
			strcurrTime =tmpM+" : ";
		}
		if( tmpS < 10 )
			strcurrTime += "0"+tmpS;
		else
			strcurrTime += tmpS;
		
		tmpM = songDuration/1000/60;//min
		tmpS = (songDuration/1000)%60;//sec
		
		if( tmpM < 10 )
		{
			strallTime = "0"+tmpM+" : ";
		}
		else
		{
			strallTime =tmpM+" : ";
		}
		if( tmpS < 10 )
			strallTime += "0"+tmpS;
		else
			strallTime += tmpS;
		
		tv_curTime.setText(strcurrTime);
		tv_allTime.setText(strallTime);
		
	}
	/**
	 * Puts the bar at zero but still reads the player position, so the time label shows wherever
	 * the player reports after its rewind.
	 */
	public void drawProgressBarOnStop()
	{
		Calc();
		seekbar.setProgress( 0 );
		setTime();
	}
	
	public void drawProgressBar()
	{
		Calc();
		seekbar.setProgress( curPos );
		setTime();
	}
	
	
	/**
	 * Copies the player's position into curPos. If the call throws, curPos keeps its previous
	 * value. With no player, it is reset to 0.
	 */
	public void Calc()
	{
		if(mPlayer  != null)
			try
			{
				curPos = mPlayer.getCurrentPosition();
			}
			catch(Exception e)
			{
				
				Log.e(TAG, e.toString());
			}
		else
			curPos = 0;	
	}		
	
	/**
	 * Joins every text node of the word XML resource in document order. The first next() moves
	 * past the start of the document. A parse error returns whatever text was collected up to that
	 * point.
	 */
	public String getWord()
	{
		StringBuffer stringBuffer = new StringBuffer();
		XmlResourceParser xpp = context.getResources().getXml(R.xml.word);
		try 
		{
			xpp.next();
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) 
			{
				if(eventType == XmlPullParser.TEXT)
				{
					stringBuffer.append(xpp.getText());
				}
				eventType = xpp.next();
			} 
		} 
		catch (Exception e) 
		{
		}
		
		return stringBuffer.toString();
	}
	
	/**
	 * Resets every flag and rewinds to 0. It also replaces the sound pool, so repeated calls from
	 * the error listener do not keep the old one.
	 */
	public void init()
	{
		isplaying = false;
		isrecording = false;
		isrecording_btn = false;
		istambourine = true;
		ispause = false;
		curPos = 0;
		if(mSoundPool != null)
			mSoundPool.release();
		// One stream at most, so a new tambourine hit cuts off the one still ringing.
		mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		msound = mSoundPool.load(context, R.raw.tambourine, 1);
		
		uri = Uri.parse( "android.resource://"+context.getPackageName()+"/"+R.raw.raw3);
		try
		{
			mPlayer = new MediaPlayer();
			mPlayer.reset();
			mPlayer.setDataSource(context, uri);
			mPlayer.prepare();
			songDuration = mPlayer.getDuration();
			seekbar.setMax(songDuration);
			seekbar.setOnSeekBarChangeListener(listenGenerator);
		}
		catch(Exception e)
		{
			Log.e(TAG, e.toString());
		}
	}
	
@Override
protected void onDestroy() {
	Log.d(TAG, "onDestroy=====>");
	// Clearing the flag ends the PlayThread loop on its next pass.
	isplaying = false;
	
	if(rPlayer != null)
	{
		Log.d(TAG, "rPlayer.stop=====>");
		rPlayer.stop();
		rPlayer.release();
	}
	if(recorder != null)
	{
		recorder.stop();
		recorder.release();
	}
	
	if(mPlayer != null)
	{
		Log.d(TAG, "mPlayer.stop=====>");
		mPlayer.stop();
		mPlayer.release();
	}
	mSoundPool.release();
	super.onDestroy();
}


@Override
protected void onPause() {
	Log.d(TAG, "onPause=====>");
	super.onPause();
	// pause() also ends any recording in progress.
	if(isplaying)
		pause();
	if( rPlayer != null )
	{
		if( rPlayer.isPlaying() )
		{
			// Lets the handler stop the recording's playback and close its dialog.
			mHandler.sendEmptyMessage(2);
		}
	}
}

@Override
protected void onResume() {
	Log.d(TAG, "onResume=====>");
	Log.d(TAG, "ispause"+ispause);
	super.onResume();
}
@Override
protected void onStart() {
	Log.d(TAG, "onStart=====>");
	
	
	super.onStart();
}


	/**
	 * The resume point is curPos, which the 500 ms ticks keep current, so the next play() may
	 * restart slightly before the pause point.
	 */
	public void pause()
	{
		isplaying = false;
		ispause = true;
		if( mPlayer != null )
			if(mPlayer.isPlaying())
				mPlayer.pause();
		
		btn_play.setBackgroundResource(R.drawable.play);
		if( isrecording )
			stopRecording();
	}
		
	/**
	 * Each call resets and prepares the player again, attaching the surface and listeners, then
	 * seeks to curPos. This lets one method both start fresh and resume after pause(). If
	 * preparation fails, it returns before starting the ticker, so isplaying stays false.
	 */
	public void play()
	{
		if(mPlayer == null)
		{
			mPlayer = new MediaPlayer();
		}
		
		if(ispause)
		{
			ispause = false;
		}
		
		mPreview.setBackgroundDrawable(null);
		try
		{
			mPlayer.reset();
			mPlayer.setDataSource(context, uri);
			mPlayer.setScreenOnWhilePlaying(true);
			mPlayer.setDisplay(mHolder);
			mPlayer.setOnCompletionListener(mComplete);
			mPlayer.setOnErrorListener(mError);
			mPlayer.prepare();
		}
		catch(Exception e)
		{
			Log.e(TAG, e.toString());
			return;
		}
		
		songDuration = mPlayer.getDuration();
				
		mPlayer.seekTo(curPos);
		
		mPlayer.start();
		btn_play.setBackgroundResource(R.drawable.pause);
		
		// Creating the thread sets isplaying, and storing it in playThread makes any older ticker
		// exit.
		playThread = new PlayThread();
		playThread.start();	
	}
	
	public void playRecord()
	{
		Log.d(TAG, "paly record file====>>>>");
		
		// Reuses the player when it exists, resetting it so a new data source can be set.
		if( rPlayer == null )
			rPlayer = new MediaPlayer();
		else
			rPlayer.reset();
		try
		{
			
			FileInputStream fis = new FileInputStream( outputFile );
			
			FileDescriptor fd = fis.getFD();
			// The data source is set from the descriptor before the stream is closed, and
			// preparation then reads it through the player.
			rPlayer.setDataSource( fd );
			fis.close();
			rPlayer.prepare();
			rPlayer.setOnCompletionListener(rComplete);
			Log.d(TAG, "rPlayer.getDuration=="+rPlayer.getDuration());
			rPlayer.start();
		}
		catch(Exception e){
			Log.e(TAG, "playRecord error"+e.toString());
		}
		
	}
	
	public void sendEmail()
	{
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("video/3gpp");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_title));
		// Shares the recording as a file URI attachment, with the app title and two info strings
		// as the body. The user picks the sending app from a chooser.
		sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+outputFile));
		sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_title) + "\n" +
				getString(R.string.title) + "\n" +
				getString(R.string.info));
		
		startActivity(Intent.createChooser(sendIntent, "Email:"));
	}
	
	/**
	 * The menu's items come from the record_menu array. Indices 0 to 3 play, share, score or
	 * close. Any other index shows a "ready" notice that reopens the menu.
	 */
	public void showRecordMenu()
	{	
		String[] menu = getResources().getStringArray(R.array.record_menu);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setItems(menu, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				switch(which)
				{
				case 0:
				{
					// A non-cancelable, indeterminate dialog stays up while the recording plays.
					// Its close button sends message 1, which stops playback and reopens this
					// menu.
					play_dialog = new ProgressDialog(context);
					play_dialog.setTitle(R.string.app_title);
					play_dialog.setMessage(getString(R.string.title)+"\n"+getString(R.string.play_msg));
					play_dialog.setIndeterminate(true);
					play_dialog.setButton(getString(R.string.alert_close), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							mHandler.sendEmptyMessage(1);
						}
					});
					play_dialog.setCancelable(false);
					play_dialog.show();
					playRecord();
					break;
				}
				case 1:
					sendEmail();
					break;
				case 2:
					viewRecord();
					break;
				case 3:
					// alertDialog holds the menu most recently built, which is the one this
					// listener belongs to.
					alertDialog.dismiss();
					break;
				
						
				default:
					{
						AlertDialog.Builder alert = new AlertDialog.Builder(context);
						alert.setTitle(R.string.app_title);
						alert.setMessage(R.string.ready_msg);
						alert.setNegativeButton(R.string.alert_ok, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								showRecordMenu();
							}
						});
						alert.show();
					}
						break;	
				}
			}
		});
		
		alertDialog = builder.create();
		alertDialog.show();
		
	}
	
	/**
	 * Any playback is stopped first, so the song starts again from curPos after the rewind,
	 * together with the microphone. The song starts before recorder.start(). isrecording becomes
	 * true only if both succeed.
	 */
	public void startRecording()
	{
		if(isplaying || ispause)
			stop();
		
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// After MAX_DURATION the recorder stops capturing on its own, even if the song is still
		// playing.
		recorder.setMaxDuration(MAX_DURATION);
		recorder.setOutputFile(outputFile);
		if(recorder != null)
		{
			try
			{
				recorder.prepare();
				play();
				recorder.start();
				isrecording = true;
			} catch (IllegalStateException e) {
				Log.e(TAG, "IllegalStateException"+e.toString());	
			} catch (IOException e) {
				
				Log.e(TAG, "IOException"+e.toString());
			}
		}

	}
	
	
	/**
	 * Pauses and rewinds the player instead of stopping it, clears both flags and the progress
	 * display, and puts back the placeholder background that play() removes.
	 */
	public void stop()
	{
		isplaying = false;
		ispause = false;
		if( mPlayer != null )
		{
			if(mPlayer.isPlaying())
				mPlayer.pause();
			
			mPlayer.seekTo(0);
		}
		drawProgressBarOnStop();
		
		btn_play.setBackgroundResource(R.drawable.btn_play);
		
		if(mPreview != null)
			mPreview.setBackgroundResource(R.drawable.none);

	}
	
	public void stopPlayRecord()
	{
		if( rPlayer != null)
		{
			if(rPlayer.isPlaying())
			{
				rPlayer.stop();
			}
		}
	}
	
	/**
	 * Setting recorder to null lets later calls and onDestroy skip it. Calling stop() also rewinds
	 * the song, so the recording and the song end together.
	 */
	public void stopRecording()
	{
		if(recorder != null)
		{
			recorder.stop();
			recorder.release();
			recorder = null;
		}
		stop();
		isrecording = false;
		btn_record.setBackgroundResource(R.drawable.record);
	}
	
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
		Log.d(TAG, "surfaceChanged");
	}

	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG, "surfaceCreated");
		mPreview.setBackgroundResource(R.drawable.none);
		// Fills the time labels as soon as the surface exists, so the duration shows before the
		// first play.
		drawProgressBar();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG, "surfaceDestroyed");
	}
	
	

	/**
	 * A ticker that only posts message 0; all view updates happen in the handler on the UI thread.
	 */
	public class PlayThread extends Thread{
		public PlayThread(){
			isplaying  = true;
		}
		
		public void run(){
			while(isplaying && playThread == this){
				mHandler.sendEmptyMessage(0);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					
					Log.e(TAG, "InterruptedException"+e.toString());
					e.printStackTrace();
				}
			}
		}
	}

// Scores the recording by its duration and file size relative to the song
public void viewRecord()
{
	// Scoring starts from a base of 60. If the file cannot be read or prepared, the catch leaves
	// the score at 60.
	float minimum_record = 60;
	float addrecord_for_duration = 30;
	float addrecord_for_size = 11;
	float allowrecord_for_duration = 89;
	float allow_minimum_record_for_duration = 50;
	float allowrecord_for_size = 30;
	String record_score = "";
	
	float tmp_record = minimum_record;
	
	try
	{
		FileInputStream fis = new FileInputStream( outputFile );
		FileDescriptor fd = fis.getFD();
		if(rPlayer != null)
			rPlayer.release();
		rPlayer = new MediaPlayer();
		rPlayer.reset();
		rPlayer.setDataSource( fd );
		
		// The size is the byte count that available() reports on the freshly opened file, and it
		// is compared with the same measure for the bundled song below.
		float recordSize = fis.available();
		fis.close();
		
		
		rPlayer.prepare();
		int recordDuration = rPlayer.getDuration();
		
		InputStream is = getResources().openRawResource(R.raw.raw3);
		float rawfileSize = is.available();
		is.close();
		
		// This ratio turns into three duration bands. At 95% or more, the score gets the full 30
		// (60 becomes 90). Between 50% and 89%, it gets a share, so 70% gives 60 + 30 × 0.7 = 81.
		// Below 50%, it is scaled down, so 40% gives 60 × 0.4 = 24.
		float duration_record = (float)recordDuration / (float)songDuration;
		
		if( (duration_record * 100) >= allowrecord_for_duration )
			tmp_record += addrecord_for_duration;
		else
		{
			if( (duration_record * 100) < allow_minimum_record_for_duration )
				tmp_record = minimum_record * duration_record;
			else
			{
				tmp_record += addrecord_for_duration * duration_record; 
			}
			
		}
		
		// A size ratio of 0.03 or more adds the full 11, since 0.05 × 1000 = 50 ≥ 30. A smaller
		// ratio adds a share, so 0.02 adds 0.02 × 10 × 11 = 2.2.
		float size_record = recordSize / rawfileSize;
		
		if( (size_record*1000) >= allowrecord_for_size )
			tmp_record += addrecord_for_size;
		else
			tmp_record += ((size_record*10) * addrecord_for_size);
		
		Log.d(TAG, "size_record="+size_record);
		
		// Caps the total, so 90 + 11 = 101 is shown as 100. The fraction is dropped when the score
		// is displayed.
		if( tmp_record > 100 )
			tmp_record = 100;
				
	}catch(Exception e)
	{
		Log.e(TAG, "viewRecord error"+e.toString());
		
	}
	
	AlertDialog.Builder alert = new AlertDialog.Builder(context);
	alert.setTitle(R.string.app_title);
	
	record_score = "\n당신의 점수는 '"+(int)tmp_record+"' 점 입니다.\n";
	
	alert.setMessage(record_score);
	alert.setNegativeButton(R.string.alert_ok, new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			showRecordMenu();
		}
	});
	alert.show();
}


	/**
	 * Sets up the banner ad view. Its listeners only log ad events.
	 */
	private void initAdam() {		
		// 광고 뷰
		adView = (AdView) findViewById(R.id.adview);
		adView.setRequestInterval(10);
		adView.setOnAdClickedListener(new AdView.OnAdClickedListener() {
			@Override
			public void OnAdClicked() {
				Log.i(LOGTAG, "광고를 클릭했습니다.");
			}
		});
		adView.setOnAdFailedListener(new AdView.OnAdFailedListener() {
			@Override
			public void OnAdFailed(AdError error, String message) {
				Log.w(LOGTAG, message);
			}
		});
		adView.setOnAdLoadedListener(new AdView.OnAdLoadedListener() {
			@Override
			public void OnAdLoaded() {
				Log.i(LOGTAG, "광고가 정상적으로 로딩되었습니다.");
			}
		});
		adView.setOnAdWillLoadListener(new AdView.OnAdWillLoadListener() {
			@Override
			public void OnAdWillLoad(String url) {
				Log.i(LOGTAG, "광고를 불러옵니다. : " + url);
			}
		});
		adView.setOnAdClosedListener(new AdView.OnAdClosedListener() {
			@Override
			public void OnAdClosed() {
				Log.i(LOGTAG, "광고를 닫았습니다.");
			}
		});
		
		adView.setClientId("YOUR_ADAM_CLIENT_ID");
		// This later value replaces the interval of 10 set above.
		adView.setRequestInterval(12);
		adView.setAnimationType(AdView.AnimationType.FLIP_HORIZONTAL);
		adView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
	}
	
}
