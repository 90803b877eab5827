/*
 * Shows one entry of the list shared through Observable, picked by the "index" intent extra, along
 * with banner and interstitial ads, copy and share actions, and paging to neighbouring entries.
 * Paging starts a fresh instance with the new index and finishes this one, so each instance shows
 * a single entry. Past the last loaded entry, getMore reads the next page from DbAdapter on a
 * worker thread, appends it to the shared list on the UI thread and notifies observers. The
 * loading flag decides whether onDestroy or the getMore callback releases the adapter. On destroy
 * the instance reports its current index back through Observable.
 */
package com.bralevio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.android.ads.DomobAdEventListener;
import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobAdView;
import cn.domob.android.ads.DomobInterstitialAd;
import cn.domob.android.ads.DomobInterstitialAdListener;

import com.bralevio.bean.Detail;
import com.bralevio.db.DbAdapter;
import com.bralevio.observer.Observable;
import com.bralevio.qlwangming.R;
import com.bralevio.universal.Constant;
import com.bralevio.universal.ToastId;
import com.bralevio.utils.ActivityManager;
import com.bralevio.utils.ToastUtil;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.view.ActionBarView;

import java.util.List;

public class DetailActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton pre, next;
	private Button back, right;
	private TextView title;
	private TextView head_title;
	private TextView content;
	/**
	 * The entry on screen, taken from mJokes at currentIndex in onCreate and reused by both share
	 * paths.
	 */
	private Detail joke;
	/**
	 * Position in the shared list, taken from the "index" extra with a default of 0, and passed to
	 * notifyIndex on destroy.
	 */
	private int currentIndex;
	/**
	 * The same list object Observable holds, so pages appended here are visible to anything else
	 * reading Observable's jokes.
	 */
	private List<Detail> mJokes;
	private DbAdapter mDbAdapter;
	private LinearLayout content_layout;
	/**
	 * The "flag" extra, false by default; pages opened through pre and next never set it.
	 */
	private boolean flag;
	DomobAdView mAdviewFlexibleAdView;
	DomobAdView mAdview320x50;
	RelativeLayout mTopContainer;
	RelativeLayout mBottomContainer;
	DomobInterstitialAd mInterstitialAd;
	/**
	 * Limits the interstitial to one display per instance; the ready callback and the delayed
	 * check both test and set it.
	 */
	private boolean hasShow = false;
	/**
	 * True from getMore until its page is added. Only the UI thread reads and writes it.
	 */
	private boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_joke);
		currentIndex = getIntent().getIntExtra("index", 0);
		flag = getIntent().getBooleanExtra("flag", false);

		// 初始化
		initView();
		mJokes = Observable.getInstance().jokes;
		mDbAdapter = new DbAdapter(this);

		// 设置内容
		joke = mJokes.get(currentIndex);
		title.setText(joke.getName());
		head_title.setText(joke.getName());
		content.setText(Html.fromHtml(joke.getContent()));
		addDomb();

		setShareContent();
		// 延时显示左右翻页键
		content.postDelayed(new Runnable() {

			@Override
			public void run() {
				pre.setVisibility(View.VISIBLE);
				next.setVisibility(View.VISIBLE);
			}
		}, 500);

	}

	/**
	 * 设置分享内容
	 */
	private void setShareContent() {
		// Html.fromHtml followed by toString drops the markup, so the share text is plain.
		String shareContent = Html.fromHtml(joke.getContent()).toString();
		UMSocialService mController = UMServiceFactory.getUMSocialService(
				"com.umeng.share", RequestType.SOCIAL);
		mController.setShareContent(shareContent);

		// The action bar is keyed by the index as a string, for example 7 becomes "7".
		setActionBar(currentIndex);

	}

	private void initView() {

		pre = (ImageButton) findViewById(R.id.pre);
		next = (ImageButton) findViewById(R.id.next);
		back = (Button) findViewById(R.id.back);
		right = (Button) findViewById(R.id.right);
		title = (TextView) findViewById(R.id.title);
		head_title = (TextView) findViewById(R.id.head_title);
		content = (TextView) findViewById(R.id.content);
		content_layout = (LinearLayout) findViewById(R.id.content_layout);
		mTopContainer = (RelativeLayout) findViewById(R.id.topbanner);
		mBottomContainer = (RelativeLayout) findViewById(R.id.bottombanner);
		back.setVisibility(View.VISIBLE);
		pre.setOnClickListener(this);
		next.setOnClickListener(this);
		back.setOnClickListener(this);
		right.setOnClickListener(this);
		right.setVisibility(View.VISIBLE);
		right.setBackgroundResource(R.drawable.share);

		final String[] mItems = new String[] { "复制", "取消" };
		// A long press offers two items; only "复制" (copy, which = 0) acts, and every choice
		// dismisses the dialog.
		content_layout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(DetailActivity.this);
				builder.setTitle("列表选择框");
				builder.setItems(mItems, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							// The copied text is the title, a blank line, then the body, trimmed
							// at both ends.
							c.setText((head_title.getText() + "\n\n" + content
									.getText()).toString().trim());
							String text = c.getText().toString().trim();
							Log.d("detail_copy", text);
							ToastUtil.toastLong(DetailActivity.this, "文本已复制到剪切板", ToastId.COPY);
							break;

						default:
							break;
						}
						dialog.dismiss();
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
				// Returning false reports the long press as not consumed.
				return false;
			}
		});
	}

	private void setActionBar(int id) {

		ViewGroup actionBarLayout = (ViewGroup) findViewById(R.id.root);
		ActionBarView mActionBarView = new ActionBarView(this, id + "");
		ViewGroup.LayoutParams actionBarLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mActionBarView.setLayoutParams(actionBarLayoutParams);
		// Each call adds another view to root; here it runs once per instance, through
		// setShareContent.
		actionBarLayout.addView(mActionBarView);
	}

	@Override
	public void onClick(View v) {
		// No "flag" extra is added, so the new page falls back to the every-fifth-entry
		// interstitial rule.
		Intent intent = new Intent(DetailActivity.this, DetailActivity.class);
		switch (v.getId()) {
		case R.id.pre:
			if (currentIndex > 0) {
				currentIndex--;
				intent.putExtra("index", currentIndex);
				startActivity(intent);
				// overridePendingTransition has to come right after startActivity so it applies to
				// this transition.
				animationForOld();
				finish();
			} else {
				ToastUtil.toastLong(this, "已经是第一条了...", ToastId.PRE);
			}
			break;
		case R.id.next:
			if (currentIndex < mJokes.size() - 1) {
				currentIndex++;
				intent.putExtra("index", currentIndex);
				startActivity(intent);
				animationForNew();
				finish();
			} else {
				// No page is opened here; once the new page has arrived, the user must tap next
				// again.
				getMore();
				ToastUtil.toastLong(this, "正在为您加载更多...", ToastId.NEXT);
			}
			break;
		case R.id.back:
			// Back does not simply finish; it hands off to popAllActivityExceptOne with
			// ListActivity.
			ActivityManager.getScreenManager().popAllActivityExceptOne(
					ListActivity.class);
			break;
		case R.id.right:
			// The share text is set again before opening because the controller is looked up by
			// the shared key "com.umeng.share".
			String shareContent = Html.fromHtml(joke.getContent()).toString();
			UMSocialService mController = UMServiceFactory.getUMSocialService(
					"com.umeng.share", RequestType.SOCIAL);
			mController.setShareContent(shareContent);
			mController.openShare(DetailActivity.this, false);
			break;
		}
	}

	/**
	 * Loads the next page off the UI thread. With 50 entries loaded it calls getJokes(50, 25). An
	 * empty or null result only shows a toast. While a page is read, further calls do nothing.
	 */
	public void getMore() {
		if (loading) {
			return;
		}
		loading = true;
		new Thread() {
			@Override
			public void run() {
				// The offset is mJokes.size() at the moment the worker runs, so each page
				// continues from the current end of the list.
				final List<Detail> jokes = mDbAdapter.getJokes(mJokes.size(), Constant.length);
				// The page is added on the UI thread, where the list's adapter reads it.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The flag is cleared before the page is appended, so a tap that arrives
						// later starts a new read.
						loading = false;
						// If the activity is finishing, onDestroy skipped the release because
						// loading was still true, so the release happens here; the toast and the
						// append still run afterwards.
						if (isFinishing()) {
							mDbAdapter.release();
						}
						if (jokes == null || jokes.isEmpty()) {
							ToastUtil.toastLong(DetailActivity.this,
									"已经没有更多数据...", ToastId.MORE);
						} else {
							mJokes.addAll(jokes);
							Observable.getInstance().notifyUI();
						}
					}
				});

			}
		}.start();
	}

	// 滑动动画
	public void animationForNew() {
		overridePendingTransition(R.anim.main_translatex100to0,
				R.anim.main_translatex0tof100);
	}

	public void animationForOld() {
		overridePendingTransition(R.anim.main_translatexf100to0,
				R.anim.main_translatex0to100);
	}

	private void addDomb() {

		// With flag set, a full-screen interstitial is used; otherwise only every fifth entry gets
		// one, e.g. currentIndex 4 gives (4 + 1) % 5 == 0, while index 3 gets none.
		if (flag) {
			mInterstitialAd = new DomobInterstitialAd(this,
					"YOUR_DOMOB_PUBLISHER_ID", "YOUR_DOMOB_INTERSTITIAL_PLACEMENT_ID",
					DomobInterstitialAd.INTERSITIAL_SIZE_FULL_SCREEN);
		} else {
			if ((currentIndex + 1) % 5 == 0) {
				mInterstitialAd = new DomobInterstitialAd(this,
						"YOUR_DOMOB_PUBLISHER_ID", "YOUR_DOMOB_INTERSTITIAL_PLACEMENT_ID",
						"300x250");
			}
		}
		if (mInterstitialAd != null) {
			mInterstitialAd
					.setInterstitialAdListener(new DomobInterstitialAdListener() {
						@Override
						public void onInterstitialAdReady() {
							// A late ready callback shows nothing once this page is finishing or
							// has already shown its ad.
							if (!hasShow && !isFinishing()) {
								mInterstitialAd.showInterstitialAd(DetailActivity.this);
								hasShow = true;
							}
						}

						@Override
						public void onLandingPageOpen() {
							Log.i("DomobSDKDemo", "onLandingPageOpen");
						}

						@Override
						public void onLandingPageClose() {
							Log.i("DomobSDKDemo", "onLandingPageClose");
						}

						@Override
						public void onInterstitialAdPresent() {
							Log.i("DomobSDKDemo", "onInterstitialAdPresent");
						}

						@Override
						public void onInterstitialAdDismiss() {
							// After a dismissal the ad is loaded again, but hasShow stops this
							// instance from showing it a second time.
							mInterstitialAd.loadInterstitialAd();
							Log.i("DomobSDKDemo", "onInterstitialAdDismiss");
						}

						@Override
						public void onInterstitialAdFailed(
								DomobAdManager.ErrorCode errorCode) {
							Log.i("DomobSDKDemo", "onInterstitialAdFailed");
						}

						@Override
						public void onInterstitialAdLeaveApplication() {
							Log.i("DomobSDKDemo",
									"onInterstitialAdLeaveApplication");
						}

						@Override
						public void onInterstitialAdClicked(
								DomobInterstitialAd interstitialAd) {
							Log.i("DomobSDKDemo", "onInterstitialAdClicked");
						}
					});
		}
		// domb对接
		mAdview320x50 = new DomobAdView(this, "YOUR_DOMOB_PUBLISHER_ID",
				"YOUR_DOMOB_BANNER_PLACEMENT_ID", "320x50");
		mAdview320x50.setKeyword("game");
		mAdview320x50.setUserGender("male");
		mAdview320x50.setUserBirthdayStr("2000-08-08");
		mAdview320x50.setUserPostcode("123456");

		mAdview320x50.setAdEventListener(new DomobAdEventListener() {

			@Override
			public void onDomobAdReturned(DomobAdView adView) {
			}

			@Override
			public void onDomobAdOverlayPresented(DomobAdView adView) {
			}

			@Override
			public void onDomobAdOverlayDismissed(DomobAdView adView) {
			}

			@Override
			public void onDomobAdClicked(DomobAdView adView) {
			}

			@Override
			public void onDomobAdFailed(DomobAdView adView,
					DomobAdManager.ErrorCode errorCode) {
			}

			@Override
			public void onDomobLeaveApplication(DomobAdView adView) {
			}

			@Override
			public Context onDomobAdRequiresCurrentContext() {
				return DetailActivity.this;
			}
		});
		// The 320x50 banner is centred horizontally in the top container.
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mAdview320x50.setLayoutParams(layout);
		mTopContainer.addView(mAdview320x50);

		mAdviewFlexibleAdView = new DomobAdView(this, "YOUR_DOMOB_PUBLISHER_ID",
				"YOUR_DOMOB_FLEXIBLE_PLACEMENT_ID",
				"FLEXIBLE_BANNER");
		mAdviewFlexibleAdView.setKeyword("game");
		mAdviewFlexibleAdView.setUserGender("male");
		mAdviewFlexibleAdView.setUserBirthdayStr("2000-08-08");
		mAdviewFlexibleAdView.setUserPostcode("123456");
		mAdviewFlexibleAdView
				.setAdEventListener(new DomobAdEventListener() {

					@Override
					public void onDomobAdReturned(DomobAdView adView) {
						Log.i("DomobSDKDemo", "onDomobAdReturned");
					}

					@Override
					public Context onDomobAdRequiresCurrentContext() {
						return DetailActivity.this;
					}

					@Override
					public void onDomobAdOverlayPresented(
							DomobAdView adView) {
						Log.i("DomobSDKDemo", "overlayPresented");
					}

					@Override
					public void onDomobAdOverlayDismissed(
							DomobAdView adView) {
						Log.i("DomobSDKDemo", "Overrided be dismissed");						
					}

					@Override
					public void onDomobAdClicked(DomobAdView adView) {
						Log.i("DomobSDKDemo", "onDomobAdClicked");
					}

					@Override
					public void onDomobAdFailed(DomobAdView adView,
							DomobAdManager.ErrorCode errorCode) {
						Log.i("DomobSDKDemo", "onDomobAdFailed");
						
						// 自适应广告失败时，底部改用320x50广告
						DomobAdView mAdview320x50 = new DomobAdView(
								DetailActivity.this, "YOUR_DOMOB_PUBLISHER_ID",
								"YOUR_DOMOB_BANNER_PLACEMENT_ID",
								"320x50");
						mAdview320x50.setKeyword("game");
						mAdview320x50.setUserGender("male");
						mAdview320x50.setUserBirthdayStr("2000-08-08");
						mAdview320x50.setUserPostcode("123456");
						RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
						mAdview320x50.setLayoutParams(layout);
						mBottomContainer.addView(mAdview320x50);
					}

					@Override
					public void onDomobLeaveApplication(
							DomobAdView adView) {
						Log.i("DomobSDKDemo", "onDomobLeaveApplication");
					}
				});
		mBottomContainer.addView(mAdviewFlexibleAdView);

		// 500 ms after setup, a ready interstitial is shown; otherwise a load is requested, and
		// onInterstitialAdReady shows it later.
		content.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!isFinishing() && !hasShow && mInterstitialAd != null) {
					if (mInterstitialAd.isInterstitialAdReady()) {
						mInterstitialAd.showInterstitialAd(DetailActivity.this);
						hasShow = true;
					} else {
						Log.i("DomobSDKDemo", "Interstitial Ad is not ready");
						mInterstitialAd.loadInterstitialAd();
					}
				}

			}
		}, 500);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A getMore still reading releases the adapter when it ends.
		if (!loading) {
			mDbAdapter.release();
		}
		// Lets observers learn which entry this page ended on.
		Observable.getInstance().notifyIndex(currentIndex);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = false;
		switch (keyCode) {
		// Back is consumed (true is returned), so the default finish is replaced by the same pop
		// as the back button.
		case KeyEvent.KEYCODE_BACK:
			ActivityManager.getScreenManager().popAllActivityExceptOne(
					ListActivity.class);
			ret = true;
			break;

		default:
			// Every other key gets the default handling.
			ret = super.onKeyDown(keyCode, event);
			break;
		}

		return ret;
	}
}
