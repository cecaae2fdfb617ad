/*
 * Lists entries with title, description and icon, falling back to the row layout's own defaults
 * when an entry leaves a field empty. On the first bind of each row view it saves the layout's
 * original text and drawable as view tags, so later binds of that recycled view can restore them.
 * Tapping an "html" entry with a non-empty url opens CWebView at ApiUrls.apiBaseUrl plus that url;
 * "native" entries do nothing.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.entity.Home.EnsureBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;
import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.library.image.ImageLoaderHelper;
import com.dalberix.library.util.TextHelper;

import java.util.List;

public class EnsureAdapter extends BaseListAdapter<EnsureBean.Ensure> implements AdapterView.OnItemClickListener {
    public EnsureAdapter(Context context, List<EnsureBean.Ensure> items) {
        super(context, items);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_ensure_1;
    }

    @Override
    public View getItemView(int position, View view, EnsureBean.Ensure ensure) {
        TextView titleView = view.findViewById(R.id.txt_itm_title);
        TextView descView = view.findViewById(R.id.txt_itm_desc);
        ImageView iconView = view.findViewById(R.id.img_icon);
        // The title tag marks a row view that has already saved its defaults; saving again on a
        // recycled view would store the previous item's values as defaults.
        if (titleView.getTag(R.id.txt_itm_title) == null) {
            titleView.setTag(R.id.txt_itm_title, titleView.getText());
            descView.setTag(R.id.txt_itm_desc, descView.getText());
            iconView.setTag(R.id.img_icon, iconView.getDrawable());
        }
        if (!TextHelper.isEmpty(ensure.title)) {
            titleView.setText(ensure.title);
        } else {
            // Restores the layout's original text, since a recycled view may still show an earlier
            // item's title.
            titleView.setText((CharSequence) titleView.getTag(R.id.txt_itm_title));
        }
        if (!TextHelper.isEmpty(ensure.desc)) {
            descView.setText(ensure.desc);
        } else {
            descView.setText((CharSequence) descView.getTag(R.id.txt_itm_desc));
        }
        if (!TextHelper.isEmpty(ensure.icon)) {
            ImageLoaderHelper.display(iconView, ensure.icon);
        } else {
            // Restores the saved drawable, replacing any image an earlier item loaded into this
            // recycled view.
            iconView.setImageDrawable((Drawable) iconView.getTag(R.id.img_icon));
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        EnsureBean.Ensure item = getItem(i);
        // A null type throws NullPointerException here, as equals is called on the field.
        if (item.type.equals("html")) {
            if (!TextHelper.isEmpty(getItem(i).url)) {
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_URL", ApiUrls.apiBaseUrl + getItem(i).url);
                ((BaseActivity) context).startPageWithBundle(CWebView.class, bundle);
            }
        } else if (item.type.equals("native")) {

        }
    }
}
