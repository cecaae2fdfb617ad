/*
 * Shows a list of coupons through CouponAdapter, taking the list either from the launching intent
 * or from ApiRequest.getCouponList. initViews reads the intent flags and looks up the views, then
 * initData picks the source by isResNet. Both paths end the same way: a null or empty list shows
 * the empty-state text, and any other list is bound through a new adapter built with the isChecked
 * flag. The title bar's left action closes the screen and its right action does nothing.
 */
package com.dalberix.cfp.ui.activity.purchase;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.cfp.ApiConstants;
import com.dalberix.cfp.R;
import com.dalberix.cfp.adapter.CouponAdapter;
import com.dalberix.cfp.entity.CommonResp;
import com.dalberix.cfp.entity.Home.CouponDetialBean;
import com.dalberix.cfp.entity.Home.CouponList;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.api.ApiRequest;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.view.TitleBarLayout.TitleBarListener;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {

    ListView couponListView;

    CouponAdapter adapter;
    /**
     * Read from the "isChecked" extra (default false) and handed unchanged to every CouponAdapter
     * this screen creates.
     */
    boolean isChecked;//标志是购买界面跳转进来还是全部优惠券
    List<CouponDetialBean> couponInfos;
    TextView emptyView;

    /**
     * Read from the "isResNet" extra; true means the list comes from the "couponInfos" extra and
     * no request is made.
     */
    boolean isResNet = false;//标志当前优惠券列表是否已经在本地

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initViews() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar_coupon);
        // With the "rightTxtFlag" extra true, the right text is made INVISIBLE, so it still takes
        // up its space in the title bar layout.
        if (getIntent().getBooleanExtra("rightTxtFlag", false)) {
            titleBar.getRightTextView().setVisibility(View.INVISIBLE);
        }
        titleBar.setTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        emptyView = (TextView) findViewById(R.id.tv_default_coupon);
        isChecked = getIntent().getBooleanExtra("isChecked", false);
        couponListView = (ListView) findViewById(R.id.lv_coupon);
        // Empty placeholder; both loading paths replace this reference rather than filling the
        // list.
        couponInfos = new ArrayList<CouponDetialBean>();
        isResNet = getIntent().getBooleanExtra("isResNet", false);

    }

    @Override
    protected void initData() {
        // Relies on isResNet, emptyView and couponListView having been set in initViews.
        if (!isResNet) {
            requestCouponList();
        } else {
            showIntentCoupons();
        }
    }


    /**
     * 从Intent中读取优惠券列表,不请求网络
     */
    private void showIntentCoupons() {
        // getParcelableArrayListExtra gives null when the extra is absent, and the check below
        // treats that like an empty list.
        couponInfos = getIntent().getParcelableArrayListExtra("couponInfos");
        if (couponInfos == null || couponInfos.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            adapter = new CouponAdapter(context, couponInfos, isChecked);
            couponListView.setAdapter(adapter);
        }
    }

    /**
     * 请求优惠券列表
     */
    private void requestCouponList() {
        ApiRequest.getCouponList(this, new ActivityCallback(this, new ApiConstants.ApiListener() {
            @Override
            public void onSuccess(Object responseData) {
                CommonResp<CouponList> ret = (CommonResp<CouponList>) responseData;
                // A null response leaves the screen unchanged, without showing the empty-state
                // text.
                if (ret != null) {
                    //初始化数据
                    couponInfos = ret.result.getCoupon();
                    // Same handling as the intent path: a null or empty coupon list shows the
                    // empty text, and anything else replaces the adapter.
                    if (couponInfos == null || couponInfos.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        adapter = new CouponAdapter(context, couponInfos, isChecked);
                        couponListView.setAdapter(adapter);
                    }
                }

            }
        }));
    }
}
