/*
 * Lists action entries as an icon and title, and routes a tapped entry by its type: "html" opens
 * CWebView on a URL, "native" picks a built-in action by page name. Three native pages are
 * handled: "feedback" opens FeedbackActivity, "comment" opens this app's store listing, and
 * "update" asks the server for version info, which VersionCheckCallback acts on later. Every tap
 * path casts the context to BaseActivity.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.entity.Home.EnsureBean;
import com.dalberix.cfp.entity.VersionBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;
import com.dalberix.cfp.ui.activity.setting.FeedbackActivity;
import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.RequestApi;
import com.dalberix.library.image.ImageLoaderHelper;
import com.dalberix.library.util.TextHelper;

import java.util.List;

public class EnsureActionAdapter extends BaseListAdapter<EnsureBean.Ensure> implements AdapterView.OnItemClickListener {
    public EnsureActionAdapter(Context context, List<EnsureBean.Ensure> items) {
        super(context, items);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_ensure_2;
    }

    @Override
    public View getItemView(int position, View view, EnsureBean.Ensure item) {
        ImageView iconView = view.findViewById(R.id.imb_icon);
        TextView titleView = view.findViewById(R.id.txt_tilte);
        ImageView rightView = view.findViewById(R.id.img_right);

        ImageLoaderHelper.display(iconView, item.icon);
        titleView.setText(item.title);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        EnsureBean.Ensure item = getItem(i);
        // type and page are compared by calling equals on the field, so a null value throws
        // NullPointerException; unmatched values do nothing.
        if (item.type.equals("html")) {
            if (!TextHelper.isEmpty(getItem(i).url)) {
                Bundle bundle = new Bundle();
                // html entries act only with a non-empty url, which is appended to
                // ApiUrls.apiBaseUrl.
                bundle.putString("INTENT_URL", ApiUrls.apiBaseUrl + getItem(i).url);
                ((BaseActivity) context).startPageWithBundle(CWebView.class, bundle);
            }
        } else if (item.type.equals("native")) {
            if (item.page.equals("feedback")) // 意见反馈
                ((BaseActivity) context).startPage(FeedbackActivity.class);
            else if (item.page.equals("comment")) { // 评价
                // A market: URI with this app's package name asks a store app to show the app's
                // listing.
                String str = "market://details?id=" + context.getPackageName();
                Intent localIntent = new Intent(Intent.ACTION_VIEW);
                localIntent.setData(Uri.parse(str));
                // Without an app for that URI startActivity throws ActivityNotFoundException;
                // catching it makes the tap do nothing.
                try {
                    ((BaseActivity) context).startActivity(localIntent);
                } catch (ActivityNotFoundException e) {
                    // no app can handle the store link on this device
                }
            } else if (item.page.equals("update")) { // 更新
                showUpdateDialog();
            }
        }
    }

    /**
     * The version check is asynchronous; VersionCheckCallback handles the reply once it arrives.
     */
    private void showUpdateDialog() {
        BaseHttpCallback<VersionBean> callback = new BaseHttpCallback<VersionBean>(((BaseActivity) context), new VersionCheckCallback(this));

        RequestApi.loadVersionConf(((BaseActivity) context), callback);
    }
}
