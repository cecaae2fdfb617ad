/*
 * Shows a list of coupons with name, amount, expiry and description, plus a status mark chosen by
 * each coupon's numeric status. Selection lives in a boolean array built once in the constructor
 * from each coupon's checked flag and indexed by list position. getView draws the tick from that
 * array and attaches a new CouponClickListener to each row, which flips the entry and may redraw
 * the list. Callers read the final selection through getCheckedStates.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.Home.CouponDetialBean;
import com.dalberix.library.util.DecimalFormatUtils;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    private Context context;
    private List<CouponDetialBean> coupons;
    /**
     * One entry per coupon at the same position, sized once in the constructor, so the coupon list
     * must not grow afterwards or positions past the array's end are read.
     */
    boolean[] checkedStates;
    /**
     * When false, available coupons show a ticked or unticked icon and taps redraw the list; when
     * true the tick stays hidden, though taps still toggle checkedStates.
     */
    boolean selectMode;

    public CouponAdapter(Context context,List<CouponDetialBean> coupons,boolean selectMode) {
        this.context = context;
        this.coupons = coupons;
        this.selectMode = selectMode;
        checkedStates = new boolean[this.coupons.size()];
        for(int i=0;i< this.coupons.size();i++){
            checkedStates[i] = this.coupons.get(i).checked;
        }
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, and getItemId always 0, so callers take the coupon from their own list by
        // position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CouponViewHolder holder = null;
        // A new row is inflated and its child views cached in a CouponViewHolder tag; a recycled
        // row reuses that tag, so the lookups run once per row view.
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_item_coupon, null);
            holder = new CouponViewHolder();
            holder.mainLayout = view.findViewById(R.id.ll_coupon_main);
            holder.typeView = view.findViewById(R.id.tv_coupon_type);
            holder.moneyView = view.findViewById(R.id.tv_coupon_money);
            holder.validView = view.findViewById(R.id.tv_coupon_valid);
            holder.descriptionView = view.findViewById(R.id.tv_coupon_description);
            holder.statusIcon = view.findViewById(R.id.iv_coupon_use_status);
            holder.checkIcon = view.findViewById(R.id.iv_coupon_duihao1);
            view.setTag(holder);
        } else {
            holder = (CouponViewHolder) view.getTag();
        }
        final CouponDetialBean bean = coupons.get(i);

        final int idx = i;
        // status is a string parsed to an int; a non-numeric value throws NumberFormatException,
        // and any value besides 0, -1, 1 and 2 matches no case, leaving a recycled row showing its
        // previous coupon.
        switch (Integer.valueOf(bean.status)) {
            // Status 0 is the only case that can show the tick, matching CouponClickListener,
            // which toggles only when status is "0".
            case 0:
                holder.mainLayout.setBackgroundResource(R.mipmap.youhuibg);
                    // INVISIBLE rather than GONE keeps the icon's space, so the row layout does
                    // not shift between statuses.
                    holder.statusIcon.setVisibility(View.INVISIBLE);
                if(!selectMode){
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    if(checkedStates[idx]){
                        holder.checkIcon.setBackgroundResource(R.mipmap.duihao);
                    }else{
                        holder.checkIcon.setBackgroundResource(R.mipmap.ic_un_check_right);
                    }
                }else{
                    holder.checkIcon.setVisibility(View.INVISIBLE);
                }
                holder.typeView.setText(bean.coupon_name);
                // amount is divided by 100 before formatting, e.g. "500" becomes 5.0.
                holder.moneyView.setText(DecimalFormatUtils.formatDecimal(Double.valueOf(bean.amount)/100, 0, false));
                holder.validView.setText("有效期至：" + bean.expire_time);
                holder.descriptionView.setText(bean.desc);
                break;
            // Statuses -1, 1 and 2 differ only in the status image: the tick is hidden and the
            // status icon shown.
            case -1:
                holder.mainLayout.setBackgroundResource(R.mipmap.youhuibg);
                holder.checkIcon.setVisibility(View.INVISIBLE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setBackgroundResource(R.mipmap.yijingguoqi);
                holder.typeView.setText(bean.coupon_name);
                holder.moneyView.setText(DecimalFormatUtils.formatDecimal(Double.valueOf(bean.amount)/100, 0, false));
                holder.validView.setText("有效期至：" + bean.expire_time);
                holder.descriptionView.setText(bean.desc);
                break;
            case 1:
                holder.mainLayout.setBackgroundResource(R.mipmap.youhuibg);
                holder.checkIcon.setVisibility(View.INVISIBLE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setBackgroundResource(R.mipmap.zhengzaishiyong);
                holder.typeView.setText(bean.coupon_name);
                holder.moneyView.setText(DecimalFormatUtils.formatDecimal(Double.valueOf(bean.amount)/100, 0, false));
                holder.validView.setText("有效期至：" + bean.expire_time);
                holder.descriptionView.setText(bean.desc);
                break;
            case 2:
                holder.mainLayout.setBackgroundResource(R.mipmap.youhuibg);
                holder.checkIcon.setVisibility(View.INVISIBLE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setBackgroundResource(R.mipmap.yishiyong);
                holder.typeView.setText(bean.coupon_name);
                holder.moneyView.setText(DecimalFormatUtils.formatDecimal(Double.valueOf(bean.amount)/100, 0, false));
                holder.validView.setText("有效期至：" + bean.expire_time);
                holder.descriptionView.setText(bean.desc);
                break;
        }

        // A fresh listener per bind captures this row's coupon and position, so a recycled view
        // toggles the entry it currently shows.
        view.setOnClickListener(new CouponClickListener(this,bean,idx));
        return view;
    }

    /**
     * Returns the live array itself, so a caller's writes change what the adapter draws.
     */
    public boolean[] getCheckedStates(){
        return checkedStates;
    }

    /**
     * Caches a row's child views; stored as the row view's tag.
     */
    static class CouponViewHolder {
        LinearLayout mainLayout;
        TextView typeView; // 类型名称
        TextView moneyView; // 金额
        TextView validView; // 有效期
        TextView descriptionView; // 描述
        ImageView statusIcon; // 使用状态
        ImageView checkIcon;
    }
}
