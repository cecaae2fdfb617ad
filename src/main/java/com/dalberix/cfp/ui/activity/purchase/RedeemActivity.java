/*
 * Runs the redeem screen. The text listener recomputes a remaining amount by subtracting the typed
 * value from totalAmount, and setProfitText builds a three-colour description from one profit
 * string. sumCouponAmounts adds coupon amounts, divided by 100, into totalAmount, which the
 * remaining text depends on. initData requests redeem info when data is set up.
 */
package com.dalberix.cfp.ui.activity.purchase;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.Home.CouponDetialBean;
import com.dalberix.cfp.entity.RedeemAccount;
import com.dalberix.cfp.entity.ResRedeemBean;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.api.ApiRequest;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.callback.ApiRequestCallback;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.cfp.ui.view.TitleBarLayout.TitleBarListener;
import com.dalberix.cfp.ui.widgit.ClearEditText;
import com.dalberix.cfp.ui.widgit.OnTextChangedListener;
import com.dalberix.library.http.QxbRestError;

import java.util.List;

public class RedeemActivity extends BaseActivity {

	TextView remainText;
	/**
	 * Registered on redeemInput in initViews, so the remaining text follows every edit.
	 */
	public OnTextChangedListener inputListener = new OnTextChangedListener() {
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Empty text and a lone "." are skipped because Float.valueOf rejects them; other
			// unparsable text such as "1.2.3" would throw NumberFormatException.
			if (s.length() == 0 || ".".equals(s.toString())) {
				return;
			}
			Log.i("tag", s.toString());		
			// For example, with totalAmount 100 and input "30.5", the remaining amount is 69.5.
			remainText.setText("赎回后剩"+(totalAmount - Float.valueOf(s.toString()))+"元活期");
		}
	};
	ClearEditText redeemInput;
	private TextView descText;
	/**
	 * 设置Desc
	 * @param profit
	 */
	final void setProfitText(String profit) {
		String[] textArr = new String[]{
				"资金赎回后,七天将减少", 
				"￥" + profit, 
				"收益"};
		// The colour array needs at least three entries, each accepted by Color.parseColor; the
		// loop indexes it by part position.
		String[] colors = getResources().getStringArray(R.array.textColors);
		SpannableStringBuilder style = new SpannableStringBuilder(textArr[0] + textArr[1] + textArr[2]);   
        int start = 0;
        // The offset advances by each part's length, so spans sit back to back. For profit "1.23"
        // the parts have lengths 11, 5 and 2, giving spans [0,11), [11,16) and [16,18).
        for (int i = 0; i < textArr.length; i++) {
			int color = Color.parseColor(colors[i]);
			int textLen = textArr[i].length();
	        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at a span's end takes that span's
	        // colour.
	        style.setSpan(new ForegroundColorSpan(color), start, start + textLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);   
	        start += textLen;
		}
        descText.setText(style);  
		
	}
	
	ResRedeemBean redeemBean;
	RedeemAccount account;
	List<CouponDetialBean> coupons;
	
	/**
	 * Adds to the current totalAmount rather than resetting it, so each call adds the coupon sum
	 * again; coupons must be non-null.
	 */
	final void sumCouponAmounts() {
		for (int i = 0; i < coupons.size(); i++) {
			// Each coupon amount is divided by 100 as a float, so 250 adds 2.5.
			totalAmount = totalAmount + Float.valueOf(coupons.get(i).amount) / 100;
		}
	}
	
	float totalAmount = 0;
	private AlertDialog dialog = null;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_redeem;
	}

	@Override
	protected void initViews() {
		TitleBarLayout titleBarLayout = (TitleBarLayout) findViewById(R.id.title_bar_redeem);
		titleBarLayout.setTitleBarListener(new TitleBarListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.layout_left_action:
					finish();	
					break;
				default:
					break;
				}
			}
		});
		remainText = (TextView) findViewById(R.id.tv_licai_remain);
		redeemInput = (ClearEditText) findViewById(R.id.et_licai_redeem);
		redeemInput.setOnTxtChanged(inputListener);
		descText = (TextView) findViewById(R.id.tv_redeem_desc);
		Button redeemBtn = (Button) findViewById(R.id.btn_redeem);
		redeemBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
	}

	@Override
	protected void initData() {
		// Casts the inherited context to BaseActivity for both the request and its callback
		// wrapper.
		ApiRequest.getRedeemInfo((BaseActivity)context, new ActivityCallback((BaseActivity)context, new ApiRequestCallback<List<CouponDetialBean>>() {

			@Override
			public void onResponse(List<CouponDetialBean> response) {
			}

			@Override
			public void onErrorResponse(QxbRestError error) {
			}
		}));
	}

}
