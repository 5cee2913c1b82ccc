/*
 * Plays a song bundled as a raw resource on a SurfaceView, with a seek bar, elapsed and total time
 * labels, and a tambourine sound on tap. It can also record the microphone while the song plays,
 * then replay, share or score that recording. The flags isplaying, ispause and isrecording tie the
 * button handlers, the completion and error listeners and the lifecycle callbacks together. While
 * the song plays, a PlayThread posts message 0 to mHandler every 500 ms, and the handler refreshes
 * the progress display on the main thread. Messages 1 and 2 end playback of the recording, and 1
 * also reopens the record menu.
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

/**
 * Implements SurfaceHolder.Callback only so that creating the surface can set a placeholder
 * background and draw the current progress.
 */
public class Animation2 extends Activity implements SurfaceHolder.Callback{
 
	private static final String TAG = "EARLY_DEBUG";
	private static final String LOGTAG = "BannerTypeXML1";
	
	private SurfaceHolder mHolder;
	private SurfaceView mPreview;
	private ProgressDialog play_dialog;
	
	private MediaPlayer mPlayer,rPlayer;
	private MediaRecorder recorder;
	
	private SoundPool mSoundPool;
	
	private SeekBar seekbar;
	private TextView tv_curTime,tv_allTime, tv_song_title;
	/**
	 * curPos and songDuration are in milliseconds, matching the seek bar, whose max is
	 * songDuration; msound is the SoundPool sample id returned by load().
	 */
	private int curPos, songDuration, msound;
	/**
	 * Passed to MediaRecorder.setMaxDuration, so a recording is capped at 300000 ms.
	 */
	private static final int MAX_DURATION = 300000; //5 min
	
	private Button btn_play, btn_stop, btn_record, btn_tambourine, btn_word, banner;
	
	private Context context;
	
	/**
	 * These are volatile because PlayThread reads isplaying on its own thread; isrecording_btn
	 * only records which record image was shown last, so the button can blink.
	 */
	private volatile boolean isplaying, isrecording, isrecording_btn, istambourine,ispause;
	private String outputFile;
	private Uri uri;
	private AlertDialog alertDialog;
	
	/**
	 * PlayThread loops only while it is still the thread stored here, so assigning a new thread
	 * makes any older one exit.
	 */
	private volatile PlayThread playThread;
	
	private AdView adView = null;
	AdInterstitial mAdInterstitial = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        //액티비티에 윈도우 포멧을 픽셀 포멧으로 결정 ==> 배경이 검게 처리됨 문제 해결
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        
        setContentView(R.layout.intro);
        
        // Must run after setContentView, because it looks up R.id.adview in the inflated layout.
        initAdam();
        
        // Set before init(), which uses context for the SoundPool, the resource uri and the
        // MediaPlayer data source.
        context = this;
        
