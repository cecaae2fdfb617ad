/*
 * Displays a city list grouped by initial with section headers, supports fast-scroll indexing over
 * "#" and A to Z, and filters by text or initial. The four-argument constructor supplies each
 * city's initial and a per-position list of section chars, which must line up with items because
 * getItemView reads it by index. Filtering refills items from the allItems backup and rebuilds
 * initialsMap and sectionChars from initialsSorted, so only the four-argument constructor supports
 * filtering.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;
import com.dalberix.cfp.ui.widgit.indexablelistview.IndexableListHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class CityListAdapter extends BaseListAdapter<String> implements Filterable,
		SectionIndexer {
    /**
     * Index 0, "#", is the group for entries that start with a digit; indexes 1 to 26 are matched
     * against city initials.
     */
    private String mSections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Full city-to-initial map, never changed by filtering, used to look up initials for any
	 * filtered subset.
	 */
	private Map<String, Character> initialsSorted;
	// 备份一份原始数据
	private List<String> allItems;
	// 首字母分组数据
	private Map<String, Character> initialsMap;
	// 首字母分组 Section 数据
	private List<Character> sectionChars;

	
	public CityListAdapter(Context context, List<String> items) {
		super(context, items);
		// Copy of the full list, so filtering, which clears items, can always rebuild from every
		// city.
		allItems = new ArrayList<String>(items);
    }
	
	public CityListAdapter(Context context, List<String> items, Map<String, Character> initialsMap, List<Character> sectionChars) {
		this(context, items);
		this.initialsSorted = new TreeMap<String, Character>(initialsMap);
		this.initialsMap = initialsMap;
		this.sectionChars = sectionChars;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.adapter_city_list;
	}

	@Override
	public View getItemView(int position, View view, String item) {
		TextView mTop = ViewHolder.findViewHolder(view, R.id.city_list_top_tv);
		TextView mName = ViewHolder.findViewHolder(view, R.id.city_list_name_tv);

		Character c = this.sectionChars.get(position);
		// A header shows only on the first row of each run of equal section chars; for chars [A,
		// A, B] headers appear at positions 0 and 2.
		if (position != 0 && c == this.sectionChars.get(position - 1)) {
			mTop.setVisibility(View.GONE);
		} else {
			mTop.setVisibility(View.VISIBLE);
		}
		mTop.setText(c.toString());
		mName.setText(item);
		return view;
	}
	
	public Object[] getSections() {
        String[] sections = new String[mSections.length()];
        for (int i = 0; i < mSections.length(); i++)
            sections[i] = String.valueOf(mSections.charAt(i));
        return sections;
    }

	@Override
    public int getPositionForSection(int section) {
        // 当前分组无数据时依次向前查找
        for (int i = section; i >= 0; i--) {
            for (int j = 0; j < getCount(); j++) {
                if (i == 0) {
                    for (int k = 0; k <= 9; k++) {
                        if (IndexableListHelper.match(String.valueOf(getItem(j).charAt(0)),
                                String.valueOf(k)))
                            return j;
                    }
                } else {
                    if (IndexableListHelper.match(String.valueOf(getInitial(getItem(j))),
                            String.valueOf(mSections.charAt(i))))
                        return j;
                }
            }
        }
        return 0;
    }

	@Override
    public int getSectionForPosition(int position) {
        // An item with no mapped initial gets '.', which matches no section, so it falls back to
        // section 0.
        for (int i = 0; i < mSections.length(); i++) {
            Character cTemp = getInitial(getItem(position));
            if (mSections.charAt(i) == cTemp)
                return i;
        }
        return 0;
    }
	
	private char getInitial(String str) {
		if(this.initialsMap!=null){
			Character cTemp = this.initialsMap.get(str);
			if ( cTemp != null ) {
			    return cTemp;
            }else {
                return '.';
            }
		
		}
		return '.';
	}
	
	/** 重建分组数据中的 Map 和 Section 数据 */
	private void rebuildInitials(List<String> items) {
		sectionChars = new ArrayList<Character>();
		initialsMap = new TreeMap<String, Character>();
		for (String prov : items) {
			// Unboxing throws NullPointerException if an item has no entry in initialsSorted, so
			// every item must have an initial in the full map.
			char c = initialsSorted.get(prov);
			initialsMap.put(prov, c);
			sectionChars.add(c);
		}
	}
    
    @Override
	public Filter getFilter() {
        return new CityFilter();
    }
    
    private class CityFilter extends Filter {

		// 执行过滤操作
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults result = new FilterResults();

			// An item is kept if it contains the constraint text anywhere or if its initial equals
			// the constraint's first char uppercased; "b" keeps every city with initial B plus
			// those containing "b".
			if (constraint != null && constraint.toString().length() > 0) {
				// 保存过滤后的数据
				List<String> filterdNames = new ArrayList<String>();

				// 首字母可能是大写或小写
				Character initial = constraint.toString().toUpperCase(Locale.getDefault()).charAt(0);

				// 定义Filter的规则，如下代表开头是首字母，或者包含字段，并使用同步默认
				synchronized (this) {
					int size = allItems.size();
					for (int i = 0; i < size; i++) {
						String prov = allItems.get(i);
						if (prov.contains(constraint) || initialsSorted.get(prov) == initial) {
							filterdNames.add(prov);
						}
					}
					result.count = filterdNames.size();
					result.values = filterdNames;
				}
			} else {
				// 没有条件则返回原来的
				synchronized (this) {
					result.count = allItems.size();
					// The backup list itself is passed on, but publishResults copies its contents
					// into items, so allItems is never replaced.
					result.values = allItems;
				}
			}

			return result;
		}

		// 执行过滤结果
		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			List<String> values = (List<String>) results.values;
			// 更新数据，并重建层级关系
			items.clear();
			items.addAll(values);
			rebuildInitials(items);

			// An empty result invalidates the data set instead of only reporting a change.
			if (values != null && values.size() > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}
	
}
