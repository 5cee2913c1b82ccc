/*
 * Shows the main layout, then starts a background thread that waits one second and opens the
 * Animation activity once. That thread shares a volatile state flag with onDestroy, which sets it
 * to done so that a launch still pending is skipped. When the activity gets a new intent whose
 * KILL_ACT extra is true, close finishes it and calls restartPackage for this package. Below SDK 8
 * that call is made at once; otherwise a separate thread waits until the process has dropped to
 * the background.
 */
package co.kr.rallaTo.Naruto;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.List;

public class Animation_Main extends Activity {
  private Context context;
  
	  ProgressThread progressThread;
	    ProgressDialog progressDialog;
	    
	    static final int PROGRESS_DIALOG = 0;
	    
	    /** Called when the activity is first created. */
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.main);
    
    progressThread = new ProgressThread();
    progressThread.start();
			      
	    }
	    @Override
		protected void onNewIntent(Intent intent) {

			super.onNewIntent(intent);

			// The extra defaults to false, so an intent without KILL_ACT leaves the activity
			// running.
			boolean isKill = intent.getBooleanExtra("KILL_ACT", false);
			if (isKill) {
				close();

			}

		}
		
		private void close() {

			finish();

			// Build.VERSION.SDK is a string, so it is parsed to an int before the version test.
			if (Integer.parseInt(Build.VERSION.SDK) < 8) {
				ActivityManager actMng = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
				actMng.restartPackage(getPackageName());
			} else {
				// Keeps polling until the process drops to the background, then kills the package
				Thread killProcessThread = new Thread(new Runnable() {

					@Override
					public void run() {
						ActivityManager actMng = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
						String strProcessName = getApplicationInfo().processName;

						// The loop has no exit condition, so each pass rescans the running
						// processes for this app's process name.
						while (true) {
							List<RunningAppProcessInfo> list = actMng
									.getRunningAppProcesses();

							for (RunningAppProcessInfo rap : list) {
								if (rap.processName.equals(strProcessName)) {
									// Larger importance values mean less visible, so this holds
									// once the process is at background level or lower.
									if (rap.importance >= RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
										actMng.restartPackage(getPackageName());

									}
									// Yields after a match before the next scan, and the break
									// skips the remaining entries in the list.
									Thread.yield();
									break;
								}
							}

						}
					}
				}, "Process Killer");

				killProcessThread.start();

			}

		}
	    @Override
	    protected void onDestroy() {
	        // Stop the thread (or we'll have a leak)
	        if (progressThread != null) {
	            progressThread.setState(ProgressThread.STATE_DONE);
	        }
	        super.onDestroy();
	    }
	    
	    private class ProgressThread extends Thread {
	        // Class constants defining state of the thread
	        final static int STATE_RUNNING = 1;
	        final static int STATE_DONE = 0;
	        
	        // Set when the thread is made, so a setState call made before the thread starts holds.
	        volatile int mState = STATE_RUNNING;
	       
	        
	        @Override
	        public void run() {  
	            // Waits one second, then opens the animation screen, unless onDestroy stopped it
	 
	            while (mState == STATE_RUNNING) {           
	               
	                try {
	                    Thread.sleep(1000);
	                } catch (InterruptedException e) {
	                    e.printStackTrace();
	                }
	                // Checking again after the sleep means a stop set by onDestroy during the wait
	                // cancels the launch.
	                if (mState == STATE_DONE) {
	                    break;
	                }
	                
	                // Marking the thread done before starting the activity ends the while loop
	                // after a single launch.
	                setState(STATE_DONE);
	                Intent i1 = new Intent(Animation_Main.this, co.kr.rallaTo.Naruto.Animation.class);
	                startActivity(i1);
	                
	            }
	        }
	         
	        public void setState(int state) {
	            mState = state;
	        }
	    };
}
