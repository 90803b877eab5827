/*
 * Shows the shared list of Detail rows in a ListView, reading the rows from the database in pages
 * and restoring the last scroll position. onCreate builds the views and loads the first page on a
 * background thread, then restores the saved index. Scrolling near the end calls getMore for the
 * next page. Both paths hand the list to updateUI, which binds or refreshes the adapter on the UI
 * thread. mJokes is the same list object as the Observable's jokes, so rows added here are seen
 * through it; the activity is registered as an Observer from onCreate until onDestroy. The screen
 * also hosts a banner ad and two header buttons.
 */
package com.bralevio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.domob.android.ads.DomobAdEventListener;
import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobAdView;
import cn.valmedex.DService;
import cn.drw.ui.DViewManager;

import com.bralevio.adapter.ListAdapter;
import com.bralevio.bean.Detail;
import com.bralevio.db.DbAdapter;
import com.bralevio.observer.Observable;
import com.bralevio.observer.Observer;
import com.bralevio.qlwangming.R;
import com.bralevio.universal.Constant;
import com.bralevio.utils.ContextUtils;
import com.bralevio.utils.SpUtils;
import com.bralevio.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

public class ListActivity extends BaseActivity implements Observer{
    private ListView mListView;
    private ListAdapter mAdapter;
    private Button right, back;
    /**
     * Refers to the list held by the Observable singleton and is only ever appended to, never
     * reassigned, so the adapter and the singleton keep seeing the same rows.
     */
    private List<Detail> mJokes;
	DbAdapter dbAdapter;
    /**
     * Lets onScroll skip its first callback, so an initial report of row 0 does not overwrite the
     * saved position before setIndex restores it.
     */
    private boolean first = true;
    /**
     * True from getMore until its page is added. Only the UI thread reads and writes it.
     */
    private boolean loading = false;
    
    private DService mDService;
    private DViewManager mDViewManager;
    
    RelativeLayout mAdContainer;
    //domob广告
    DomobAdView mAdviewFlexibleAdView;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		
		initView();
		
        //初始化道乐广告服务
        mDService = new DService(this, "YOUR_DOMOB_PUBLISHER_ID", "YOUR_DOMOB_WALL_PLACEMENT_ID");
        
        //获取道乐积分广告view管理器
        mDViewManager = new DViewManager(this, mDService);
        
		// When checkCode finds the current version flagged, dialog 1 is shown and the update check
		// is skipped; otherwise the update agent checks on any network, not only Wi-Fi.
		if(checkCode())
		{
			showDialog(1);
		}
		else
		{
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.update(this);
		}
		
		
		dbAdapter = new DbAdapter(this);
		Observable.getInstance().registerObserver(this);
		mJokes = Observable.getInstance().jokes;
		// Reads the first page off the UI thread, starting at the current size of the shared list,
		// so rows already held by the singleton are not read again; updateUI and setIndex post
		// their view work to the UI thread.
		new Thread(){
		    @Override
		    public void run() {
				mJokes.addAll(dbAdapter.getJokes(mJokes.size(),Constant.length));
				updateUI();
		    	// The position saved by onScroll or setIndex; 0 when nothing has been saved yet.
		    	int index = SpUtils.getFromLocal(ListActivity.this, null, "index", 0);
		    	setIndex(index);
		    }
		}.start();
		
