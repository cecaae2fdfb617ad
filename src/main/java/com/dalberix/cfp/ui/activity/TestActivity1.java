/*
 * Developer test screen that opens each screen of the purchase flow directly: purchase, confirm,
 * coupon, success and failure. Each screen has its own button and is started with a plain Intent
 * that carries no extras. The close button finishes this screen, and the btn_test button has an
 * empty handler.
 */
package com.dalberix.cfp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.buy.BuyActivity;
import com.dalberix.cfp.ui.activity.buy.BuyConfirmActivity;
import com.dalberix.cfp.ui.activity.buy.BuyFailureActivity;
import com.dalberix.cfp.ui.activity.buy.BuySuccActivity;
import com.dalberix.cfp.ui.activity.buy.CouponActivity;

public class TestActivity1 extends BaseActivity {

    private Button purchaseButton;
    private Button purchaseConfirmButton;
    private Button couponButton;
    private Button purchaseSuccessButton;
    private Button purchaseFailureButton;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_test1;
	}

	@Override
	protected void initView() {
		((Button) findViewById(R.id.btn_test)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		((Button) findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

        // Each button starts its screen on top of this one. No extras are passed, so every target
        // screen starts without any input from here.
        purchaseButton = (Button) findViewById(R.id.btn_purchase);
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TestActivity1.this,BuyActivity.class));
            }
        });

        purchaseConfirmButton = (Button) findViewById(R.id.btn_purchase_confirm);
        purchaseConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TestActivity1.this,BuyConfirmActivity.class));
            }
        });

        couponButton = (Button) findViewById(R.id.btn_coupon);
        couponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TestActivity1.this,CouponActivity.class));
            }
        });

        // The success and failure screens are opened without any result data, the same way as the
        // others.
        purchaseSuccessButton = (Button) findViewById(R.id.btn_purchase_success);
        purchaseSuccessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestActivity1.this, BuySuccActivity.class);
                startActivity(intent);
            }
        });

        purchaseFailureButton = (Button) findViewById(R.id.btn_purchase_failure);
        purchaseFailureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestActivity1.this, BuyFailureActivity.class);
                startActivity(intent);
            }
        });

	}

	@Override
	protected void initData() {

	}

}
