/*
 * Generic list adapter that keeps its own copy of the data in items and inflates a row layout
 * chosen by the subclass, reusing convertView when the list passes one back. Subclasses fill each
 * row in getItemView, typically through ViewHolder.findViewHolder, which caches child-view lookups
 * in a SparseArray stored as the row's tag.
 */
package com.dalberix.cfp.ui.activity.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	public Context context;
	public List<T> items;
	protected LayoutInflater inflater;

	protected int layoutId;

	public BaseListAdapter(Context context, List<T> data) {
		this.context = context;
		// items is always null at this point, so a new list is created; the elements of data are
		// copied rather than the list itself, and null data leaves the list empty.
		if(items == null)
			items = new ArrayList<T>();
		if(data != null)
			this.items.addAll(data);
		inflater = LayoutInflater.from(context);
		// This runs inside the constructor before subclass fields are set, so getItemLayoutId must
		// not depend on them.
		layoutId = getItemLayoutId();
	}

	/**
	 * 设置数据源
	 */
	public void setData(List<T> data) {
		// Clears before copying, so passing items itself leaves the list empty, and null data
		// throws NullPointerException.
		this.items.clear();
		this.items.addAll(data);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids change whenever the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Re-reads the layout id for each row; a recycled convertView is passed on without
		// changes.
		layoutId = getItemLayoutId();
		convertView = convertView == null ? inflater.inflate(layoutId, null) : convertView;
		return getItemView(position, convertView, getItem(position));
	}

	/**
	 * 获取列表项显示布局文件
	 */
	protected abstract int getItemLayoutId();

	/**
	 * 获取列表项视图
	 */
	public abstract View getItemView(int position, View view, T item);

	public static class ViewHolder {

		@SuppressWarnings("unchecked")
		public static <T extends View> T findViewHolder(View rootView, int id) {
			// The row's tag holds the cache, so a row whose tag holds some other type fails this
			// cast.
			SparseArray<View> holderList = (SparseArray<View>) rootView.getTag();
			if (holderList == null) {
				holderList = new SparseArray<View>();
				rootView.setTag(holderList);
			}
			View childView = holderList.get(id);
			if (childView == null) {
				childView = rootView.findViewById(id);
				// An id that is not found caches null, so the next call looks it up again.
				holderList.put(id, childView);
			}
			return (T) childView;
		}
	}
}