		mAdContainer = (RelativeLayout)findViewById(R.id.adcontainer);
        // A flexible banner is requested first; if it fails, onDomobAdFailed adds a fixed 320x50
        // banner to the same container.
        mAdviewFlexibleAdView = new DomobAdView(this, "YOUR_DOMOB_PUBLISHER_ID", "YOUR_DOMOB_FLEXIBLE_BANNER_PLACEMENT_ID", "FLEXIBLE_BANNER");
        mAdviewFlexibleAdView.setKeyword("game");
        mAdviewFlexibleAdView.setUserGender("male");
        mAdviewFlexibleAdView.setUserBirthdayStr("2000-08-08");
        mAdviewFlexibleAdView.setUserPostcode("123456");
        mAdviewFlexibleAdView.setAdEventListener(new DomobAdEventListener() {
            
            @Override 
            public void onDomobAdReturned(DomobAdView adView) {
                Log.i("jokeList 顶部", "onDomobAdReturned");
            }
            
            @Override
            public void onDomobAdOverlayPresented(DomobAdView adView) {
                Log.i("jokeList 顶部", "overlayPresented");
            }

            @Override
            public void onDomobAdOverlayDismissed(DomobAdView adView) {
                Log.i("jokeList 顶部", "Overrided be dismissed");
            }
            
            @Override
            public void onDomobAdClicked(DomobAdView arg0) {
                Log.i("jokeList 顶部", "onDomobAdClicked");
            }
            
            @Override
            public void onDomobAdFailed(DomobAdView arg0, DomobAdManager.ErrorCode arg1) {
                //被填充失败时，再次请求320x50位置的广告
                Log.i("jokeList 顶部", "onDomobAdFailed");
                // The fallback banner is centered horizontally in the container and gets no
                // listener, so a second failure adds nothing more.
                DomobAdView mAdview320x50 = new DomobAdView(ListActivity.this, "YOUR_DOMOB_PUBLISHER_ID", "YOUR_DOMOB_320X50_PLACEMENT_ID", "320x50");
                mAdview320x50.setKeyword("game");
                mAdview320x50.setUserGender("male");
                mAdview320x50.setUserBirthdayStr("2000-08-08");
                mAdview320x50.setUserPostcode("123456");
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 			RelativeLayout.LayoutParams.WRAP_CONTENT);
                layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mAdview320x50.setLayoutParams(layout);
                mAdContainer.addView(mAdview320x50);
            }

            @Override
            public void onDomobLeaveApplication(DomobAdView arg0) {
                Log.i("jokeList 顶部", "onDomobLeaveApplication");
            }
            
            @Override
            public Context onDomobAdRequiresCurrentContext() {
                return ListActivity.this;
            }
        });
        mAdContainer.addView(mAdviewFlexibleAdView);
	}
	
    private void initView() {
        mListView = (ListView) findViewById(R.id.listview);
        // Passes only the tapped position as "index" plus a true "flag"; no row data is put in the
        // intent.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ListActivity.this, DetailActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("flag", true);
                startActivity(intent);
            }
            
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                if (first) {
                    first = false;
                } else {
                    // Saves the top visible row on every scroll callback after the first, so
                    // reopening the screen returns to it.
                    SpUtils.saveToLocal(ListActivity.this, null, "index", firstVisibleItem);
                }
                // Loads the next page only when the last visible row sits exactly two rows above
                // the end: with 25 rows and 10 shown from row 13, 13 + 10 = 23 = 25 - 2. getMore
                // ignores the call while a page is still loading.
                if (firstVisibleItem + visibleItemCount == (totalItemCount - 2)) {
                    getMore();
                }
            }
        });
        right = (Button) findViewById(R.id.right);
        right.setVisibility(View.VISIBLE);
        right.setBackgroundResource(R.drawable.feed);
        //显示积分墙
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDViewManager is created in onCreate after initView returns, which is safe here
                // because clicks are only delivered after onCreate has finished on the UI thread.
                mDViewManager.showWall();
            }
        });
        back = (Button) findViewById(R.id.back); 
        back.setVisibility(View.VISIBLE);
        back.setBackgroundResource(R.drawable.about);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ListActivity.this, AboutActivity.class));
            }
        });
    }

    /**
     * Pages are 25 rows, starting at the current list size. An empty or null page only shows a
     * toast and leaves the list unchanged. While a page is read, further calls do nothing.
     */
    public void getMore() {
        synchronized (dbAdapter) {
            if (loading) {
                return;
            }
            loading = true;
            new Thread() {
                @Override
                public void run() {
                    final List<Detail> list = dbAdapter.getJokes(mJokes.size(),Constant.length);
                    // The page is added on the UI thread, where the adapter reads the list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loading = false;
                            // onDestroy leaves the adapter open while loading is set, so a
                            // finishing activity releases it here instead.
                            if (isFinishing()) {
                                dbAdapter.release();
                            }
                            if (list == null || list.isEmpty()) {
                                ToastUtil.toastLong(ListActivity.this, "已经没有更多数据...", 1);
                            } else {
                                mJokes.addAll(list);
                                updateUI();
                            }
                        }
                    });
                }

            }.start();
        }
    }
    
	@Override
	public void updateUI() {
		// Can be called from any thread, such as the loading threads, because all view work is
		// posted to the UI thread. The first call creates and binds the adapter; later calls hand
		// it the same list again through setList.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (mAdapter == null) {
					mAdapter = new ListAdapter(ListActivity.this, mJokes);
			        mListView.setAdapter(mAdapter);
				} else {
					mAdapter.setList(mJokes);
				}

			}
		});

	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    Observable.getInstance().unregisterObserver(this);
	    // A page still being read releases the adapter when it ends.
	    if (!loading) {
	        dbAdapter.release();
	    }
	}

	@Override
	public void setIndex(final int index) {
		// Skips the post when the list already shows index at the top; otherwise it scrolls there
		// and saves index, so a later restore reads the same value.
		if(mListView.getFirstVisiblePosition()!=index)
		{
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mListView.setSelection(index);
					SpUtils.saveToLocal(ListActivity.this, null, "index", index);
				}
			});
		}
	}
	
	public boolean checkCode()
	{
		// The key is "APPVersionCode_" followed by the version string from ContextUtils; only a
		// value of exactly "1" returns true, and a missing value returns false.
		String CloseVersionCode = MobclickAgent.getConfigParams(this, "APPVersionCode_"+getVersionCode());
		if(CloseVersionCode!=null&&"1".equals(CloseVersionCode))
			return true;
		else 
			return false;
	}
	
	public String getVersionCode()
	{
		return ContextUtils.getVersionStr(this);
	}
}
