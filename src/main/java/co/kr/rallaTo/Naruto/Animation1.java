/*
 * Plays a bundled video with its soundtrack on a SurfaceView, shows elapsed and total time on a
 * seek bar, plays a tambourine sample when the video is touched, and can record the microphone to
 * a 3GP file while the video plays. play() prepares mPlayer and starts a PlayThread that posts
 * message 0 to mHandler every 500 ms; the handler redraws the progress and blinks the record
 * button. startRecording() rewinds playback, prepares the recorder, restarts play() and then
 * starts recording. When the video ends during a recording, the file is closed and a menu offers
 * playback, email sharing, a score or closing. The volatile flags isplaying, ispause and
 * isrecording are shared between the UI thread and PlayThread.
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

public class Animation1 extends Activity implements SurfaceHolder.Callback {
	private static final String TAG = "EARLY_DEBUG";
	/**
	 * Recording limit in milliseconds: 300000 ms is 5 minutes, passed to setMaxDuration.
	 */
	private static final int MAX_DURATION = 300000;
	private SurfaceView mPreview;
	private SurfaceHolder mHolder;
	private SoundPool mSoundPool;
	/**
	 * PlayThread.run loops only while playThread still points at itself, so assigning a new thread
	 * makes any older one exit at its next check.
	 */
	private volatile PlayThread playThread;
	private int msound;
	private Context context;
	private MediaPlayer mPlayer,rPlayer;
	private MediaRecorder recorder;
	private AlertDialog alertDialog;
	private ProgressDialog play_dialog;
	private Button banner;
	private Button btn_record,btn_play,btn_stop, btn_word,btn_tambourine;
	private Uri uri;
	private SeekBar seekbar;
	private TextView tv_song_title,tv_curTime,tv_allTime ;
	private String outputFile;
	/**
	 * These flags are read by PlayThread on another thread, hence volatile; isrecording_btn only
	 * tracks which record image is currently shown.
	 */
	private volatile boolean isplaying, isrecording, isrecording_btn,istambourine, ispause;
	/**
	 * Both values are in milliseconds; songDuration is also the seek bar maximum, so seek bar
	 * progress is in milliseconds too.
	 */
	private int curPos,songDuration;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initAdam, which looks up the ad view by id.
		setContentView(R.layout.intro);
		initAdam();
		// context must be set before init(), which uses it to load the sound and build the video
		// uri.
		context = this;
		seekbar = (SeekBar) findViewById(R.id.seekbar);
		tv_curTime = (TextView) findViewById(R.id.tv_nowtime);
		tv_allTime = (TextView) findViewById(R.id.tv_alltime);

		tv_song_title = (TextView) findViewById(R.id.tv_song_title);
		tv_song_title.setText("Rocks (1기 오프닝)");
		
		mPreview = (SurfaceView)findViewById(R.id.videoview);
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
		// The same path is written by the recorder and read by record playback, the email
		// attachment and the scoring in viewRecord.
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Naruto_record.3gp";

		// Runs last because it needs seekbar and context to be set.
		init();
	}

	/**
	 * Formats curPos and songDuration as zero-padded "MM : SS" using integer division, so
	 * milliseconds are dropped; for example, 75000 ms gives 75 s, tmpM 1 and tmpS 15, so "01 :
	 * 15". Minutes are not capped, so 3600000 ms shows "60 : 00".
	 */
	private void setTime() {
		String tmp, strcurrTime, strallTime;
		int tmpM = (curPos / 1000) / 60;
		int tmpS = (curPos / 1000) % 60;

		if (tmpM < 10) {
			tmp = "0" + tmpM + " : ";// 간단히 00:00 형태로바꿈
			strcurrTime = tmp;
		} else {
			tmp = tmpM + " : ";
			strcurrTime = tmp;
		}
		if (tmpS < 10) {
			tmp = "0" + tmpS;
			strcurrTime += tmp;
		} else {
			tmp = tmpS + "";
			strcurrTime += tmp;
		}

		tmpM = (songDuration / 1000) / 60;
		tmpS = (songDuration / 1000) % 60;

		if (tmpM < 10) {
			tmp = "0" + tmpM + " : ";
			strallTime = tmp;
		} else {
			tmp = tmpM + " : ";
			strallTime = tmp;
		}
		if (tmpS < 10) {
			tmp = "0" + tmpS;
			strallTime += tmp;
		} else {
			tmp = tmpS + "";
			strallTime += tmp;
		}
		tv_curTime.setText(strcurrTime);
		tv_allTime.setText(strallTime);
	}

	/**
	 * stop() calls this after seeking mPlayer to 0; the bar is forced to 0 while the label shows
	 * whatever Calc reads.
	 */
	public void drawProgressBarOnStop() {
		Calc();
		seekbar.setProgress(0);
		setTime();
	}

	/**
	 * Runs on each handler tick and once when the surface is created.
	 */
	public void drawProgressBar() {
		Calc();
		seekbar.setProgress(curPos);
		setTime();
	}

	/**
	 * If getCurrentPosition throws, the exception is logged and curPos keeps its previous value;
	 * with no player, curPos becomes 0.
	 */
	public void Calc() {
		if (null != mPlayer) {
			try {
				curPos = mPlayer.getCurrentPosition();
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
		} else {
			curPos = 0;
		}
	}

	/**
	 * Concatenates every TEXT event of the R.xml.word resource in document order, dropping tags
	 * and attributes; on a parse error it returns the text gathered so far.
	 */
	public String getWord() {
		StringBuffer stringBuffer = new StringBuffer();
		XmlResourceParser xpp = context.getResources().getXml(R.xml.word);
		try {
			xpp.next();
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.TEXT) {
					stringBuffer.append(xpp.getText());
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
		}
		return stringBuffer.toString();
	}

	/**
	 * Returns false so the touch is not consumed; the tambourine sounds on each finger-down while
	 * istambourine is set, which init() sets to true.
	 */
	View.OnTouchListener mTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(istambourine) {
					// Left and right volume 1, priority 1, loop 0 (play once), rate 1f (normal
					// speed).
					mSoundPool.play(msound, 1, 1, 1, 0, 1f);
				}
			}
			return false;
		}
	};

	/**
	 * Resets all flags and the position, rebuilds the SoundPool and prepares mPlayer once so the
	 * song length can size the seek bar. It is called from onCreate and again from the error
	 * listener.
	 */
	public void init() {
		isplaying = false;
		isrecording = false;
		isrecording_btn = false;
		istambourine = true;
		ispause = false;
		curPos = 0;
		if (mSoundPool != null) {
			mSoundPool.release();
		}
		// Allows at most one tambourine stream at a time.
		mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// Loading is asynchronous, so a tap before it finishes may play nothing.
		msound = mSoundPool.load(context, R.raw.tambourine, 1);
		
		uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.raw1);
		try {
			mPlayer = new MediaPlayer();
			mPlayer.reset();
			mPlayer.setDataSource(context, uri);

			mPlayer.prepare();
			// The duration is only available after prepare().
			songDuration = mPlayer.getDuration();
			
			seekbar.setMax(songDuration);
			// If prepare throws, this line is skipped, so the seek bar gets no maximum and no
			// listener.
			seekbar.setOnSeekBarChangeListener(listenGenerator);

		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}

	}

	/**
	 * Clearing isplaying ends the PlayThread loop; the players, recorder and sound pool are then
	 * released.
	 */
	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy=====>");
		isplaying = false;
		if (null != rPlayer) {
			Log.d(TAG, "rPlayer.stop=====>");
			rPlayer.stop();
			rPlayer.release();
		}
		if (null != recorder) {
			// recorder is non-null only between startRecording and stopRecording, which sets it
			// back to null.
			recorder.stop();
			recorder.release();
		}
		if (null != mPlayer) {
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
		// pause() also ends any active recording, because recording is tied to video playback.
		if (isplaying) {
			pause();
		}
		if (null != rPlayer && rPlayer.isPlaying()) {
			// Message 2 stops record playback and closes its dialog without reopening the menu.
			mHandler.sendEmptyMessage(2);
		}
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "onResume=====>");
		Log.d(TAG, "ispause" + ispause);
		super.onResume();
	}

	@Override
	protected void onStart() {
		Log.d(TAG, "onStart=====>");
		super.onStart();
	}

	/**
	 * The seek is applied only when the user lets go of the thumb; onProgressChanged does nothing,
	 * so the setProgress calls from drawProgressBar never trigger a seek.
	 */
	private SeekBar.OnSeekBarChangeListener listenGenerator = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			curPos = seekBar.getProgress();
			// curPos is updated too because play() seeks to curPos after re-preparing the player.
			mPlayer.seekTo(curPos);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
		}
	}; // end listenGenerator

	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.btn_play:
				if (!isplaying) {
					play();
				} else {
					pause();
				}
				break;
			case R.id.btn_stop:
				// ispause is included so a paused video can also be rewound.
				if(isplaying || ispause) {
					 stop();
				}
				if(isrecording) {
					stopRecording();
				}
				break;
			case R.id.btn_record:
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
	 * Clearing isplaying stops PlayThread, so curPos keeps the last ticked position, up to about
	 * 500 ms stale, and play() resumes from there.
	 */
	public void pause() {
		isplaying = false;
		ispause = true;
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.pause();
		}

		btn_play.setBackgroundResource(R.drawable.play);
		if(isrecording) {
			stopRecording();
		}
	}

	/**
	 * Each call resets and re-prepares mPlayer with the surface attached, then seeks to curPos. On
	 * failure it returns before PlayThread starts, so isplaying stays false.
	 */
	public void play() {
		if (mPlayer == null) {
			mPlayer = new MediaPlayer();
		}

		if (ispause) {
			ispause = false;
		}

		// Removes the placeholder background so video frames are visible on the surface.
		mPreview.setBackgroundDrawable(null);
		try {
			mPlayer.reset();
			mPlayer.setDataSource(context, uri);
			mPlayer.setScreenOnWhilePlaying(true);

			// The display holder is attached before prepare so the video renders on mPreview.
			mPlayer.setDisplay(mHolder);
			mPlayer.setOnCompletionListener(mComplete);
			mPlayer.setOnErrorListener(mError);
			mPlayer.prepare();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			return;
		}
		songDuration = mPlayer.getDuration();
		mPlayer.seekTo(curPos);		
		mPlayer.start();
		btn_play.setBackgroundResource(R.drawable.pause);
		// The PlayThread constructor sets isplaying to true before start(), so the run loop sees
		// true on its first check.
		playThread = new PlayThread();
		playThread.start();
	}
	
	/**
	 * Reuses rPlayer through reset() when it exists; the stream can be closed once setDataSource
	 * returns because the player holds its own reference to the descriptor.
	 */
	public void playRecord() {
		Log.d(TAG,"paly record file====>>>>");
		if(rPlayer == null) {
			rPlayer=new MediaPlayer();
		}else {
			rPlayer.reset();
		}

		try {
			FileInputStream fis = new FileInputStream(outputFile);
			FileDescriptor fd = fis.getFD();	
			rPlayer.setDataSource(fd);
			fis.close();
			rPlayer.prepare();
			// rComplete sends message 1, which closes the playback dialog and reopens the menu.
			rPlayer.setOnCompletionListener(rComplete);
			Log.d(TAG,"rPlayer.getDuration=="+rPlayer.getDuration());
			rPlayer.start();
		} catch (Exception e) {
			Log.e(TAG, "playRecord error"+e.toString());
		}
	}
	
	/**
	 * Builds a share intent with the recording attached as a file URI, and lets the user pick the
	 * app in a chooser.
	 */
	public void sendEmail() {
		 Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		 sendIntent.setType("video/3gpp"); // 3gp 파일 이므로
		 sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_title));
		 sendIntent.putExtra(android.content.Intent.EXTRA_STREAM,Uri.parse("file://" + outputFile)); // 저정된 파일 위치
		 sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,getString(R.string.app_title)+"\n"+getString(R.string.title)+"\n"+getString(R.string.info));

		startActivity(Intent.createChooser(sendIntent,"Email:"));
	}
	
	/**
	 * Index 0 plays the recording in a modal dialog, 1 emails it, 2 shows a score and 3 closes the
	 * menu; any other index shows a notice whose OK button reopens the menu. The menu is kept in
	 * alertDialog so case 3 can dismiss it.
	 */
	public void showRecordMenu() {
		String[] menu = getResources().getStringArray(R.array.record_menu);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setItems(menu, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		        // The 'which' argument contains the index position
		        // of the selected item
		    	switch(which) {
		    	case 0:
		    		play_dialog = new ProgressDialog(context);
		    		play_dialog.setTitle(R.string.app_title);
		    		play_dialog.setMessage(getString(R.string.title)+"\n"+getString(R.string.play_msg));
		    		play_dialog.setIndeterminate(true);
		    		play_dialog.setButton(getString(R.string.alert_close), new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int which) {
		    				mHandler.sendEmptyMessage(1);
		    			}
		    		});
		    		// Not cancelable, so the dialog ends only through its close button or the end
		    		// of playback, both of which send message 1.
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
		    		alertDialog.dismiss();
		    		break;
		    	default:
		    		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		    		alert.setTitle(R.string.app_title);
		    		alert.setMessage(R.string.ready_msg);		    		
		    		alert.setNegativeButton(R.string.alert_ok, new DialogInterface.OnClickListener() {

		    			public void onClick(DialogInterface dialog, int whichButton) {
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
	
	/**
	 * The recorder is prepared before play() and started after it, so capture begins once the
	 * video has restarted. stop() rewinds first, so the video starts from the position Calc then
	 * reads. If prepare throws, play() is not called and isrecording stays false.
	 */
	public void startRecording() {
		if(isplaying || ispause) {
			stop();
		}
		recorder = new MediaRecorder();
		
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);		
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// The recorder ends on its own after MAX_DURATION.
		recorder.setMaxDuration(MAX_DURATION);
		recorder.setOutputFile(outputFile);
		if(null != recorder) {
			try {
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
	 * Pauses and rewinds mPlayer instead of stopping it, and clearing isplaying ends PlayThread;
	 * the next play() re-prepares the player anyway.
	 */
	public void stop() {
		isplaying  = false;
		ispause = false;

		if( null != mPlayer) {
			if(mPlayer.isPlaying()) {
				mPlayer.pause();
			}
			mPlayer.seekTo(0);
		}
		drawProgressBarOnStop();
		btn_play.setBackgroundResource(R.drawable.btn_play);

		if(null != mPreview) {
			mPreview.setBackgroundResource(R.drawable.none);
		}

	}

	/**
	 * Stops only a running playback; rPlayer is kept so playRecord can reset and reuse it.
	 */
	public void stopPlayRecord() {
		if(null != rPlayer && rPlayer.isPlaying()) {
			rPlayer.stop();
		}
	}
	/**
	 * Setting recorder to null makes a repeated call skip the stop and release steps; the video is
	 * always stopped as well.
	 */
	public void stopRecording() {
		if(null != recorder) {
			recorder.stop();
			recorder.release();
			recorder = null;
		}
		stop();
		isrecording = false;
		btn_record.setBackgroundResource(R.drawable.record);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.d(TAG, "surfaceChanged");
	}

	/**
	 * Draws the progress once the surface exists, so the time labels show values before playback
	 * starts.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG, "surfaceCreated");
		mPreview.setBackgroundResource(R.drawable.none);
		drawProgressBar();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG, "surfaceDestroyed");
	}

	/**
	 * If the video ends during a recording, the file is finalized and the record menu opens;
	 * otherwise playback just rewinds.
	 */
	MediaPlayer.OnCompletionListener mComplete = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			Log.d(TAG,"onCompletion>>>>");
			if(isrecording) {
				stopRecording();
				showRecordMenu();
			}else {
			 stop();
			}
		}
	};
	MediaPlayer.OnCompletionListener rComplete = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			mHandler.sendEmptyMessage(1);
			
		}
	};
	
	/**
	 * Logs the error and rebuilds the state with init(); returning false lets MediaPlayer go on to
	 * call the completion listener.
	 */
	MediaPlayer.OnErrorListener mError = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			Log.d(TAG, "onError:what"+what+"extra="+extra);
			init();
			return false;
		}
	};

	public class PlayThread extends Thread {
		public PlayThread() {
			isplaying = true;
		}
		// 화면을 바꾸는 녀석
		@Override
		public void run() {
			// The loop exits when isplaying is cleared or a newer thread replaces playThread.
			while (isplaying && playThread == this) {
				mHandler.sendEmptyMessage(0);
				try {
					// A 500 ms tick updates the clock twice a second and gives the record button a
					// one-second blink cycle.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					Log.e(TAG, "InterruptedException"+e.toString());
					e.printStackTrace();
				}
			}
		}
	}// end 쓰레드 

	/**
	 * Created on the main thread, so every message runs there and may touch views. Message 0 is
	 * the playback tick, 1 ends record playback and reopens the menu, and 2 ends record playback
	 * only.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				drawProgressBar();
				// The record image alternates on each tick only while recording.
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
			case 1:
				stopPlayRecord();
				if(play_dialog.isShowing()) {
					play_dialog.dismiss();
				}
				showRecordMenu();
				break;
			case 2:
				stopPlayRecord();
				if(play_dialog.isShowing()) {
					play_dialog.dismiss();
				}
				break;
			}
		}
	};
	
	/**
	 * Scores the recording from its length and file size relative to the song. With a duration
	 * ratio d, d of 89% or more gives 60+30=90, d below 50% gives 60·d, and otherwise 60+30·d.
	 * Then, with a size ratio s, s·1000 ≥ 30 adds 11 and otherwise adds 110·s; the total is capped
	 * at 100. For example, d=0.6 gives 78, and s=0.02 adds 2.2, for 80.2, shown as 80. If a step
	 * throws before the duration branch, the score stays 60.
	 */
	public void viewRecord() {
		float minimum_record = 60;
		float addrecord_for_duration = 30;
		float addrecord_for_size = 11;
		float allowrecord_for_duration = 89;
		float allow_minimum_record_for_duration = 50;
		float allowrecord_for_size = 30;
		float tmp_record = minimum_record;
		try {
			FileInputStream fis = new FileInputStream(outputFile);
			
			FileDescriptor fd = fis.getFD();
			if (rPlayer != null) {
				rPlayer.release();
			}
			// Any earlier rPlayer is released first, and a fresh one is prepared only to read the
			// recording's duration.
			rPlayer=new MediaPlayer();
			rPlayer.reset();
			rPlayer.setDataSource(fd);
			// available() is used as the file's byte size.
			float recordSize = fis.available();
			fis.close();
			rPlayer.prepare();
			int recordDuration = rPlayer.getDuration();
			
			// The size of the raw1 resource, read the same way, is the reference for the size
			// ratio.
			InputStream is = context.getResources().openRawResource(R.raw.raw1);
			float rawfileSize = is.available();
			is.close();
			float duration_record = (float)recordDuration/(float)songDuration;
			if(duration_record*100 >= allowrecord_for_duration) {
				tmp_record +=addrecord_for_duration;
			}else if(duration_record*100 < allow_minimum_record_for_duration) {
				tmp_record = minimum_record*duration_record;
			}else {
				tmp_record += duration_record*addrecord_for_duration;
			}
			float size_record = recordSize/rawfileSize;
			if(size_record*1000 >= allowrecord_for_size) {
				tmp_record += addrecord_for_size;
			}else {
				tmp_record += ((size_record*10)*addrecord_for_size);
			}
			Log.d(TAG,"size_record="+size_record);
			
			if(tmp_record > 100) {
				tmp_record = 100;
			}
			
		} catch (Exception e) {
			Log.e(TAG, "viewRecord error"+e.toString());
		}
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(R.string.app_title);
		// The cast truncates the score, so 80.9 shows as 80.
		alert.setMessage("\n당신의 점수는 '"+(int)tmp_record+"' 점 입니다.\n");		    		
		alert.setNegativeButton(R.string.alert_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				showRecordMenu();
			}
		});
		alert.show();
	}
	
	private static final String LOGTAG = "BannerTypeXML1";
	private AdView adView = null;
	AdInterstitial mAdInterstitial = null;
	
	/**
	 * Configures the banner ad view; all the listeners only log. The request interval is set
	 * twice, and the call with 12 comes last.
	 */
	private void initAdam() {    
		adView =  (AdView) findViewById(R.id.adview);
		
		//광고가 노출된 화면에서 서버에 광고를 요청하는 간격을 설정합니다.
		adView.setRequestInterval(10);
		
		//광고 클릭시 발생되는 이벤트를 받을 수 있는 클릭 리스너를 설정합니다.
		adView.setOnAdClickedListener(new AdView.OnAdClickedListener() {
			public void OnAdClicked() {
				//광고가 클릭되었을때 호출됩니다. 
				Log.i(LOGTAG, "광고를 클릭했습니다.");
			}
		});
		
		//광고 요청 실패시 발생되는 이벤트를 받을 수 있는 실패 리스너를 설정합니다.
		adView.setOnAdFailedListener(new AdView.OnAdFailedListener() {
			public void OnAdFailed(AdError errorCode, String errorMsg) {
				//광고요청이 실패했을때 호출됩니다.
				Log.w(LOGTAG, errorMsg);
			}
		});
		
		//정상적으로 광고를 받았을때 발생되는 이벤트를 받을 수 있는 로딩 리스너를 설정합니다.
		adView.setOnAdLoadedListener(new AdView.OnAdLoadedListener() {
			public void OnAdLoaded() {
				//광고가 정상적으로 로딩되었을 때 호출됩니다.
				Log.i(LOGTAG, "광고가 정상적으로 로딩되었습니다.");
			}
		});
		
		//광고가 로딩되기 전에 발생되는 이벤트를 받을 수 있는 로딩 전 리스너를 설정합니다.
		adView.setOnAdWillLoadListener(new AdView.OnAdWillLoadListener() {
			public void OnAdWillLoad(String url) {
				//광고가 정상적으로 로딩되기전에 호출됩니다.
				Log.i(LOGTAG, "광고를 불러옵니다. : " + url);
			}
		});
		
		//광고가 닫힐 때 발생되는 이벤트를 받을 수 있는 리스너를 설정합니다.
		adView.setOnAdClosedListener(new AdView.OnAdClosedListener() {
			public void OnAdClosed() {
				Log.i(LOGTAG, "광고를 닫았습니다.");
			}
		});
		
		adView.setClientId("YOUR_ADAM_CLIENT_ID");
		
		//광고가 노출된 화면에서 서버에 광고를 요청하는 간격을 설정합니다.
		adView.setRequestInterval(12);
		
		//광고가 변경될때 적용할 애니메이션 타입을 설정합니다.
		adView.setAnimationType(AdView.AnimationType.FLIP_HORIZONTAL);
		
		//광고뷰를 보이거나 감춥니다.
		adView.setVisibility(View.VISIBLE);
		
	}
	
@Override
public void onConfigurationChanged(Configuration newConfig) {
	super.onConfigurationChanged(newConfig);
}
}
