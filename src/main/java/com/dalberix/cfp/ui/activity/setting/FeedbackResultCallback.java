/*
 * Receives HTTP results for the feedback screen and branches on the request code FeedbackActivity
 * used: 10 for a submit, 12 for an image upload. A result whose isSuccess is false is passed over
 * by the outer check.
 */
package com.dalberix.cfp.ui.activity.setting;

import android.view.View;

import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.util.ImageUtils;
import com.dalberix.library.http.result.ResBean;

class FeedbackResultCallback implements BaseHttpCallback.SuccessCallback {
    final FeedbackActivity activity;

    FeedbackResultCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, ResBean resBean) {
        if (resBean.isSuccess()) {
            switch (requestCode) {
                case 10:
                    if (resBean.isSuccess()) {
                        // The confirmation is posted through the activity's Handler, so it runs in
                        // a later message-loop turn on that Handler's thread.
                        activity.handler.post(new FeedbackThanksRunnable(this));
                    } else {
                        activity.showErrorMessage(resBean.getMsg());
                    }
                    break;
                case 12:
                    if (resBean.isSuccess()) {
                        // The upload's payload is cast to String and becomes the path sent with
                        // the next submit.
                        activity.imagePath = (String) resBean.getT();
                        activity.addImageView.setVisibility(View.GONE);
                        // The preview is loaded from the local URI picked earlier, not from the
                        // path the server returned.
                        ImageUtils.loadImage(activity.previewImageView, activity.imageUri, activity.context);
                        activity.previewImageView.setVisibility(View.VISIBLE);
                        activity.deleteImageView.setVisibility(View.VISIBLE);
                    } else {
                        activity.showErrorMessage(resBean.getMsg());
                    }

                    break;
            }
        }
    }
}
