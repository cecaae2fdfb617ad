/*
 * City picker that builds an indexed, fast-scrolling list from the city_map string array and puts
 * a header above it. The header holds a hot-city grid filled from citys_hot and a search box. The
 * list and the grid share one item-click listener, and the search box has a text watcher. These
 * listeners, the adapters and the views are package-private, so helper classes given this activity
 * can reach them. All setup happens in initView, and initData is empty.
 */
package com.dalberix.cfp.ui.activity.user;

import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.adapter.CityHotAdapter;
import com.dalberix.cfp.ui.adapter.CityListAdapter;
import com.dalberix.cfp.ui.callback.ItemClickListener;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.widgit.HeightFixedGridView;
import com.dalberix.cfp.ui.widgit.indexablelistview.IndexableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CitySelectorActivity extends BaseActivity {
    private TitleBarLayout titleBar;
    /**
     * The listeners are built during field initialization, before initView runs, and each receives
     * this activity.
     */
    ItemClickListener titleBarListener = new CitySelectorTitleListener(this);
    AdapterView.OnItemClickListener itemClickListener = new CitySelectorItemClickListener(this);
    TextWatcher searchWatcher = new CitySelectorTextWatcher(this);

	IndexableListView cityListView;
	CityListAdapter cityAdapter;
	TextView hotLabel;
	HeightFixedGridView hotGridView;
	CityHotAdapter hotAdapter;
	private EditText searchEdit;

	@Override
	protected void initView() {
		titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(titleBarListener);
		
		cityListView = (IndexableListView)findViewById(R.id.city_choice_list_view);
		cityListView.setFastScrollEnabled(true);
		cityListView.setOnItemClickListener(itemClickListener);
		
		// list holds display names in resource order, and titleList holds one index letter per
		// city in parallel with it. indexMap maps each name to its letter; as a TreeMap it is
		// ordered by name, and a repeated name keeps the last letter seen.
		ArrayList<String> list = new ArrayList<String>();
		Map<String, Character> indexMap = new TreeMap<String, Character>();
		List<Character> titleList = new ArrayList<Character>();
		// each entry is "<index letter>#<city name>"
		for(String city:  Arrays.asList(getResources().getStringArray(R.array.city_map))) {
			// Each entry must contain "#" with text on both sides. Only the first character before
			// it is used as the letter and only the second piece as the name, so "X#name#more"
			// gives letter X and name "name".
			String[] cityArray = city.split("#");
			list.add(cityArray[1]);
			indexMap.put(cityArray[1], cityArray[0].charAt(0));
			titleList.add(cityArray[0].charAt(0));
		}
		cityAdapter = new CityListAdapter(context, list, indexMap, titleList);

		// The header is inflated with a null parent, so it gets default layout params from the
		// list rather than from a parent.
		View cityHeadView = getLayoutInflater().inflate(R.layout.layout_city_selector_header, null);
		hotLabel = (TextView)cityHeadView.findViewById(R.id.city_choice_hot_label_tv);
		hotGridView = (HeightFixedGridView)cityHeadView.findViewById(R.id.city_choice_hot_gridview);
		hotGridView.setOnItemClickListener(itemClickListener);
		List<String> hotCities = Arrays.asList(getResources().getStringArray(R.array.citys_hot));
		hotAdapter = new CityHotAdapter(this, hotCities);
		hotGridView.setAdapter(hotAdapter);
		searchEdit = (EditText)cityHeadView.findViewById(R.id.city_choice_search_et);
		searchEdit.addTextChangedListener(searchWatcher);
		// The header is added before setAdapter. Because the list has a header, positions in its
		// item-click callbacks count the header too, so list position p maps to cityAdapter item
		// p-1.
		cityListView.addHeaderView(cityHeadView);
		cityListView.setAdapter(cityAdapter);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_city_selector;
	}
}
