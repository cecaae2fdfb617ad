/*
 * Shows a list of CompCapitalDes rows, each an optional remote icon beside a text, and opens a
 * titled web page when a row is tapped. getItemLayoutId names the row layout, and getItemView
 * fills a row view from its item. onItemClick builds a Bundle of title and URL and asks the
 * hosting BaseActivity to start WebViewTitle, so the context must be a BaseActivity.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.entity.CompCapitalDes;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;
import com.dalberix.cfp.ui.activity.webview.WebViewTitle;
import com.dalberix.library.image.ImageLoaderHelper;
import com.dalberix.library.util.TextHelper;

import java.util.List;

public class CompCapitalAdapter extends BaseListAdapter<CompCapitalDes> implements AdapterView.OnItemClickListener {
    /**
     * Both view fields are overwritten on every getItemView call, so they only ever point at the
     * most recently bound row.
     */
    private TextView descView;
    private ImageView iconView;
    public CompCapitalAdapter(Context context, List<CompCapitalDes> items) {
        super(context, items);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_comp_b_config;
    }

    @Override
    public View getItemView(int position, View view, CompCapitalDes item) {
        descView = view.findViewById(R.id.txt_desc);
        iconView = view.findViewById(R.id.img_left_img);
        // With an empty icon_url the ImageView is left untouched and keeps whatever image it
        // already held.
        if (!TextHelper.isEmpty(item.icon_url)) {
            ImageLoaderHelper.display(iconView,item.icon_url);
        }
        descView.setText(item.text);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_TITLE", "示例平台");
        // The item's url is appended to ApiUrls.apiBaseUrl as it stands, with no separator added,
        // and position i indexes items directly.
        bundle.putString("INTENT_URL", ApiUrls.apiBaseUrl + items.get(i).url);
        ((BaseActivity)context).startPageWithBundle(WebViewTitle.class,bundle);
    }
}
