/*
 * Adapts a List for an AdapterView: the count and the items read the list directly, ids are
 * positions, and setList swaps the list and notifies observers so the view reads it again.
 */
package com.bralevio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A BaseAdapter over a List; subclasses only write getView.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mList;

	public ArrayListAdapter(Context context, List<T> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty view.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the list and refreshes the view.
	 */
	public void setList(List<T> list) {
		mList = list;
		notifyDataSetChanged();
	}

	protected View getViewById(View v, int id) {
		return v.findViewById(id);
	}
}
