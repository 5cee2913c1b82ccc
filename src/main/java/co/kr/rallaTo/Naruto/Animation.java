/*
 * Menu screen with five buttons, each of which asks the interstitial ad to load and then opens one
 * of five activities. onCreate sets up the banner and the interstitial and adds this instance to a
 * shared static list. Pressing back finishes this screen and brings Animation_Main forward with an
 * extra flag, and onDestroy releases the banner.
 */
package co.kr.rallaTo.Naruto;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import net.daum.adam.publisher.AdInterstitial;
import net.daum.adam.publisher.AdView;
import net.daum.adam.publisher.impl.AdError;

public class Animation extends Activity
{
	
	private static final String LOGTAG = "BannerTypeXML1";
	/**
	 * Public and static, so it is shared by every instance and reachable from other classes; each
	 * onCreate appends the current activity.
	 */
	public static ArrayList<Activity>ActivityList =new ArrayList<Activity>();
	private AdView adView = null;
	AdInterstitial mAdInterstitial = null;
	private Button mbtn1;
	private Button mbtn2;
	private Button mbtn3;
	private Button mbtn4;
	private Button mbtn5;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);

		//광고 설정
		initAdam();
		// Must run after initAdam, because initInterstitial also registers a listener on adView
		// and would fail if adView were still null.
		initInterstitial();
		
		ActivityList.add(this);

		mbtn1 =(Button)findViewById(R.id.menu_btn1);
		mbtn1.setOnClickListener(mClickListener);
		mbtn2 =(Button)findViewById(R.id.menu_btn2);
		mbtn2.setOnClickListener(mClickListener);
		mbtn3 =(Button)findViewById(R.id.menu_btn3);
		mbtn3.setOnClickListener(mClickListener);
		mbtn4 =(Button)findViewById(R.id.menu_btn4);
		mbtn4.setOnClickListener(mClickListener);
		mbtn5 =(Button)findViewById(R.id.menu_btn5);
		mbtn5.setOnClickListener(mClickListener);
	}
	/**
	 * One listener serves all five buttons and picks the target activity by the clicked view's id.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		// Shared by every click and overwritten each time, so it holds only the most recent
		// intent.
		Intent intent =null;
		public void onClick(View v)

		{
			switch(v.getId())
			{
			case R.id.menu_btn1:
				// Loading starts before the next activity opens; it relies on mAdInterstitial
				// having been created in onCreate.
				mAdInterstitial.loadAd();

				intent = new Intent(Animation.this,Animation1.class);
				startActivity(intent);
				break;
			case R.id.menu_btn2:

				mAdInterstitial.loadAd();
				intent = new Intent(Animation.this,Animation2.class);
				startActivity(intent);
				break;
			case R.id.menu_btn3:
				mAdInterstitial.loadAd();
				intent = new Intent(Animation.this,Animation3.class);
				startActivity(intent);
				break;
			case R.id.menu_btn4:
				
				mAdInterstitial.loadAd();
				intent =new Intent(Animation.this,Animation4.class);
				startActivity(intent);
				break;
			case R.id.menu_btn5:
				
				mAdInterstitial.loadAd();
				intent =new Intent(Animation.this,Animation5.class);
				startActivity(intent);
				break;
			}
		}
	};
	/**
	 * Finishes this screen, then uses CLEAR_TOP with SINGLE_TOP so that any Animation_Main already
	 * in the back stack has the activities above it removed and gets this intent delivered to it
	 * instead of a new copy being made.
	 */
	private void close()
	{
		finish();
		Intent intent =new Intent(this,Animation_Main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("KILL_ACT", true);
		startActivity(intent);	
	}
	/**
	 * Replaces the default back behaviour with close().
	 */
	public void onBackPressed()
	{
		close();
	}
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// adView is cleared to null after it is destroyed, so this check skips a second destroy
		// call.
		if (adView != null) 
		{
			adView.destroy();
			adView = null;
		}
	}
	private void initAdam()
	{
		// The layout set in onCreate must contain this view, because every later call here
		// dereferences adView.
		adView = (AdView) findViewById(R.id.adview);

		adView.setRequestInterval(10);
		adView.setOnAdClickedListener(new AdView.OnAdClickedListener() 
		{
			public void OnAdClicked() 
			{
				Log.i(LOGTAG, "광고를 클릭했습니다.");
			}
		});

		adView.setOnAdFailedListener(new AdView.OnAdFailedListener() 
		{
			public void OnAdFailed(AdError error, String errorMsg) 
			{
				Log.w(LOGTAG, errorMsg);
			}
		});

		adView.setOnAdLoadedListener(new AdView.OnAdLoadedListener() 
		{
			public void OnAdLoaded() 
			{
				Log.i(LOGTAG, "광고가 정상적으로 로딩되었습니다.");
			}
		});

		adView.setOnAdWillLoadListener(new AdView.OnAdWillLoadListener() 
		{
			public void OnAdWillLoad(String url) 
			{
				Log.i(LOGTAG, "광고를 불러옵니다. : " + url);
			}
		});

		adView.setOnAdClosedListener(new AdView.OnAdClosedListener() 
		{
			public void OnAdClosed() 
			{
				Log.i(LOGTAG, "광고를 닫았습니다.");
			}
		});
		adView.setClientId("YOUR_BANNER_CLIENT_ID");
		adView.setRequestInterval(12);
		adView.setAnimationType(AdView.AnimationType.FLIP_HORIZONTAL);
		adView.setVisibility(View.VISIBLE);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);

	}

	/**
	 * Creates the interstitial and attaches its load and failure listeners; its failure callback
	 * does nothing.
	 */
	public void initInterstitial() 
	{
		// 전면 광고 모듈을 생성합니다.
		mAdInterstitial = new AdInterstitial(this);
		mAdInterstitial.setClientId("YOUR_INTERSTITIAL_CLIENT_ID");

		mAdInterstitial.setOnAdLoadedListener(new AdView.OnAdLoadedListener() {

			public void OnAdLoaded() {
				Log.i( "InterstitialTab","광고가 로딩되었습니다.");
			}
		});

		mAdInterstitial.setOnAdFailedListener(new AdView.OnAdFailedListener() {

			public void OnAdFailed(AdError error, String errorMsg) {
			}
		});
		adView.setOnAdClosedListener(new AdView.OnAdClosedListener() {
			public void OnAdClosed() {
				Log.i(LOGTAG, "광고를 닫았습니다.");
			}
		});
	}

}
