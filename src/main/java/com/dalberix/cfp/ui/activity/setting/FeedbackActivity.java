/*
 * Collects feedback text, an optional mobile number and an optional picture, and sends them
 * through RequestApi. Picking a picture (request code 100) starts an upload right away as request
 * 12. FeedbackResultCallback then stores the returned path in imagePath and shows the preview, and
 * FeedbackClickListener's delete action clears it. Submission starts from the title bar's long
 * click, which runs both validators and then submitFeedback as request 10, sending whatever
 * imagePath holds at that moment. Both network requests share one BaseHttpCallback and are told
 * apart by request code.
 */
package com.dalberix.cfp.ui.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.ItemClickListener;
import com.dalberix.cfp.ui.util.RequestApi;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.DecimalFormatUtils;

public class FeedbackActivity extends BaseActivity{
    private EditText contentEdit;
    private EditText mobileEdit;

    ImageView addImageView;
    ImageView previewImageView;
    ImageView deleteImageView;

    /**
     * Server path of the uploaded picture. It is empty when no picture is attached and is passed
     * unchanged to the submit request.
     */
    String imagePath = "";
    Uri imageUri = null;

    ItemClickListener titleBarListener = new FeedbackTitleBarListener(this);
    View.OnClickListener clickListener = new FeedbackClickListener(this);
    Handler handler = new Handler();
    /**
     * One callback serves both requests, and FeedbackResultCallback branches on the request code,
     * so the codes 10 and 12 used below must match its cases.
     */
    BaseHttpCallback resultCallback = new BaseHttpCallback<>(this, new FeedbackResultCallback(this));

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        TitleBarLayout title = (TitleBarLayout) findViewById(R.id.title_bar);
        title.setTitleBarListener(titleBarListener);

        contentEdit = (EditText) findViewById(R.id.edit_feedback);
        mobileEdit = (EditText) findViewById(R.id.edit_mobile);

        addImageView = (ImageView) findViewById(R.id.image_add);
        previewImageView = (ImageView) findViewById(R.id.image_feedback);
        deleteImageView = (ImageView) findViewById(R.id.image_delete);
        addImageView.setOnClickListener(clickListener);
        deleteImageView.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {

    }

    final boolean validateFeedback() {
        String contentString = contentEdit.getText().toString().trim();
        // Accepts 10 to 100 characters inclusive, counted after trimming. For example, 9
        // characters get the too-short message and 101 the too-long one.
        if (contentString.length() < 10) {
            showErrorMessage("意见反馈不能少于10个字");
        } else if (contentString.length() > 100) {
            showErrorMessage("意见反馈不能大于100个字");
        } else {
            return true;
        }

        return false;
    }

    final boolean validateMobile() {
        String mobileString = mobileEdit.getText().toString().trim();
        if (mobileString.length() == 0) {
            // The mobile number is optional
            return true;
        } else if (mobileString.length() < 4) {
            // A value shorter than 4 characters and a value isDigits rejects get the same message.
            // For example, "123" fails on length before isDigits is ever consulted.
            showErrorMessage("号码不正确");
        } else if (!DecimalFormatUtils.isDigits(mobileString)) {
            showErrorMessage("号码不正确");
        } else {
            return true;
        }

        return false;
    }

    final void submitFeedback() {
        String contentString = contentEdit.getText().toString().trim();
        String mobileString = mobileEdit.getText().toString().trim();

        // Reads both fields again instead of reusing the validators' values. 10 is the code
        // FeedbackResultCallback handles as a submit.
        RequestApi.submitFeedback(this, 10, contentString, imagePath, mobileString, resultCallback);
    }

    private void uploadImage() {
        RequestApi.uploadImage(this, 12, imageUri, resultCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only a successful pick that carries a URI starts an upload. A cancelled chooser
                // leaves the current picture and imagePath as they were.
                if (resultCode == RESULT_OK) {
                    if (data != null && data.getData() != null) {
                        // Kept so the preview can be loaded from this local URI once the upload
                        // succeeds.
                        imageUri = data.getData();
                        uploadImage();
                    }
                }
                break;
        }
    }
}
