/*
 * Lists coupons from one of two sources chosen by the "isResNet" extra: when true, a parcelable
 * list carried in the Intent; otherwise a request through RequestApi.loadPurchaseInfo whose
 * response goes to CouponListCallback. An empty Intent list shows the default-coupon text and
 * creates no adapter. The "isChecked" extra is passed unchanged to CouponAdapter, and
 * "rightTxtFlag" hides the title bar's right text.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.Home.CouponDetialBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.adapter.CouponAdapter;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.RequestApi;
import com.dalberix.cfp.ui.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {
    /** 为true时使用Intent传入的优惠券数据,否则联网获取 */
    boolean isResNet = false;
    /** Intent传入的选中标志,交给适配器 */
    boolean checked  = false;
    TextView defaultCouponText;
    ListView couponList;
    CouponAdapter couponAdapter;
    List<CouponDetialBean> coupons;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        TitleBarLayout title = (TitleBarLayout) findViewById(R.id.title_bar_coupon);
        if(getIntent().getBooleanExtra("rightTxtFlag", false)){
            // INVISIBLE rather than GONE keeps the right text's space, so the title layout does
            // not shift.
            title.getRightTextView().setVisibility(View.INVISIBLE);
        }
        title.setTitleBarListener(new CouponSelectListener(this));
        defaultCouponText = (TextView) findViewById(R.id.tv_default_coupon);
        checked = getIntent().getBooleanExtra("isChecked", false);

        couponList = (ListView) findViewById(R.id.lv_coupon);
        // Starts as an empty list so the field is not null; showIntentCoupons replaces it with the
        // Intent's list.
        coupons = new ArrayList<>();
        isResNet = getIntent().getBooleanExtra("isResNet", false);
    }

    @Override
    protected void initData() {
        if(!isResNet){
            requestCoupons();
        }else{
            showIntentCoupons();
        }
    }

    /**
     * 显示Intent传入的优惠券列表
     */
    private void showIntentCoupons(){
        // A missing extra gives null, which is treated the same as an empty list: the default text
        // shows and no adapter is set.
        coupons = getIntent().getParcelableArrayListExtra("couponInfos");
        if(coupons == null || coupons.size() == 0) {
            defaultCouponText.setVisibility(View.VISIBLE);
        }else {
            couponAdapter = new CouponAdapter(context, coupons, checked);
            couponList.setAdapter(couponAdapter);
        }
    }

    /**
     * 联网获取优惠券列表
     */
    private void requestCoupons(){
        RequestApi.loadPurchaseInfo(this, new BaseHttpCallback(this, new CouponListCallback(this)));
    }
}
