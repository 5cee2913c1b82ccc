/*
 * Plays a bundled music video on a SurfaceView with a seek bar and time labels, and can record the
 * microphone while the song plays, then offers a menu to replay, share or score that recording.
 * init prepares the MediaPlayer and SoundPool; play starts playback and a PlayThread that posts
 * message 0 to mHandler every 500 ms, and the handler refreshes the seek bar and time labels on
 * the UI thread. Recording is tied to playback: startRecording ends any current playback, then
 * starts the song and the recorder together, and the song's completion stops the recording and
 * opens the record menu. The isplaying, ispause and isrecording flags are shared state that play,
 * pause, stop and the recording methods keep in step.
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

import net.daum.adam.publisher.AdInterstitial;
import net.daum.adam.publisher.AdView;
import net.daum.adam.publisher.impl.AdError;

import org.xmlpull.v1.XmlPullParser;

public class Animation4 extends Activity implements SurfaceHolder.Callback {

	private static final String TAG           = "EARLY_DEBUG";
	private static final String LOGTAG        = "BannerTypeXML1";
	/**
	 * The value is in milliseconds: 300000 ms is five minutes, and it is passed to
	 * MediaRecorder.setMaxDuration.
	 */
	private static final int MAX_DURATION     = 300000; // 300초.
	
	private Context context;
	
	/**
	 * Sound ID returned by SoundPool.load for the tambourine clip; the touch listener plays it.
	 */
	private int msound;
	/**
	 * Playback position in milliseconds, shared by the seek bar, the time labels and play, which
	 * resumes from it.
	 */
	private int curPos;
	/**
	 * Song length in milliseconds from MediaPlayer.getDuration; it is the seek bar maximum and the
	 * denominator of the duration ratio in viewRecord.
	 */
	private int songDuration;
	private TextView tv_allTime;
	private TextView tv_curTime;
	private TextView tv_song_title;
	private Button btn_play;
	private Button btn_stop;
	private Button btn_record;
	private Button btn_tambourine;
	private Button btn_word;
	private Button banner;
	
	private ProgressDialog play_dialog;
	private AlertDialog alertDialog;

	private SeekBar  seekbar;
	/**
	 * PlayThread's loop runs only while this field still points to that thread, so assigning a new
	 * thread retires the old one.
	 */
	private volatile PlayThread playThread;
	private SurfaceHolder mHolder;
	
	/**
	 * Volatile because it is written on the UI thread and read by the PlayThread loop.
	 */
	private volatile boolean isplaying;  // 플레이 중 여부
	private boolean isrecording; // 녹음 중 여부
	/**
	 * Flipped on every tick while recording, so the record button alternates between two drawables
	 * every 500 ms and blinks.
	 */
	private boolean isrecording_btn;
	private boolean istambourine;
	/**
	 * Set by pause and cleared by play and stop; the stop button checks it so that a paused song
	 * can still be stopped.
	 */
	private boolean ispause;
	
	private MediaRecorder recorder;
	private MediaPlayer    mPlayer;
	private MediaPlayer    rPlayer;  //녹음파일 플레이
	private SurfaceView    mPreview;
	private SoundPool      mSoundPool;
	
	/**
	 * Path of the recording on external storage; startRecording writes it, and playRecord,
	 * sendEmail and viewRecord read it.
	 */
	private String outputFile;
	private Uri uri;
	
	private AdView adView = null;
	AdInterstitial mAdInterstitial = null;

	
	/**
	 * Each ACTION_DOWN on the video surface plays the tambourine sample once at full left and
	 * right volume, priority 1, no loop and normal rate. Returning false leaves the event
	 * unconsumed.
	 */
	View.OnTouchListener mTouchListener = new View.OnTouchListener(){
		public boolean onTouch(View v, MotionEvent event) {
		
			switch(event.getAction()){
			
			    case MotionEvent.ACTION_DOWN:
			    	if(istambourine){
			    		mSoundPool.play(msound, 1f,1f,1,0,1f);
	                 }
			    	break;
			    	
			    default:
			    	break;
			}
	        
			return false;
		}
	};

	/**
	 * Shared by the play, stop and record buttons, dispatching on the view ID.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			   case R.id.btn_play: //재생
				        // The play button toggles: it starts or resumes when the song is not
				        // playing, and pauses otherwise.
				        if (!isplaying) {
				            play();
				        } else {
				            pause();
					    }
					break;	
				case R.id.btn_stop: //재생/녹음 중지
					if (isplaying || ispause) {
						stop();
					}
					if (isrecording) {
						stopRecording();
					}
					break;
				case R.id.btn_record: //녹음 시작/중지
					if (!isrecording) {
						startRecording();
					} else {
						stopRecording();
					}
					break;
			
			}
		}
	};
	
	
	/**
	 * Created as a field of the activity, so its messages run on the UI thread. what 0 is the
	 * playback tick, 1 means playback of the recording ended or was closed, and 2 stops that
	 * playback without reopening the menu.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				
				drawProgressBar();

				// The button blinks only while recording; when not recording, the tick just
				// redraws progress.
				if (isrecording) {
					if (isrecording_btn) {
						btn_record.setBackgroundResource(R.drawable.record);
						isrecording_btn = false;
					} else {
						btn_record.setBackgroundResource(R.drawable.recording);
						isrecording_btn = true;
					}
				}
				break;
				
			// play_dialog is created in menu item 0 before playRecord starts, so it exists when
			// this message arrives from that path.
			case 1: // 녹음 플레이 완료.
			    
				 stopPlayRecord();
				 if (play_dialog.isShowing()){
					 play_dialog.dismiss();
				 }
				 showRecordMenu();
				 break;
				 
			// Sent by onPause when the recording is still playing.
			case 2: //  플레이 중 녹음파일 플레이 중지시
				
			     stopPlayRecord();
			     if (play_dialog.isShowing()){
					 play_dialog.dismiss();
				 }
			     break;
			     
			default:
				break;
			
			}
		}
	};
		
		
	/**
	 * Only onStopTrackingTouch acts, so the player seeks once when the finger lifts rather than on
	 * every drag step. Because the maximum is songDuration, progress is already in milliseconds.
	 */
	private SeekBar.OnSeekBarChangeListener listenGenerator = new SeekBar.OnSeekBarChangeListener(){

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			 
				curPos = seekBar.getProgress();
				mPlayer.seekTo(curPos);
			}
		};
		
			
			
	MediaPlayer.OnCompletionListener mComplete = new MediaPlayer.OnCompletionListener(){
			public void onCompletion(MediaPlayer mp) {
				Log.d(TAG, "onCompletion>>>>");
				// When the song ends during a recording, the recording stops too and the menu for
				// the new recording opens.
				if (isrecording) {
					stopRecording();
					showRecordMenu();
				} else {
					stop();
				}
			}
		};
		
		/*
		 * 녹음파일 재생 완료
		 * */
    MediaPlayer.OnCompletionListener rComplete = new MediaPlayer.OnCompletionListener() {
		        // Posts message 1 instead of touching the dialogs directly from the player
		        // callback.
		        public void onCompletion(MediaPlayer mp) {
			        mHandler.sendEmptyMessage(1);
		}
	};

			
	MediaPlayer.OnErrorListener mError = new MediaPlayer.OnErrorListener(){
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Log.d(TAG, "onError:what" + what + "extra=" + extra);
				// init resets all flags and builds a fresh prepared MediaPlayer. Returning false
				// lets MediaPlayer also call its completion listener.
				init();
				return false;
			}
	};
	

	
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Translucent pixel format for the window that hosts the video surface.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.intro);
		
		initAdam();
		
		context = this;
		
		seekbar = (SeekBar) findViewById(R.id.seekbar);
		tv_curTime = (TextView) findViewById(R.id.tv_nowtime);
		tv_allTime = (TextView) findViewById(R.id.tv_alltime);
		tv_song_title= (TextView) findViewById(R.id.tv_song_title);
		tv_song_title.setText("너는 내게 (1기 엔딩)");
		
		mPreview = (SurfaceView) findViewById(R.id.videoview);
		mPreview.setOnTouchListener(mTouchListener);
		mHolder = mPreview.getHolder();
		// Registers the activity for surface events, so surfaceCreated can draw the initial
		// progress.
		mHolder.addCallback(this);
		// Push-buffer surface type, which older Android releases require for MediaPlayer video
		// output.
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		btn_play = (Button) findViewById(R.id.btn_play);
		btn_play.setOnClickListener(mClickListener);
		btn_stop = (Button) findViewById(R.id.btn_stop);
		btn_stop.setOnClickListener(mClickListener);
		btn_record = (Button) findViewById(R.id.btn_record);
		btn_record.setOnClickListener(mClickListener);
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Naruto_record.3gp";
		
		
		
			
		// init runs last because it needs context and seekbar, which are assigned above.
		init();
	}
	
	/**
	 * Formats positions as "mm : ss" with zero padding. For example, curPos 83500 gives 83 s, so
	 * tmpM 1 and tmpS 23, which yields "01 : 23". Minutes of 100 or more simply print with more
	 * digits.
	 */
	private void setTime() {
		String strcurrTime,strallTime;
		strcurrTime = "";
		strallTime = "";
		
		int tmpM = curPos / 1000 / 60;
		int tmpS = (curPos / 1000) % 60;
		
		if (tmpM < 10) {
			strcurrTime = "0" + tmpM + " : ";
		} else {
			strcurrTime = tmpM + " : ";
		}
		if (tmpS < 10) {
			strcurrTime += "0" + tmpS;
		} else {
			strcurrTime += tmpS;
		}
		
		tmpM = songDuration / 1000 / 60;
		tmpS = (songDuration / 1000) % 60;
		
		if (tmpM < 10) {
			strallTime = "0" + tmpM + " : ";
		} else {
			strallTime = tmpM + " : ";
		}
		if (tmpS < 10) {
			strallTime += "0" + tmpS;
		} else {
			strallTime += tmpS;
		}
		
		// 현재 재생중인 시간표시
		tv_curTime.setText(strcurrTime);
		
		// 재생곡 총 시간표시
		tv_allTime.setText(strallTime);
		
	}
	
	public void drawProgressBarOnStop() {
		
		    Calc();
		    
			// The bar is forced to 0, while the labels show whatever curPos Calc just read.
			seekbar.setProgress(0);
			setTime();
			
	}
	public void drawProgressBar() {
		
		    Calc();
		    
			seekbar.setProgress(curPos);
			setTime();
	}
	
	/**
	 * Refreshes curPos from the player. If the call throws, the error is logged and curPos keeps
	 * its old value; a null player gives 0.
	 */
	public void Calc() {
		if (mPlayer != null) {
			try {
				curPos = mPlayer.getCurrentPosition();
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
		} else {
			curPos = 0;
		}

	}
	
	/* 
	 * 가사 파일 읽기
	 * */
	public String getWord() {
		// Concatenates every TEXT event of the word XML resource in document order, with no
		// separators. Any parse error silently ends reading and returns the text collected so far.
		StringBuffer stringBuffer = new StringBuffer();
		String word;

		XmlResourceParser xpp = context.getResources().getXml(R.xml.word);

		try {
			// This first next() moves past START_DOCUMENT, so the loop starts on the first real
			// event.
			xpp.next();
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				if (eventType == XmlPullParser.TEXT) {
					word = xpp.getText();
					stringBuffer.append(word);
				}
				eventType = xpp.next();
			}

		} catch (Exception e) {
		}
		return stringBuffer.toString();
	}


	
	/**
	 * Resets every flag and position, rebuilds the SoundPool and creates a new prepared
	 * MediaPlayer on the bundled song. If preparing fails, the error is logged and the seek bar's
	 * maximum and listener are not set.
	 */
	public void init() {
		
		isplaying 	     = false;
		isrecording      = false;
		isrecording_btn  = false;
		istambourine 	 = true;
		ispause   		 = false;
	
	
		curPos = 0;
    
		if (mSoundPool != null) {
			mSoundPool.release();
		}
		// A single stream, so only one tambourine sound plays at a time.
		mSoundPool = new SoundPool(1,AudioManager.STREAM_MUSIC,0);
		msound     = mSoundPool.load(context, R.raw.tambourine, 1);
		// An android.resource URI lets setDataSource open the raw resource; play reuses it.
		uri        = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.raw4);

		try {
			mPlayer = new MediaPlayer();
			mPlayer.reset();
			mPlayer.setDataSource(context, uri);
			mPlayer.prepare();
	
			songDuration = mPlayer.getDuration(); // 곡의 시간길이
			seekbar.setMax(songDuration);
			seekbar.setOnSeekBarChangeListener(listenGenerator);
		} catch (Exception e) {
			Log.e(TAG, e.toString());

		}
	}

	protected void onDestroy() {
		Log.d(TAG, "onDestroy=====>");
		// Ends the PlayThread loop at its next check before the players are released.
		isplaying = false;

		if (rPlayer != null) {
			Log.d(TAG, "rPlayer.stop=====>");
			rPlayer.stop();
			rPlayer.release();
		}

		if (recorder != null) {
			recorder.stop();
			recorder.release();
		}
		if (mPlayer != null) {
			Log.d(TAG, "mPlayer.stop=====>");
			mPlayer.stop();
			mPlayer.release();
		}
	    // Released without a null check; init in onCreate has already created it.
	    mSoundPool.release();
	    super.onDestroy();
	  }

	protected void onPause() {
		Log.d(TAG, "onPause=====>");
		super.onPause();
		
		// pause also stops a recording in progress.
		if (isplaying) {
			pause();
		}

		if (rPlayer != null) {
			if (rPlayer.isPlaying()) {
				mHandler.sendEmptyMessage(2);
			}
		}
	}

	protected void onResume() {
		Log.d(TAG, "onResume=====>");
		Log.d(TAG, "ispause" + ispause);
		super.onResume();

	}

	protected void onStart() {
		Log.d(TAG, "onStart=====>");
		super.onStart();
	}
	
	
	/*************************************************
	 * 음악 mPlayer 관련 (MediaPlayer)
	 * **********************************************/
	public void pause() {
		// Clearing isplaying ends the PlayThread loop within one 500 ms sleep.
		isplaying = false;
		ispause = true;
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
			}
		}
		btn_play.setBackgroundResource(R.drawable.play);
		// stopRecording calls stop, so pausing during a recording rewinds the song and clears
		// ispause again.
		if (isrecording) {
			stopRecording();
		}
	}
	
	/**
	 * Every call resets and re-prepares the player from uri, then seeks to curPos, so resuming
	 * after a pause continues from the saved position.
	 */
	public void play() {
		
		if (mPlayer == null) {
			mPlayer = new MediaPlayer();
		}
		if (ispause) { // 일시정지 상태 해제, 재생은 curPos부터 이어감
			ispause = false;
		}
		// Clears the background so the video drawn on the surface is visible.
		mPreview.setBackgroundDrawable(null);

		try {

			mPlayer.reset();
			mPlayer.setDataSource(context, uri);
			mPlayer.setScreenOnWhilePlaying(true);
			mPlayer.setDisplay(mHolder);
			mPlayer.setOnCompletionListener(mComplete);
			mPlayer.setOnErrorListener(mError);

			mPlayer.prepare();

		} catch (Exception e) {
			Log.e(TAG, e.toString());
			// A prepare failure returns before start, leaving isplaying false and no thread
			// running.
			return;
		}
		songDuration = mPlayer.getDuration(); // 곡의 시간길이
		mPlayer.seekTo(curPos);
		mPlayer.start();
		btn_play.setBackgroundResource(R.drawable.pause);

		// The constructor sets isplaying to true, and assigning the field stops the loop of any
		// older thread.
		playThread = new PlayThread();
		playThread.start();
	}

	
	/**
	 * Ticks twice a second, each tick asking the UI thread to redraw progress and blink the record
	 * button.
	 */
	public class PlayThread extends Thread {
 
		public PlayThread() {
			isplaying = true;
		}

		public void run() {
			while (isplaying && playThread == this) {
				mHandler.sendEmptyMessage(0);

				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					Log.e(TAG, "InterruptedException" + e.toString());
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Pauses and rewinds rather than stopping the player, so it stays prepared, although play
	 * prepares it again anyway.
	 */
	public void stop() {
		isplaying = false;
		ispause = false;
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
			}
			mPlayer.seekTo(0);

		}
		drawProgressBarOnStop();
		btn_play.setBackgroundResource(R.drawable.btn_play);
		if (mPreview != null){
			mPreview.setBackgroundResource(R.drawable.none);
		}
	}

	public void stopPlayRecord() {
		// stop is called only while the player is playing.
		if (rPlayer != null && rPlayer.isPlaying()) {
			rPlayer.stop();
		}
	}
	
	/*************************************************
	 * 녹음 파일 관련
	 * ***********************************************/

	public void playRecord() {
		Log.d(TAG, "paly record file====>>>>");
		// The recording player is reused; reset returns it to the idle state so that a new data
		// source can be set.
		if (rPlayer == null) {
			rPlayer = new MediaPlayer();
		} else {
			rPlayer.reset();
		}

		try {
			FileInputStream fis = new FileInputStream(outputFile);
			FileDescriptor fd = fis.getFD();
			rPlayer.setDataSource(fd);
			fis.close();
			rPlayer.prepare();
			// On completion, message 1 dismisses the dialog and reopens the record menu.
			rPlayer.setOnCompletionListener(rComplete);
			Log.d(TAG, "rPlayer.getDuration==" + rPlayer.getDuration());

			rPlayer.start();

		} catch (Exception e) {
			Log.e(TAG, "playRecord error" + e.toString());
		}
	}
	
	/*
	 * 녹음파일 메일로 보내기
	 * */

	public void sendEmail() {

		// The chooser lists any app that handles ACTION_SEND for 3gpp, with the recording attached
		// as a file URI.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);

		sendIntent.setType("video/3gpp");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_title));
		sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+ outputFile));
		sendIntent.putExtra(
				Intent.EXTRA_TEXT,
				getString(R.string.app_title) + "\n" + getString(R.string.title)
						+ "\n" + getString(R.string.info)
						);
		
		startActivity(Intent.createChooser(sendIntent, "Email:"));

	}

	
	/*
	 * 녹음 메뉴 리스트
	 * */
	public void showRecordMenu() {

		// Menu positions: 0 plays the recording under a modal dialog, 1 shares it, 2 scores it, 3
		// closes the menu, and any further item shows a notice and then reopens the menu.
		String[] menu = getResources().getStringArray(R.array.record_menu);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setItems(menu, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					// The dialog is built before playRecord so message 1 can dismiss it. It is not
					// cancelable, so only its close button (which also sends 1) or the end of
					// playback ends it.
					play_dialog = new ProgressDialog(context);
					play_dialog.setTitle(R.string.app_title);
					play_dialog.setMessage(getString(R.string.title) + "\n"
							+ getString(R.string.play_msg));
					play_dialog.setIndeterminate(true);
					play_dialog.setButton(getString(R.string.alert_close),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									mHandler.sendEmptyMessage(1);
								}
							});
					play_dialog.setCancelable(false);
					play_dialog.show();
					playRecord();

					break;

				case 1:
					sendEmail();
					break;

				case 2: 
					 viewRecord();
					 break;
				
				case 3: 
					 // alertDialog is the menu dialog created below.
					 alertDialog.dismiss();
					 break;

				default:

					AlertDialog.Builder alert = new AlertDialog.Builder(context);
					alert.setTitle(R.string.app_title);
					alert.setMessage(R.string.ready_msg);
					alert.setNegativeButton(R.string.alert_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									showRecordMenu();
								}
							});
					alert.show();

					break;
				}
			}
		});

		alertDialog = builder.create();
		alertDialog.show();

	}
	
		private void initAdam() {
			// Sets up the ad banner; every listener only logs.
			adView = (AdView) findViewById(R.id.adview);

			adView.setRequestInterval(10);

			adView.setOnAdClickedListener(new AdView.OnAdClickedListener() {

				public void OnAdClicked() {
					Log.i(LOGTAG,"광고를 클릭했습니다.");
				}
			});

			adView.setOnAdFailedListener(new AdView.OnAdFailedListener() {
				public void OnAdFailed(AdError error, String message) {
				Log.w(LOGTAG, message);
			}
			});

			adView.setOnAdLoadedListener(new AdView.OnAdLoadedListener() {
				public void OnAdLoaded() {
				Log.i(LOGTAG,"광고가 정상적으로 로딩되었습니다.");
			}
			});

			adView.setOnAdWillLoadListener(new AdView.OnAdWillLoadListener() {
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
			adView.setRequestInterval(12);
			adView.setAnimationType(AdView.AnimationType.FLIP_HORIZONTAL);
			adView.setVisibility(View.VISIBLE);
		}

	
	
	
	/*
	 * 녹음 메소드
	 * */
	public void startRecording() {

		// Ends any current playback so that the song and the recording start together.
		if (isplaying || ispause) {
			stop();
		}

		recorder = new MediaRecorder();

		recorder.setAudioSource(MediaRecorder.AudioSource.MIC); // MIC Source
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP); // 3gpp format
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB); // audio codec
		recorder.setMaxDuration(MAX_DURATION); // Max record duration => 5 minute
	    recorder.setOutputFile(outputFile);  //outputfile

		if (recorder != null) {
			try {
				// The recorder is prepared before the song starts. If prepare throws, play is
				// never called and isrecording stays false.
				recorder.prepare();

				play();

				recorder.start();

				isrecording = true;

			} catch (IllegalStateException e) {
				Log.e(TAG, "IllegalStateException" + e.toString());

			} catch (IOException e) {
				Log.e(TAG, "IOException" + e.toString());
			}
		}
	}
	
	/*
	 * 녹음중지
	 */
	public void stopRecording() {
		if (recorder != null) {
			recorder.stop();
			recorder.release();
			// Nulled so that onDestroy and later calls skip the released recorder.
			recorder = null;
		}
		
		stop();
		isrecording = false;
		btn_record.setBackgroundResource(R.drawable.record);
	}
    
	
	/*************************************************
	 * 녹음 점수 계산
	 * ***********************************************/
     public  void viewRecord(){
    	
    	 // The score stays at this 60 if any step below throws, for example when the recording
    	 // file cannot be opened.
    	 float tmp_record = 60;
    	
    	 float allowrecord_for_size = 30;
    	 float allow_minimum_record_for_duration = 50;
    	 float allowrecord_for_duration = 89;
    	 float addrecord_for_size = 11;
    	 float addrecord_for_duration = 30;
  	     float minimum_record = 60;
  	   
    	 try {
	    			
	    			FileInputStream fis = new FileInputStream(outputFile);
	    			FileDescriptor fd = fis.getFD();
	    			
	    			if (rPlayer != null) {
	    				rPlayer.release();
	    			}
	    			rPlayer = new MediaPlayer();
	    			rPlayer.reset();
	    			rPlayer.setDataSource(fd);
	    			
	    			// The remaining byte count of the freshly opened stream serves as the
	    			// recording's size.
	    			float recordSize = fis.available();
	    			fis.close();
	    			rPlayer.prepare();
	    			int recordDuration = rPlayer.getDuration();
	    			
	    			InputStream is =  getResources().openRawResource(R.raw.raw4);
	    			float rawfileSize = is.available();
	    			is.close();
	    			float duration_record;
	    			// The size ratio compares the recording's bytes with the bundled song
	    			// resource's bytes.
	    			float size_record = recordSize / rawfileSize;
	    			
	    			duration_record = (float)recordDuration / songDuration;
	    			
	    			// With duration ratio r: r ≥ 0.89 gives 90, r < 0.50 gives 60·r, and otherwise
	    			// 60 + 30·r. For example, r = 0.7 gives 81 and r = 0.4 gives 24.
	    			if ( (duration_record * 100) >= allowrecord_for_duration) {
	    				tmp_record = tmp_record + addrecord_for_duration ; //89%이상이면 30점 추가
	    			} else if ( (duration_record * 100) < allow_minimum_record_for_duration) { //녹음 길이가 50%미만이면 길이 비율로 점수 계산
	    				tmp_record = minimum_record * duration_record;
	    			} else {
	    				tmp_record = tmp_record + (addrecord_for_duration * duration_record);
	    			}
	    		
	    			// With size ratio s, s ≥ 0.03 adds 11, and otherwise 110·s is added. For
	    			// example, r = 0.9 and s = 0.02 give 90 + 2.2 = 92.2.
	    			if ((size_record * 1000) >= allowrecord_for_size) { //크기 비율이 기준 이상이면 11점 추가
	    				tmp_record = tmp_record + addrecord_for_size;
	    			} else {
	    				tmp_record = tmp_record + ((addrecord_for_size * (size_record * 10)));
	    			}
	    			
	    			Log.d(TAG, "size_record=" + size_record);
	    			
	    				
	    			// The score is capped at 100 because the two bonuses can exceed it, for
	    			// example 90 + 11 = 101.
	    			if ( tmp_record  > 100) tmp_record = 100;
	    			
    		} catch (Exception e) {
					Log.e(TAG, "viewRecord error" + e.toString());
		}
    	 
  	
    	AlertDialog.Builder alert = new AlertDialog.Builder(context);
    	
		alert.setTitle(R.string.app_title);
		// The (int) cast truncates, so 92.2 is shown as 92.
		alert.setMessage("\n당신의 점수는 '"+ (int)tmp_record +"' 점 입니다.\n");
		alert.setNegativeButton(R.string.alert_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Closing the score dialog returns to the record menu.
						showRecordMenu();
					}
				});
		alert.show();
		
    	 
     }

	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG, "surfaceCreated");
		// Once the surface exists, it shows the current position and the total length before any
		// tick arrives.
		mPreview.setBackgroundResource(R.drawable.none);
		drawProgressBar();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
		Log.d(TAG, "surfaceChanged");
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG, "surfaceDestroyed");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	}
	
	}
