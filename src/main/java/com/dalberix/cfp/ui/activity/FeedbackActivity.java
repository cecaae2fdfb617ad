/*
 * Collects written feedback, an optional phone number and an optional image, checks the input and
 * sends it through ApiRequest. An image picked through onActivityResult is uploaded at once. The
 * upload and the final submission both report to the same requestCallback. validateFeedback and
 * validateMobile show a message and return false on bad input.
 */
package com.dalberix.cfp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.BaseActivity;
import com.dalberix.cfp.ui.callback.ActivityCallback;
import com.dalberix.cfp.ui.callback.TitleBarListener;
import com.dalberix.cfp.ui.request.ApiRequest;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.MobileUtils;

/**
 *
 * 意见反馈
 *
 */
public class FeedbackActivity extends BaseActivity {

    private  EditText feedbackEdit;
    private EditText mobileEdit;
    ImageView addImage;
    ImageView feedbackImage;
    ImageView deleteImage;
    String imagePath="";
    Uri imageUri=null;
    TitleBarListener titleBarListener=new FeedbackTitleBarListener(this);
    View.OnClickListener imageClickListener=new FeedbackImageClickListener(this);
    Handler handler=new Handler();


    /**
     * Accepts 10 to 100 characters after trimming. For example, 9 characters fails with the
     * too-short message and 101 fails with the too-long one.
     */
    final boolean validateFeedback(){
        String content=feedbackEdit.getText().toString().trim();
        if(content.length()<10){
            showMessage("意见反馈不能少于10个字");
            return false;
        }
        if(content.length()>100){
            showMessage("意见反馈不能大于100个字");
            return false;
        }
        return true;
    }

    final boolean validateMobile(){
        String content=mobileEdit.getText().toString().trim();
        // An empty number is accepted. Anything shorter than 4 characters, or failing
        // MobileUtils.isMobile, is rejected with the same message.
        if(content.length()==0)
            return true;
        if(content.length()<4){
            showMessage("号码不正确");
            return false;
        }
        if(!MobileUtils.isMobile(content)){
            showMessage("号码不正确");
            return false;
        }
        return true;
    }

    /**
     * One callback instance serves both submitFeedback and uploadImage, so FeedbackRequestCallback
     * receives the results of both requests.
     */
    ActivityCallback requestCallback=new ActivityCallback<>(this,new FeedbackRequestCallback(this));
    final void submitFeedback(){
        // Sends the trimmed texts without checking them; the two validate methods are separate.
        String content=feedbackEdit.getText().toString().trim();
        String mobile=mobileEdit.getText().toString().trim();
        ApiRequest.submitFeedback(this, 10, content, imagePath, mobile, requestCallback);
    }

    private void uploadImage(){
        ApiRequest.uploadImage(this,12,imageUri,requestCallback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        TitleBarLayout titleBar=(TitleBarLayout)findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(titleBarListener);
        feedbackEdit=(EditText)findViewById(R.id.edit_feedback);
        mobileEdit=(EditText)findViewById(R.id.edit_mobile);
        addImage=(ImageView)findViewById(R.id.image_add);
        feedbackImage=(ImageView)findViewById(R.id.image_feedback);
        deleteImage=(ImageView)findViewById(R.id.image_delete);
        addImage.setOnClickListener(imageClickListener);
        deleteImage.setOnClickListener(imageClickListener);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 100:
                // Only a successful result carrying a data URI stores the image and starts the
                // upload; cancelled or empty results leave imageUri unchanged.
                if(resultCode== Activity.RESULT_OK&&data!=null&&data.getData()!=null) {
                    imageUri=data.getData();
                    uploadImage();
                }
                break;
        }
    }
}
