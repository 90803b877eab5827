/*
 * Binds each Detail record to a list row, showing its name as the title and its content rendered
 * from HTML, and puts an inline banner ad in every third row. Rows are recycled through a
 * ViewHolder kept in the view's tag, so the two text views are looked up only when a row is first
 * inflated. mContext, getItem and getViewById come from the ArrayListAdapter base class.
 */
package com.bralevio.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.android.ads.DomobAdEventListener;
import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobAdView;

import com.bralevio.bean.Detail;
import com.bralevio.qlwangming.R;
import com.bralevio.universal.Constant;

import java.util.List;

public class ListAdapter extends ArrayListAdapter<Detail>{

	public ListAdapter(Context context, List<Detail> jokes) {
		super(context, jokes);

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder h;
		// With no recycled row, a new one is inflated and its text views cached in a holder;
		// otherwise the holder from the tag is reused.
		if(v == null){
			v = View.inflate(mContext, R.layout.activity_list_item, null);
			h = new ViewHolder();
			h.title = (TextView) getViewById(v, R.id.title);
			h.content = (TextView) getViewById(v, R.id.content);
			v.setTag(h);
		}else {
			h = (ViewHolder) v.getTag();
		}
		Detail joke = getItem(position);
		// The banner container is looked up on every call, not kept in the holder.
		RelativeLayout banner = (RelativeLayout) getViewById(v, R.id.banner);
		
		h.title.setText(joke.getName());
		h.content.setText(Html.fromHtml(joke.getContent()));
		
		// Positions start at zero, so this matches positions 2, 5, 8 and so on, which are the
		// third, sixth and ninth rows; each such bind builds a new ad view.
		if((position + 1) % 3 == 0){
			banner.setVisibility(View.VISIBLE);
			DomobAdView mAdview320x50 = new DomobAdView(mContext,
					Constant.PUBLISHER_ID, Constant.InlinePPID,
					"320x50");
			// 设置自定义关键词
			mAdview320x50.setKeyword("game");
			// Fixed targeting values are sent with every banner request.
			mAdview320x50.setUserGender("male");
			mAdview320x50.setUserBirthdayStr("2000-08-08");
			mAdview320x50.setUserPostcode("123456");

			// 设置 Domob 广告条的事件监听器，并实现对应的接口方法
			mAdview320x50
					.setAdEventListener(new DomobAdEventListener() {

						@Override
						public void onDomobAdReturned(DomobAdView adView) {

						}

						@Override
						public Context onDomobAdRequiresCurrentContext() {
							return mContext;
						}

						@Override
						public void onDomobLeaveApplication(
								DomobAdView adView) {

						}

						@Override
						public void onDomobAdOverlayPresented(
								DomobAdView adView) {

						}

						@Override
						public void onDomobAdOverlayDismissed(
								DomobAdView adView) {

						}

						@Override
						public void onDomobAdClicked(DomobAdView adView) {

						}

						@Override
						public void onDomobAdFailed(DomobAdView adView,
								DomobAdManager.ErrorCode errorCode) {
							System.out.println("failed"
									+ errorCode.name());
						}
					});

			// Layout 中的 Layout.LayoutParams.WRAP_CONTENT 属性，居中对齐
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Centres the banner horizontally inside its container.
			layout.addRule(RelativeLayout.CENTER_HORIZONTAL);

			// 添加广告条控件至容器
			mAdview320x50.setLayoutParams(layout);
			// A recycled row may still hold the banner of the row it showed before.
			banner.removeAllViews();
			banner.addView(mAdview320x50);
		}else {
			// GONE makes the container take no space in rows without a banner; any ad view it
			// holds stays there until the row is bound at a banner position again.
			banner.setVisibility(View.GONE);
			
		}
		return v;
	}
	
	static class ViewHolder{
		TextView title;
		TextView content;
	}
}
