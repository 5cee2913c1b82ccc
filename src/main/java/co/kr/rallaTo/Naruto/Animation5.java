/*
 * Plays a bundled media track onto a SurfaceView with play, pause and stop buttons, a seek bar and
 * time labels, plays a tambourine sample when the surface is touched, and records the microphone
 * to a file while the track plays. The flags isplaying, ispause and isrecording are shared by the
 * click handlers, the MediaPlayer callbacks and a background PlayThread. PlayThread posts message
 * 0 to mHandler every 500 ms, so progress updates happen on the UI thread. When the track ends
 * during a recording, a menu offers to play back, share or score the recording. Scoring compares
 * the recording's duration and size with the bundled track.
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

public class Animation5 extends Activity implements SurfaceHolder.Callback {

	private AdView adView = null;

	AdInterstitial mAdInterstitial = null;

	private static final String LOGTAG = "BannerTypeXML1";


	private int msound;
	private String outputFile;

	/**
	 * Cap passed to setMaxDuration: 30*1000*10 = 300,000 ms, which is five minutes.
	 */
	private final static int MAX_DURATION = 30*1000*10;

	private static final String TAG = "EARLY_DEBUG";
	private Context context;
	private TextView tv_song_title;
	private TextView tv_curTime;
	private TextView tv_allTime;
	private SeekBar seekbar;
	private Button btn_play;
	private Button btn_stop;
	private Button btn_word;
	private Button btn_tambourine;
	private Button btn_record;
	private Button banner;

	private MediaRecorder recorder;
	private SurfaceView mPreview;
	private SurfaceHolder mHolder;
	/**
	 * On ACTION_DOWN the loaded sample plays once at full volume on both channels, with no loop
	 * and normal rate. Returning false leaves the event unconsumed.
	 */
	View.OnTouchListener mTouchListener = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				if(istambourine){
					mSoundPool.play(msound, 1, 1, 1, 0, 1);
				}
				break;
			}

			return false;
		}

	};
	/**
	 * Play toggles between play() and pause(). Stop ends playback if it is playing or paused, and
	 * also ends an active recording. Record toggles between startRecording() and stopRecording().
	 */
	View.OnClickListener mClickListener = new	View.OnClickListener() {
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.btn_play:
				if(!isplaying)
					play();
				else
					pause();
				break;
			case R.id.btn_stop:
				if(isplaying || ispause)
					stop();
				if(isrecording)
					stopRecording();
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
	private SoundPool mSoundPool;
	private MediaPlayer mPlayer;
	private MediaPlayer rPlayer;
	private Uri uri;
	/**
	 * Volatile because PlayThread polls it from a background thread to decide when to exit its
	 * loop.
	 */
	private volatile boolean isplaying;
	private boolean isrecording;
	private boolean isrecording_btn;
	private boolean ispause;
	private boolean istambourine;
	private int songDuration;
	private int curPos;
	private AlertDialog alertDialog;
	private ProgressDialog play_dialog;

	/**
	 * Message 0 comes from PlayThread ticks; while recording, each tick swaps the record button
	 * image, so it blinks with a 1 s period. Messages 1 and 2 both stop playback of the recording
	 * and close play_dialog, and only 1 reopens the menu. Both need play_dialog to exist, and it
	 * is created in menu option 0 before playback starts.
	 */
	public Handler mHandler = new Handler(){

		public void handleMessage(Message msg){
			switch(msg.what){
			case 0:
				drawProgressBar();
				if(isrecording){
					if(isrecording_btn)
					{
						btn_record.setBackgroundResource(R.drawable.record);
						isrecording_btn=false;
					}
					else
					{
						btn_record.setBackgroundResource(R.drawable.recording);
						isrecording_btn=true;
					}
				}
				break;
			case 1:
				stopPlayRecord();

				if(play_dialog.isShowing())
					play_dialog.dismiss();
				showRecordMenu();
				break;
			case 2:
				stopPlayRecord();

				if(play_dialog.isShowing())
					play_dialog.dismiss();
				break;
			}
		}
	};

	private SeekBar.OnSeekBarChangeListener listenGenerator = new SeekBar.OnSeekBarChangeListener(){

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

		}

		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		// Only the end of a drag acts. Progress is in milliseconds because init() sets the max to
		// songDuration, and curPos is kept so that a later play() resumes from this point.
		public void onStopTrackingTouch(SeekBar seekBar) {
			curPos = seekBar.getProgress();

			mPlayer.seekTo(curPos);
		}

	};

	/**
	 * If the track ends during a recording, the recording stops and the post-recording menu opens.
	 * Otherwise the player rewinds to the start.
	 */
	MediaPlayer.OnCompletionListener mComplete = new MediaPlayer.OnCompletionListener(){
		public void onCompletion(MediaPlayer mp) {

			Log.d(TAG,"onCompletion>>>>") ;
			if(isrecording)
			{
				stopRecording();
				showRecordMenu();
			}
			else
			{
				stop();
			}}

	};
	/**
	 * Each play() replaces this field, and an older thread leaves its loop once playThread no
	 * longer refers to it.
	 */
	private volatile PlayThread playThread;

	MediaPlayer.OnCompletionListener rComplete = new MediaPlayer.OnCompletionListener(){
		public void onCompletion(MediaPlayer mp) {
			mHandler.sendEmptyMessage(1);
		}
	};
	/**
	 * init() rebuilds the flags, the sound pool and a fresh prepared player. Returning false means
	 * MediaPlayer will also call the completion listener.
	 */
	MediaPlayer.OnErrorListener mError = new MediaPlayer.OnErrorListener(){
		public boolean onError(MediaPlayer mp, int what, int extra) {
			Log.d(TAG,"onError:what"+what+"extra="+extra);
			init();
			return false;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.TRANSPARENT);

		setContentView(R.layout.intro);


		initAdam();


		context = this;
		seekbar = (SeekBar)findViewById(R.id.seekbar);
		tv_curTime = (TextView)findViewById(R.id.tv_nowtime);
		tv_allTime = (TextView)findViewById(R.id.tv_alltime);

		tv_song_title = (TextView)findViewById(R.id.tv_song_title);
		tv_song_title.setText("GO!!! (4기 오프닝)");


		mPreview = (SurfaceView) findViewById(R.id.videoview);
		mPreview.setOnTouchListener(mTouchListener);
		mHolder = mPreview.getHolder();
		mHolder.addCallback(this);
		// Push-buffer surfaces are what older Android versions need for a MediaPlayer to render
		// into a SurfaceView.
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		btn_play =(Button)findViewById(R.id.btn_play);
		btn_play.setOnClickListener(mClickListener);

		btn_stop =(Button)findViewById(R.id.btn_stop);
		btn_stop.setOnClickListener(mClickListener);

		btn_record =(Button)findViewById(R.id.btn_record);
		btn_record.setOnClickListener(mClickListener);
		// Every recording overwrites this one file, and playRecord, sendEmail and viewRecord all
		// read it.
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Naruto_record.3gp";

		// Called last because it sets the max and listener of the seek bar found above.
		init();

	}

	/**
	 * Formats milliseconds as zero-padded "MM : SS". For example, curPos 75,000 gives 1 minute 15
	 * seconds, shown as "01 : 15", and minutes above 99 print in full.
	 */
	private void setTime() {
		String strcurrTime ="";
		String strallTime="";

		int tmpM = curPos/1000/60;
		int tmpS = curPos/1000%60;


		if(tmpM < 10 ){ strcurrTime ="0"+ Integer.toString(tmpM)+" : ";}
		else strcurrTime = Integer.toString(tmpM)+" : ";
		if(tmpS < 10){strcurrTime += "0" + Integer.toString(tmpS);}
		else	strcurrTime += Integer.toString(tmpS);
		tmpM = songDuration/1000/60;
		tmpS = songDuration/1000%60;
		if(tmpM < 10 ){strallTime ="0"+Integer.toString(tmpM)+" : ";}
		else strallTime = Integer.toString(tmpM)+" : ";
		if(tmpS < 10){strallTime += "0" +Integer.toString(tmpS);}
		else	strallTime += Integer.toString(tmpS);

		tv_curTime.setText(strcurrTime);
		tv_allTime.setText(strallTime);
	}

	public void drawProgressBarOnStop() {
		Calc();
		// The bar is forced to 0 while the labels show the value Calc() read; after stop() has
		// rewound the player, that value is usually 0 too.
		seekbar.setProgress(0);
		setTime();
	}

	public void drawProgressBar() {
		Calc();
		seekbar.setProgress(curPos);
		setTime();
	}
	/**
	 * If the player throws, curPos keeps its previous value; with no player it becomes 0.
	 */
	public void Calc() {
		if(mPlayer !=null){
			try{
				curPos=mPlayer.getCurrentPosition(); //현재 음악의 position을 얻는다.
			}catch(Exception e){
				Log.e(TAG,e.toString());
			}
		}
		else curPos=0;
	}

	/**
	 * Concatenates every TEXT event of the word XML resource with no separators. A parse error
	 * ends the loop and returns the text gathered so far.
	 */
	public String getWord() {
		StringBuffer stringBuffer = new StringBuffer();
		XmlResourceParser xpp = context.getResources().getXml(R.xml.word);
		try{
			xpp.next();
			int eventType = xpp.getEventType();
			while(eventType !=XmlPullParser.END_DOCUMENT){
				if(eventType == XmlPullParser.TEXT){
					stringBuffer.append(xpp.getText());
				}

				eventType = xpp.next();
			}
		}catch(Exception e){

		}
		return stringBuffer.toString();


	}



	/**
	 * Resets all flags and position, and rebuilds the sound pool with one stream, releasing the
	 * old pool first. It then prepares a player for the bundled track only to read its duration
	 * for the seek bar.
	 */
	public void init()
	{
		isplaying=false;
		isrecording=false;
		isrecording_btn=false;
		istambourine = true;
		ispause = false;
		curPos =0;
		if(mSoundPool != null)
			mSoundPool.release();
		mSoundPool = new SoundPool(1,AudioManager.STREAM_MUSIC,0);
		msound = mSoundPool.load(context,R.raw.tambourine,1);
		uri = Uri.parse("android.resource://" + context.getPackageName()+"/"+R.raw.raw5);
		try{

			mPlayer = new MediaPlayer();
			mPlayer.reset();
			mPlayer.setDataSource(context,uri);
			mPlayer.prepare();

			songDuration = mPlayer.getDuration();
			seekbar.setMax(songDuration);

			seekbar.setOnSeekBarChangeListener(listenGenerator);
		}catch(Exception e){
			Log.e(TAG,e.toString());
		}

	}

	@Override
	protected void onDestroy()
	{
		Log.d(TAG,"onDestroy=====>");
		isplaying = false;

		if (rPlayer !=null)
		{
			Log.d(TAG,"rPlayer.stop=====>");
			rPlayer.stop();
			rPlayer.release();
		}

		// A non-null recorder means a recording is still running, because stopRecording() sets it
		// to null.
		if(recorder != null)
		{

			recorder.stop();
			recorder.release();

		}
		if(mPlayer !=null)
		{
			Log.d(TAG,"mPlayer.stop=====>");
			mPlayer.stop();
			mPlayer.release();
		}

		mSoundPool.release();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Log.d(TAG,"onPause=====>");
		super.onPause();
		// pause() also ends any recording in progress. Message 2 stops recording playback without
		// reopening the menu.
		if(isplaying)
		{
			pause();
		}
		if(rPlayer != null && rPlayer.isPlaying() )
			mHandler.sendEmptyMessage(2);

	}
	@Override
	protected void onResume() {
		Log.d(TAG,"onResume=====>");
		Log.d(TAG,"ispause"+ispause);

		super.onResume();

	}
	@Override
	protected void onStart() {
		Log.d(TAG,"onStart=====>");

		super.onStart();

	}

	public void pause() {
		// Clearing isplaying ends the PlayThread loop.
		isplaying = false;
		ispause = true;
		if(mPlayer != null){
			if(mPlayer.isPlaying())
				mPlayer.pause();
		}
		btn_play.setBackgroundResource(R.drawable.play);
		if(isrecording)
		{
			stopRecording();
		}
	}

	/**
	 * Resets and re-prepares the player on every call, so a resume depends on the later seek to
	 * curPos. If preparing fails, it returns with isplaying still false and starts no progress
	 * thread.
	 */
	public void play() {
		if(mPlayer == null){
			mPlayer = new MediaPlayer();
		}
		if(ispause){
			ispause = false;
		}
		// A background drawable on a SurfaceView covers the video; stop() and surfaceCreated() put
		// one back.
		mPreview.setBackgroundDrawable(null);
		try{

			mPlayer.reset();
			mPlayer.setDataSource(context,uri);
			mPlayer.setScreenOnWhilePlaying(true);
			mPlayer.setDisplay(mHolder);
			mPlayer.setOnCompletionListener(mComplete);
			mPlayer.setOnErrorListener(mError);
			mPlayer.prepare();
		}catch(Exception e){
			Log.e(TAG,e.toString());
			return;
		}
		// This runs only once prepare() succeeded. The seek makes a resume after pause() continue
		// from the position Calc() last stored.
		songDuration = mPlayer.getDuration();
		mPlayer.seekTo(curPos);
		mPlayer.start();
		btn_play.setBackgroundResource(R.drawable.pause);
		// The PlayThread constructor sets isplaying to true before the thread starts running.
		playThread = new PlayThread();
		playThread.start();
	}




	/**
	 * Reuses rPlayer after a reset if one exists, and plays the recorded file by its descriptor.
	 * On completion, message 1 closes the dialog and reopens the menu. Errors are only logged,
	 * which leaves the dialog open until Close is pressed.
	 */
	public void playRecord()
	{
		Log.d(TAG,"paly record file====>>>>");
		if(rPlayer == null){
			rPlayer = new MediaPlayer();
		}else
		{
			rPlayer.reset();
		}
		try {
			FileInputStream fis = new FileInputStream(outputFile);
			FileDescriptor fd = fis.getFD();
			rPlayer.setDataSource(fd);
			fis.close();
			rPlayer.prepare();
			rPlayer.setOnCompletionListener(rComplete);
			Log.d(TAG,"rPlayer.getDuration=="+rPlayer.getDuration());
			rPlayer.start();
		} catch (Exception e) {
			Log.e(TAG,"playRecord error"+e.toString());

		}
	}

	/**
	 * Opens a share chooser with the recording attached as a file URI and typed as 3GPP video.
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
	 * Menu items 0 to 3 come from the string array. Any other index shows a not-ready message
	 * whose OK button reopens this menu. The dialog is kept in alertDialog so that option 3 can
	 * dismiss it.
	 */
	public void showRecordMenu()
	{
		String[] menu = getResources().getStringArray(R.array.record_menu);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setItems(menu, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				switch (which) {
				case 0:	{// listen record file
					play_dialog = new ProgressDialog(context);
					play_dialog.setTitle(R.string.app_title);
					play_dialog.setMessage(getString(R.string.title)+"\n"+getString(R.string.play_msg));
					play_dialog.setIndeterminate(true);
					play_dialog.setButton(getString(R.string.alert_close),
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							mHandler.sendEmptyMessage(1); }
					});
					// Not cancelable, so the Close button is the only way out; it sends message 1,
					// which also reopens the menu.
					play_dialog.setCancelable(false);
					play_dialog.show();
					playRecord();
				}
				break;
				case 1:{ // send email
					sendEmail();

				}
				break;
				case 2: // view record
					viewRecord();
					break;
				case 3: // cancel
					alertDialog.dismiss();
					break;
				default:{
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
			}


		});

		alertDialog = builder.create();
		alertDialog.show();

	}
	/**
	 * Stops current playback first, then prepares the recorder, starts the track and starts the
	 * microphone in that order, so the recording begins with the track. If prepare() throws, the
	 * track is not started and isrecording stays false.
	 */
	public void startRecording()
	{

		if(isplaying || ispause)
			stop();

		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setMaxDuration(MAX_DURATION);
		recorder.setOutputFile(outputFile);
		if (recorder != null) {
			try {
				recorder.prepare();
				play();
				recorder.start();
				isrecording = true;
			} catch (IllegalStateException e) {
				Log.e(TAG,"IllegalStateException"+e.toString());
			} catch (IOException e) {
				Log.e(TAG,"IOException"+e.toString());
			}


		}

	}
	/**
	 * Pauses and rewinds instead of calling MediaPlayer.stop(), and it leaves the recording state
	 * alone.
	 */
	public void stop() {
		isplaying = false;
		ispause = false;
		if(mPlayer != null){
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
		if (rPlayer !=null && rPlayer.isPlaying())
			rPlayer.stop();
	}
	/**
	 * Setting recorder to null stops onDestroy from stopping it again. The button image is reset
	 * because the blinking may have left the recording image showing.
	 */
	public void stopRecording()
	{

		if (recorder != null) {
			recorder.stop();
			recorder.release();
			recorder = null;
		}
		stop();
		isrecording=false;
		btn_record.setBackgroundResource(R.drawable.record);
	}


	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.d(TAG,"surfaceChanged");

	}
	/**
	 * Shows the placeholder background and fills the time labels, giving the position and the
	 * total length before playback starts.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG,"surfaceCreated");

		mPreview.setBackgroundResource(R.drawable.none);
		drawProgressBar();
	}
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG,"surfaceDestroyed");

	}

	/**
	 * Each pass posts message 0 and sleeps 500 ms, so progress refreshes about twice a second
	 * while isplaying is true and this is the current thread.
	 */
	public class PlayThread extends Thread{
		public PlayThread(){
			isplaying = true;
		}

		public void run() {
			while(isplaying && playThread == this){
				mHandler.sendEmptyMessage(0);

				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					Log.e(TAG,"InterruptedException"+e.toString());
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * The score starts at 60. With r = recording length / track length, r of at least 0.89 adds
	 * 30, r below 0.5 multiplies the score by r, and otherwise 30*r is added. With s = recording
	 * bytes / track bytes, s of at least 0.03 adds 11, and otherwise 110*s is added. For example,
	 * r=0.7 and s=0.01 give 60+21+1.1 = 82.1, shown as 82. Full values give 101, which is capped
	 * at 100.
	 */
	public void viewRecord() {
		float addrecord_for_duration= 30;
		float addrecord_for_size = 11;
		float allowrecord_for_duration = 89;
		float allow_minimum_record_for_duration = 50;
		float allowrecord_for_size = 30;
		float tmp_record = 60;

		try{
			FileInputStream fis = new FileInputStream(outputFile);
			FileDescriptor fd = fis.getFD();
			if(rPlayer != null)
				rPlayer.release();
			rPlayer = new MediaPlayer();
			rPlayer.reset();
			rPlayer.setDataSource(fd);

			float recordSize= fis.available(); //recored file size
			fis.close();

			rPlayer.prepare();

			int recordDuration = rPlayer.getDuration();

			InputStream is= getResources().openRawResource(R.raw.raw5); 	//origin file
			float rawfileSize = is.available();
			is.close();


			float duration_record = (float)recordDuration/(float)songDuration;
			if(duration_record*100>= (allowrecord_for_duration))
				tmp_record += addrecord_for_duration;
			else if(duration_record *100< allow_minimum_record_for_duration)
				tmp_record *= duration_record;
			else
				tmp_record += addrecord_for_duration*duration_record;

			float size_record = recordSize/rawfileSize;
			if(size_record*1000>= allowrecord_for_size)
				tmp_record += addrecord_for_size;
			else
				tmp_record+=(10*size_record)*addrecord_for_size;
			Log.d(TAG,"size_record="+size_record);




			if(tmp_record >100) tmp_record = 100;

		}catch(Exception e){
			Log.e(TAG,"viewRecord error"+e.toString());
		}
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(R.string.app_title);
		// The score is truncated to an int for display, and OK reopens the record menu.
		alert.setMessage("\n당신의 점수는 '" +(int)tmp_record+"' 점 입니다.\n");
		alert.setNegativeButton(R.string.alert_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) { showRecordMenu();} });
		alert.show();
	}

	/**
	 * Sets up the banner ad view; its listeners only log. The request interval is set twice, and
	 * the later value of 12 is the one that applies.
	 */
	private void initAdam(){



		adView = (AdView)findViewById(R.id.adview);
		adView.setRequestInterval(10);

		// [ADAM_EXAMPLE] 이벤트 리스너 설정
		adView.setOnAdClickedListener(new AdView.OnAdClickedListener() {
			public void OnAdClicked() {
				Log.i(LOGTAG,"광고를 클릭했습니다.");
			}
		});
		adView.setOnAdFailedListener(new AdView.OnAdFailedListener() {
			public void OnAdFailed(AdError error, String message) {
				Log.w(LOGTAG,message);
			}
		});
		adView.setOnAdLoadedListener(new AdView.OnAdLoadedListener() {
			public void OnAdLoaded() {
				Log.i(LOGTAG,"광고가 정상적으로 로딩되었습니다.");
			}
		});
		adView.setOnAdWillLoadListener(new AdView.OnAdWillLoadListener() {
			public void OnAdWillLoad(String url) {
				Log.i(LOGTAG,"광고를 불러옵니다. : "+url);
			}
		});
		adView.setOnAdClosedListener(new AdView.OnAdClosedListener() {
			public void OnAdClosed() {
				Log.i(LOGTAG,"광고를 닫았습니다.");
			}
		});

		adView.setClientId("YOUR_ADAM_CLIENT_ID");
		adView.setRequestInterval(12);
		adView.setAnimationType(AdView.AnimationType.FLIP_HORIZONTAL);
		adView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
	}


}