        seekbar = (SeekBar)findViewById(R.id.seekbar);
        tv_curTime = (TextView)findViewById(R.id.tv_nowtime);
        tv_allTime = (TextView)findViewById(R.id.tv_alltime);
        tv_song_title = (TextView)findViewById(R.id.tv_song_title);
        tv_song_title.setText("너를 보낸 나의 이야기 (2기 엔딩)");
        mPreview = (SurfaceView) findViewById(R.id.videoview);
        mPreview.setOnTouchListener(mTouchListener);
        mHolder = mPreview.getHolder();
        mHolder.addCallback(this);
        // The push-buffer surface type lets MediaPlayer draw video into this holder on older
        // platform versions.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        
        btn_play = (Button)findViewById(R.id.btn_play);
        btn_play.setOnClickListener(mClickListener);
        btn_stop = (Button)findViewById(R.id.btn_stop);
        btn_stop.setOnClickListener(mClickListener);
        btn_record = (Button)findViewById(R.id.btn_record);
        btn_record.setOnClickListener(mClickListener);
        // This single path is shared by the recorder, playRecord, viewRecord and sendEmail, so
        // each new recording overwrites the previous one.
        outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Naruto_record.3gp";
        // Runs last, because it needs seekbar and context assigned above.
        init();
    }
    
    View.OnTouchListener mTouchListener = new View.OnTouchListener()
    {
		@Override
		public boolean onTouch(View v, MotionEvent ev) 
		{
			switch(ev.getAction()) 
			{
				case MotionEvent.ACTION_DOWN:
					
					// Plays the sample at full left and right volume, priority 1, with no loop and
					// normal rate, once for each finger-down on the video surface.
					if(istambourine)
						mSoundPool.play(msound, 1, 1, 1, 0, 1);

					break;
	        }
			
			// Returning false leaves the touch unconsumed, so this listener gets no further events
			// of that gesture and plays one hit per touch.
			return false;
		}
    };

    View.OnClickListener mClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			switch(v.getId())
			{
				case R.id.btn_play : 
					if(!isplaying)
						play();
					else
						pause();
					break;
				case R.id.btn_stop :
					// Stop resets the song when it is playing or paused, and also ends an active
					// recording; stopRecording calls stop() again but does not open the record
					// menu.
					if(isplaying || ispause)
						stop();
					if(isrecording)
						stopRecording();
					break;
				case R.id.btn_record :
					if(!isrecording)
						startRecording();
					else
						stopRecording();
					break;
			}
		}
    };
    
    public Handler mHandler = new Handler()
    {
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				// Ticks from PlayThread arrive here on the main thread; while recording, each tick
				// swaps the record image, so the button blinks every 500 ms.
				case 0:
					drawProgressBar();
					if(isrecording)
					{
						if(isrecording_btn)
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
				// Sent by rComplete or by the progress dialog's close button; play_dialog is the
				// dialog created just before playRecord() in the record menu.
				case 1:
					stopPlayRecord();
					if(play_dialog.isShowing())
						play_dialog.dismiss();
					showRecordMenu();
					break;
				// Same as 1 but without reopening the menu; onPause sends it.
				case 2:
					stopPlayRecord();
					if(play_dialog.isShowing())
						play_dialog.dismiss();
					break;
			}
		}
    };
    
    private SeekBar.OnSeekBarChangeListener listenGenerator = new SeekBar.OnSeekBarChangeListener() 
	{
    	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
		{
    		
		}
		public void onStartTrackingTouch(SeekBar seekBar) 
		{
			
		}
		// Seeking happens only when the thumb is released, because onProgressChanged is empty;
		// progress is in milliseconds since max is songDuration.
		public void onStopTrackingTouch(SeekBar seekBar) 
		{
			curPos = seekBar.getProgress(); //음악위치
			mPlayer.seekTo(curPos);
		}
   };
   
   MediaPlayer.OnCompletionListener mComplete = new MediaPlayer.OnCompletionListener()
   {
		@Override
		public void onCompletion(MediaPlayer mp)
		{
			Log.d(TAG,"onCompletion>>>>");
			// If the song ends during a recording, the recording is closed and the menu is
			// offered; otherwise stop() rewinds to the start.
			if(isrecording)
			{
				stopRecording();
				showRecordMenu();
			}
			else
				stop();
		}
   };
   MediaPlayer.OnCompletionListener rComplete = new MediaPlayer.OnCompletionListener()
   {
		@Override
		public void onCompletion(MediaPlayer mp)
		{
			// Posts to the handler instead of acting inline, so the dialog and menu work runs
			// through the same path as the close button.
			mHandler.sendEmptyMessage(1);
		}
   };
   
  MediaPlayer.OnErrorListener mError = new MediaPlayer.OnErrorListener()
  {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra)
		{
			Log.d(TAG,"onError:what"+ what+  "extra="+extra);
			// Rebuilds the player and resets every flag; returning false also makes MediaPlayer
			// call the completion listener.
			init();
			return false;
		}
  };
    
    private void setTime()
    {
    	// For curPos 75500 ms: 75 s, tmpM 1, tmpS 15, shown as "01 : 15"; the total time is
    	// formatted the same way from songDuration.
    	int tmpM = (curPos / 1000) / 60;
		int tmpS = (curPos / 1000) % 60;
		String strcurrTime = null;
		
		if(tmpM < 10)
			strcurrTime = "0"+tmpM+ " : ";
		else
			strcurrTime = tmpM+ " : ";
		
		if(tmpS < 10)
			strcurrTime = strcurrTime + "0" + tmpS;
		else
			strcurrTime = strcurrTime + tmpS;
		
		tmpM = (songDuration/1000)/60;
		tmpS = (songDuration/1000)%60;
		String strallTime = null;
		
		if(tmpM <10)
			strallTime = "0"+tmpM+" : ";
		else
			strallTime = tmpM+" : ";
		
		if(tmpS < 10)
			strallTime = strallTime +"0"+tmpS;
		else
			strallTime = strallTime + tmpS;
		

		tv_curTime.setText(strcurrTime);
		tv_allTime.setText(strallTime);
    }
    
    public void drawProgressBarOnStop()
    {
    	// Calc still refreshes curPos, after stop() has already sought to 0, while the bar itself
    	// is forced to 0.
    	Calc();
    	seekbar.setProgress(0);
    	setTime();
    }
    
    public void drawProgressBar()
    {
    	Calc();
    	seekbar.setProgress(curPos);
    	setTime();
    }
    
    public void Calc()
    {
    	// If getCurrentPosition throws, curPos keeps its last value; with no player it falls back
    	// to 0.
    	if(mPlayer != null)
    	{
	    	try
	    	{
    			curPos = mPlayer.getCurrentPosition();
    		}
    		catch(Exception ex)
	    	{
	    		Log.e(TAG, ex.toString());
	    	}
    	}
    	else
    		curPos = 0;
    }
    
    /**
     * Joins the text of every TEXT event in R.xml.word; the first next() moves past the document
     * start, and a parse error returns whatever was gathered up to that point.
     */
    public String getWord()
    {
    	StringBuffer stringBuffer = new StringBuffer();
    	XmlResourceParser xpp = context.getResources().getXml(R.xml.word);
    	try
    	{
    		xpp.next();
    		int eventType = xpp.getEventType();
    		
    		while(eventType != xpp.END_DOCUMENT)
    		{
    			if(eventType == xpp.TEXT)
    				stringBuffer.append(xpp.getText());
    			eventType = xpp.next();
    		}
    	} 
    	catch(Exception e)	{ }
    	return stringBuffer.toString();
    }
    
    /**
     * Resets all state flags and replaces the SoundPool, releasing the old one first. The prepared
     * player is used here to read the duration for the seek bar, and play() resets and prepares it
     * again before starting.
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
    	mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0); //동시 재생 1개
    	msound = mSoundPool.load(context, R.raw.tambourine, 1);
	    
    	// The song's resource id follows the package name. The same uri is reused by every
    	// play() call.
    	uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.raw2);

	    try 
	    {
	    	mPlayer = new MediaPlayer();
	    	mPlayer.reset();
	    	mPlayer.setDataSource(context, uri);
	    	mPlayer.prepare();
	    	
	    	songDuration = mPlayer.getDuration(); //getDuration : 전체 재생시간
	    	
	    	seekbar.setMax(songDuration);
			seekbar.setOnSeekBarChangeListener(listenGenerator);
	    } 
	    catch(Exception e) 
	    {
	    	Log.e("EARLY_DEBUG", e.toString());
	    }
    }
    
	@Override
	protected void onDestroy() 
	{
		Log.d(TAG,"onDestroy=====>");
		isplaying = false;
		if(rPlayer != null)
		{
			Log.d(TAG,"rPlayer.stop=====>");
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
			Log.d(TAG,"mPlayer.stop=====>");
			mPlayer.stop();
			mPlayer.release();
		}
		// init() creates mSoundPool during onCreate before anything can fail, so it is non-null
		// here.
		mSoundPool.release();
		super.onDestroy();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onPause() 
	{
		Log.d(TAG,"onPause=====>");
		super.onPause();
		
		// pause() also ends an active recording; playback of a recording is stopped through
		// message 2 so that its dialog is closed too.
		if(isplaying)
			pause();
		
		if(rPlayer != null &&rPlayer.isPlaying() == true)
			mHandler.sendEmptyMessage(2);
	}
	@Override
	protected void onResume()
	{
		Log.d(TAG,"onResume=====>");
		Log.d(TAG,"ispause"+ispause);
		super.onResume();
	}
	
	@Override
	protected void onStart()
	{
		Log.d(TAG,"onStart=====>");
		super.onStart();
	}
	
	/**
	 * Clearing isplaying ends the PlayThread loop, and ispause lets the stop and record buttons
	 * still treat the song as active; play() later resumes from curPos.
	 */
	public void pause()
	{
		isplaying = false;
		ispause = true;

		if(mPlayer != null && mPlayer.isPlaying())
			mPlayer.pause();
		btn_play.setBackgroundResource(R.drawable.play);
		if(isrecording)
			stopRecording();
	}
	
	/**
	 * Each call resets the player, sets the data source and prepares it again, then seeks to
	 * curPos, which is 0 after stop(). On a prepare failure it returns before isplaying is set, so
	 * the button still offers play.
	 */
	public void play()
	{
		if(mPlayer == null)
			mPlayer = new MediaPlayer();
		if(ispause)
			ispause = false;
		
		// Clears the placeholder background so the video frames show; stop() and surfaceCreated
		// put R.drawable.none back.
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
		catch(Exception ex)
		{
			Log.e(TAG,ex.toString());
			return;
		}
		songDuration = mPlayer.getDuration(); //getDuration : 전체 재생시간
		mPlayer.seekTo(curPos);
		mPlayer.start();
		btn_play.setBackgroundResource(R.drawable.pause);
		// The PlayThread constructor sets isplaying, and replacing playThread makes any older
		// ticker stop.
		playThread = new PlayThread();
		playThread.start();
	}
	/**
	 * Reuses rPlayer through reset() when it already exists; closing the stream right after
	 * setDataSource(fd) is allowed because MediaPlayer keeps its own copy of the descriptor.
	 */
	public void playRecord()
	{
		Log.d(TAG,"paly record file====>>>>");
		if(rPlayer == null)
			rPlayer = new MediaPlayer();
		else
			rPlayer.reset();
		
		try 
		{
			FileInputStream fis = new FileInputStream(outputFile);
			FileDescriptor fd = fis.getFD();
	    	rPlayer.setDataSource(fd);
	    	fis.close();
	    	rPlayer.prepare();
	    	rPlayer.setOnCompletionListener(rComplete);
	    	
	    	Log.d(TAG,"rPlayer.getDuration=="+rPlayer.getDuration());

	    	rPlayer.start();
	    } 
		catch (Exception e) 
		{
	    	Log.e(TAG, "playRecord error"+e.toString());
	    }
	}
    /**
     * Shares the recording through a chooser; the video/3gpp type matches the THREE_GPP format
     * used by the recorder.
     */
    public void sendEmail() 
    {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("video/3gpp");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_title));
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+outputFile));
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_title)+"\n"+getString(R.string.title)+"\n"+getString(R.string.info));
        
        startActivity(Intent.createChooser(sendIntent, "Email:"));   
    }
	
    /**
     * Menu index 0 replays the recording behind a non-cancelable progress dialog, 1 shares it, 2
     * scores it and 3 closes the menu. Any other index shows a notice whose OK reopens the menu.
     * alertDialog always holds the latest menu, which case 3 dismisses.
     */
    public void showRecordMenu()
    {
    	String[] menu = getResources().getStringArray(R.array.record_menu);
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setItems(menu, new DialogInterface.OnClickListener() 
    	{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				switch(which)
				{
					case 0 :
						play_dialog = new ProgressDialog(context);
						play_dialog.setTitle(R.string.app_title);
						play_dialog.setMessage(getString(R.string.title)+"\n"+ getString(R.string.play_msg));
						play_dialog.setIndeterminate(true);
						play_dialog.setButton(getString(R.string.alert_close), new DialogInterface.OnClickListener() 
						{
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
					case 1 :
						sendEmail();
						break;
					case 2 :
						viewRecord();
						break;
					case 3 :
						alertDialog.dismiss();
						break;
					default  :
				        AlertDialog.Builder alert = new AlertDialog.Builder(context);
			    		alert.setTitle(R.string.app_title);
			    		alert.setMessage(R.string.ready_msg);
			    		alert.setNegativeButton(R.string.alert_ok, new DialogInterface.OnClickListener() 
			    		{
							@Override
							public void onClick(DialogInterface dialog, int which) 
							{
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
	 * Stops any playback first, so play() starts the song from 0. Preparing the recorder, then
	 * starting the song, then starting the recorder makes the voice line up with the music.
	 * isrecording is set only when start() returns.
	 */
	public void startRecording()
	{
		if(isplaying || ispause)
		{
			stop();
		}
		
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setMaxDuration(MAX_DURATION);
		recorder.setOutputFile(outputFile);
		
		if(recorder != null)
		{
	        try 
	        {
	            recorder.prepare();
	            play();
	            recorder.start();   // Recording is now started
	            isrecording = true;
	        } 
	        catch (IllegalStateException e) 
	        {
	            Log.e(TAG, "IllegalStateException"+ e.toString());
	        } 
	        catch (IOException e)
	        {
	        	Log.e(TAG, "IOException"+ e.toString());
	        }
	    }

	}
	
	/**
	 * Pauses and seeks to 0 rather than calling MediaPlayer.stop(), so getCurrentPosition and
	 * seekTo stay valid for the progress display.
	 */
	public void stop()
	{
		isplaying = false;
		ispause = false;
		if(mPlayer != null)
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
	
	/**
	 * The player is left unreleased so playRecord can reuse it through reset().
	 */
	public void stopPlayRecord()
	{
		if(rPlayer != null &&rPlayer.isPlaying() == true)
			rPlayer.stop();
	}
	
	/**
	 * Nulling recorder keeps onDestroy from stopping it a second time; stop() always runs too, so
	 * ending a recording also rewinds the song.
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

	//////////////////////////////////////////////////////////////////////////
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{
		Log.d(TAG,"surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		Log.d(TAG,"surfaceCreated");
		// Restores the placeholder image and draws the current position, so the bar and labels
		// show values as soon as the surface exists.
		mPreview.setBackgroundResource(R.drawable.none);
		drawProgressBar();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		Log.d(TAG,"surfaceDestroyed");
	}
	
	/**
	 * Scores the last recording, starting from 60. With r as the recording length divided by
	 * songDuration, r of at least 0.89 adds 30, r below 0.5 turns the score into 60*r, and
	 * anything between adds 30*r. Next, with s as recording bytes over song bytes (both taken from
	 * available()), s*1000 of at least 30 adds 11, and anything lower adds 110*s. Example: r 0.7
	 * gives 81, and s 0.02 adds 2.2 for 83.2, shown as 83. The result is capped at 100.
	 */
	public void viewRecord()
	{
    	float tmp_record = 60;
    	float addrecord_for_duration =  30;
    	float addrecord_for_size =  11;
    	float allowrecord_for_duration =  89;
    	float allow_minimum_record_for_duration =  50;
    	float allowrecord_for_size = 30;
		try 
		{
			FileInputStream fis = new FileInputStream(outputFile);
			FileDescriptor fd = fis.getFD();
			
			if(rPlayer != null)
				rPlayer.release();
			rPlayer = new MediaPlayer();
			rPlayer.reset();
			rPlayer.setDataSource(fd);
			float recordSize = fis.available();
			fis.close();
			rPlayer.prepare();
			int recordDuration = rPlayer.getDuration();
			
			InputStream is = getResources().openRawResource(R.raw.raw2); 
			float rawfileSize = is.available();
			is.close();
			
			// 녹음 길이 비율에 따른 점수
			float duration_record = (float)recordDuration / (float)songDuration;
			if(duration_record*100 >= allowrecord_for_duration)
				tmp_record += addrecord_for_duration;
			else if(duration_record*100 < allow_minimum_record_for_duration)
				tmp_record = tmp_record *(duration_record);
			else
				tmp_record += addrecord_for_duration * (duration_record);
			

			// 녹음 파일 크기 비율에 따른 점수
			float size_record = recordSize / rawfileSize;
			if(size_record*1000 >= allowrecord_for_size)
				tmp_record += addrecord_for_size;
			else
				tmp_record +=addrecord_for_size * (size_record*10);
			Log.d(TAG,"size_record="+size_record);
			
			if(tmp_record >100)
				tmp_record = 100;
			
	    } 
		catch (Exception e) 
		{
	    	Log.e(TAG, "viewRecord error"+e.toString());
	    }
        // Shown even when scoring threw, using whatever value the score had reached by then; the
        // (int) cast drops the fraction, and OK returns to the record menu.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
	    alert.setTitle(R.string.app_title);
	    alert.setMessage("\n당신의 점수는 '" +(int)tmp_record+"' 점 입니다.\n");
	    alert.setNegativeButton(R.string.alert_ok, new DialogInterface.OnClickListener() 
	    {
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				showRecordMenu();
			}
		});
	    alert.show();
	}
	//////////////////////////////////////////////////////////////////////////
	public class PlayThread extends Thread
	{
		/**
		 * Setting isplaying in the constructor, before start(), makes sure the loop condition
		 * already holds when run() begins.
		 */
		public PlayThread()
		{
			isplaying = true;
		}
		@Override
		public void run() 
		{
			// The loop ends once pause() or stop() clears isplaying, or once play() stores a newer
			// thread in playThread.
			while(isplaying && playThread == this)
			{
				mHandler.sendEmptyMessage(0);
				try 
				{
					// This sleep sets the 500 ms refresh rate of the progress bar and the blink
					// rate of the record button; an interrupt is only logged and the loop carries
					// on.
					Thread.sleep(500);
				} 
				catch (InterruptedException e) 
				{
					Log.e(TAG,"InterruptedException"+ e.toString());
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Sets up the banner ad view; its listeners only log, so ad events have no effect on playback
	 * or recording.
	 */
	private void initAdam()
	{
		 // Adam SDK 초기화 코드입니다.
        adView = (AdView) findViewById(R.id.adview);
        
    	// 광고 갱신 간격을 체크합니다.
    	adView.setRequestInterval(10);
    	
    	// 광고 클릭을 핸들링 할 수 있습니다.
    	adView.setOnAdClickedListener(new AdView.OnAdClickedListener() {
			@Override
			public void OnAdClicked() {
				Log.i(LOGTAG, "광고를 클릭했습니다.");
			}
		});
        
        // 광고 수신 실패 시 호출됩니다.
        adView.setOnAdFailedListener(new AdView.OnAdFailedListener() {
			@Override
			public void OnAdFailed(AdError arg0, String arg1) {
				Log.w(LOGTAG, arg1);
			}
		});
        
        // 광고 수신시 호출됩니다.
        adView.setOnAdLoadedListener(new AdView.OnAdLoadedListener() {  
			@Override
			public void OnAdLoaded() {
				Log.i(LOGTAG, "광고가 정상적으로 로딩되었습니다.");
			}
		});
        
        // 광고 전 요청 호출
        adView.setOnAdWillLoadListener(new AdView.OnAdWillLoadListener() {
			@Override
			public void OnAdWillLoad(String arg1) {
				Log.i(LOGTAG, "광고를 불러옵니다. : " + arg1);
			}
		});
        
        // 광고창 닫힘 핸들링 할 수 있습니다.
		adView.setOnAdClosedListener(new AdView.OnAdClosedListener() {
			@Override
			public void OnAdClosed() {
				Log.i(LOGTAG, "광고를 닫았습니다.");
			}
		});
        
        adView.setClientId("YOUR_ADAM_CLIENT_ID");
        // Replaces the interval of 10 set earlier, so the ad refreshes every 12 seconds.
        adView.setRequestInterval(12); // 12 seconds to reload
        
        adView.setAnimationType(AdView.AnimationType.FLIP_HORIZONTAL);
        adView.setVisibility(View.VISIBLE); // 광고를 노출시킵니다.
        
	}
}
