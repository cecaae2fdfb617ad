/*
 * Handles the two picture controls on the feedback screen. The add button opens a system chooser
 * for any image type with request code 100, which FeedbackActivity.onActivityResult matches. The
 * delete button clears imagePath, so the next submit carries no picture, and shows the add button
 * again in place of the preview.
 */
package com.dalberix.cfp.ui.activity.setting;

import android.content.Intent;
import android.view.View;

import com.dalberix.cfp.R;

class FeedbackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_add:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), 100);
                break;
            case R.id.image_delete:
                activity.imagePath = "";
                activity.previewImageView.setVisibility(View.GONE);
                activity.deleteImageView.setVisibility(View.GONE);
                activity.addImageView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
