/*
 * Abstract base for screens. onCreate inflates the subclass layout, registers the activity with
 * ActivityTracker and the event bus, calls initViews and posts a DelayedCheckTask 300 ms later;
 * onDestroy dismisses the dialogs and undoes both registrations. The error, success, loading and
 * call dialogs are each built lazily once and reused on later calls, and error, success and
 * loading are shown only while the activity is not finishing. Error and success dialogs close
 * themselves through runnables on a single-thread scheduler that onDestroy shuts down. The update
 * prompt reads UpdateInfo's static fields, and the download and install helpers hand a progress
 * dialog to a DownloadThread or an APK file to the system.
 */
package com.dalberix.cfp.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.config.UpdateInfo;
import com.dalberix.cfp.manager.ActivityTracker;
import com.dalberix.cfp.ui.callback.ResultCallback;
import com.dalberix.cfp.ui.helper.EventBusRegistry;
import com.dalberix.cfp.ui.widgit.CallDialog;
import com.dalberix.cfp.ui.widgit.DialogBuilder;
import com.dalberix.library.swipeback.SwipeBackActivity;
import com.dalberix.library.util.LogUtils;
import com.dalberix.library.util.ScreenUtils;
import com.dalberix.library.util.StringUtils;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 基类Activity，提供统一的提示框、加载框等
 */
public abstract class BaseActivity extends SwipeBackActivity {
    public Context context;
    protected AlertDialog submitDialog;
    protected AlertDialog loadingDialog;
    protected AlertDialog errorDialog;
    private View errorView;
    protected int mode = 1;
    /**
     * One background thread runs the timed dismissals; shutdownNow in onDestroy drops any not yet
     * started, so they never run after the activity is gone.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * While true, hideLoading and dismissLoading(false) leave the loading dialog showing. Every
     * showLoading call overwrites it.
     */
    private boolean keepLoading = false;
    /**
     * Success Layout
     */
    private LinearLayout successLayout = null;
    private TextView successText = null;
    ImageView loadingImage;
    private LinearLayout loadingLayout;
    private TextView loadingText;
    AlertDialog successDialog;
    private DialogBuilder callDialogBuilder = null;
    private CallDialog callDialog = null;

    /**
     * The builder is reused and reconfigured with the new number on each call, but a dialog is
     * created and shown only when none is showing, so a second request while it is up opens
     * nothing new.
     */
    private void showCallDialog(String phone, ResultCallback callback) {
        if (callDialogBuilder == null) {
            callDialogBuilder = new DialogBuilder(this);
        }
        callDialogBuilder.setTitle("拨打电话");
        callDialogBuilder.setMessage(phone);
        callDialogBuilder.setCancelable(true);
        callDialogBuilder.setPositiveButton(R.string.call_phone, phone, new CallPhoneListener(this, phone, callback));
        callDialogBuilder.setNegativeButton(R.string.cancel, new CancelCallListener(this));
        if (callDialog == null || !callDialog.isShowing()) {
            callDialog = callDialogBuilder.create(false);
            callDialogBuilder.getMessageView().setGravity(Gravity.CENTER);
            callDialogBuilder.getMessageView().setTextSize(14);
            callDialog.show();
        }
    }

    /**
     * Android 版本检测
     */
    private void adjustForLollipop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
    }

    /**
     * @return 当前Activity布局的id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图及控件事件相关
     */
    protected abstract void initViews();

    /**
     * 初始化与Activity相关的数据
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept so the delayed task can be posted on it; inflating with a null
        // parent ignores the root's own layout params.
        View dialogView = this.getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(dialogView);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ActivityTracker.getInstance().register(this);
        // Assigned before initViews so subclass setup and helpers that use this field, such as
        // showLoading's animation and openActivity, see a non-null value.
        context = this;
        initViews();
        adjustForLollipop();
        // Posted on the root view, so the task runs on the UI thread 300 ms later.
        dialogView.postDelayed(new DelayedCheckTask(this), 300);
        // Registered after initViews, so subscriber methods in subclasses cannot be invoked before
        // their views are bound.
        EventBusRegistry.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void openActivity(Class<?> cls) {
        Intent newActivityIntent = new Intent(context, cls);
        startActivity(newActivityIntent);
    }

    public void openActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent newActivityIntent = new Intent(context, cls);
        newActivityIntent.putExtras(bundle);
        startActivityForResult(newActivityIntent, requestCode);
    }

    public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent newActivityIntent = new Intent(context, cls);
        newActivityIntent.putExtras(bundle);
        startActivity(newActivityIntent);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy; force=true closes the loading dialog even while keepLoading
        // is set.
        dismissSubmitDialog();
        dismissLoading(true);
        dismissErrorDialog();
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
        }
        scheduler.shutdownNow();
        super.onDestroy();
        ActivityTracker.getInstance().unregister(this);
        EventBusRegistry.getInstance().unregister(this);
    }

    /**
     * A null or empty number shows the error dialog instead of the call dialog.
     */
    public void callPhone(String phone, ResultCallback callback) {
        if (phone == null || phone.isEmpty()) {
            showErrorMessage("电话号码为空.");
            return;
        }
        showCallDialog(phone, callback);
    }

    /**
     * 显示网络错误
     */
    public void showErrorView(String text, boolean cancelable) {
        // The error view is inflated once; each call rewrites its text and the icon's visibility.
        if (errorView == null)
            errorView = getLayoutInflater().inflate(R.layout.dialog_error, null);
        TextView text_error = (TextView) errorView.findViewById(R.id.text_error);
        ImageView img_error = (ImageView) errorView.findViewById(R.id.img_error);
        // Cancelable messages hide the icon: showErrorText passes true (no icon), showErrorMessage
        // false (icon shown).
        if (cancelable) {
            img_error.setVisibility(View.GONE);
        } else {
            img_error.setVisibility(View.VISIBLE);
        }
        text_error.setText(text);

        showErrorDialog(errorView, true);
    }

    /**
     * The dialog is built on the first call, so its cancelable flags keep the first keepDelay
     * value; the window is set up after show() on every call.
     */
    protected void showErrorDialog(View errorView, boolean keepDelay) {
        if (!isFinishing()) {
            if (errorDialog == null) {
                errorDialog = new AlertDialog.Builder(BaseActivity.this, R.style.error_dialog)
                        .create();
                errorDialog.setCancelable(keepDelay);
                errorDialog.setCanceledOnTouchOutside(keepDelay);
            }
            errorDialog.show();
            Window window = errorDialog.getWindow();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setContentView(errorView);
            window.setWindowAnimations(R.style.animation_error_dialog);
            // Width is 70% of the screen, e.g. 1080 px gives 756 px.
            int width = (int) (ScreenUtils.getScreenWidth(BaseActivity.this) * 0.7f);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            int height = ScreenUtils.getScreenHeight(BaseActivity.this);
            // With bottom gravity y lifts the dialog off the bottom edge; a 1920 px screen gives
            // 1920 * 4 / 5 = 1536 px.
            lp.y = height * 4 / 5;
            window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each call schedules a DismissErrorRunnable 5 seconds later on the scheduler thread.
            scheduler.schedule(new DismissErrorRunnable(this), 5, TimeUnit.SECONDS);
        }
    }

    /**
     * 显示成功信息
     */
    public void showSuccess(boolean cancelable, String text, ResultCallback callback) {
        // Uses a 1500 ms display time.
        showSuccess(cancelable, text, 1500, callback);
    }


    /**
     * @param milliseconds 时长
     */
    public void showSuccess(boolean cancelable, String text, final int milliseconds, final ResultCallback callback) {
        if (!isFinishing()) {
            if (successDialog == null) {
                successDialog = new AlertDialog.Builder(BaseActivity.this, R.style.dialog_progress_transparent).create();
                successDialog.setCancelable(cancelable);
                successDialog.setCanceledOnTouchOutside(false);
                successLayout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout_submit_succ, null);
            }
            if (text != null) {
                successText = (TextView) successLayout.findViewById(R.id.txt_show_txt);
                successText.setText(text);
            }
            if (!successDialog.isShowing()) {
                successDialog.show();
                Window window = successDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setContentView(successLayout);
                // Fixed 142 x 130 dp box; y is 2/5 of the screen height from the bottom, e.g. 1920
                // px gives 768 px.
                int width = ScreenUtils.dipToPx(this, 142);
                int height = ScreenUtils.dipToPx(this, 130);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                lp.y = ScreenUtils.getScreenHeight(this) * 2 / 5;
                window.setLayout(width, height);
                scheduler.schedule(new DismissSuccessRunnable(this, callback), milliseconds, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * 显示网络错误
     */
    public void showErrorMessage(String text) {
        showErrorView(text, false);
    }

    /**
     * 显示网络错误
     */
    public void showErrorText(String text) {
        showErrorView(text, true);
    }

    protected void dismissSubmitDialog() {
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
        }
    }

    protected void dismissErrorDialog() {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
    }

    /**
     * 显示消息
     */
    public void showMessage(String msg) {
        // Routes to the error dialog with the icon visible.
        showErrorMessage(msg);
    }

    public void showLoadingDialog(boolean cancelable) {
        // No message keeps the current loading text, and keep=false lets hideLoading close it.
        showLoading(cancelable, null, false);
    }


    /**
     * 展示加载动画
     */
    public void showLoading(boolean cancelable, String message, boolean keep) {
        if (!isFinishing()) {
            keepLoading = keep;
            if (loadingDialog == null) {
                loadingDialog = new AlertDialog.Builder(BaseActivity.this, R.style.dialog_progress_transparent).create();
                loadingDialog.setCancelable(cancelable);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
                loadingDialog.setOnDismissListener(new LoadingDismissListener(this));
                loadingLayout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout_loading, null);
                loadingImage = (ImageView) loadingLayout.findViewById(R.id.image_loading);
                loadingText = (TextView) loadingLayout.findViewById(R.id.txt_loading);
            }
            if (!StringUtils.isEmpty(message)) {
                loadingText.setText(message);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                Window window = loadingDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setContentView(loadingLayout);
                // Width is one third of the screen, e.g. 1080 px gives 360 px; the rotation starts
                // only when the dialog is newly shown.
                window.setLayout((int) (ScreenUtils.getScreenWidth(this) * 1 / 3.0f), LinearLayout.LayoutParams.WRAP_CONTENT);
                loadingImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotating));
            }

        }
    }

    public void hideLoading() {
        dismissLoading(false);
    }

    /**
     * Without force, a loading dialog shown with keep=true stays up; the animation is cleared
     * before dismissing.
     */
    public void dismissLoading(boolean force) {
        if (force || !keepLoading) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (loadingImage != null) {
                    loadingImage.clearAnimation();
                }
                loadingDialog.dismiss();
            }
        }
    }

    protected FragmentTransaction beginFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    public void showUpdateDialog() {
        DialogBuilder builder;
        // Type 1 gets no title, cannot be cancelled and has no cancel button; other types show the
        // latest version as title with confirm and cancel buttons.
        if (UpdateInfo.updateType == 1) {
            builder = new DialogBuilder(this);
            builder.setMessage(UpdateInfo.updateContent);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.confirm_update, new ForceUpdateListener(this));
            builder.createDialog(false).show();
        } else {
            builder = new DialogBuilder(this);
            builder.setTitle(UpdateInfo.latestVersion);
            builder.setMessage(UpdateInfo.updateContent);
            LogUtils.log("upgrade", "" + UpdateInfo.updateContent + "," + UpdateInfo.latestVersion);
            builder.setPositiveButton(R.string.confirm_update, new UpdateConfirmListener(this));
            builder.setNegativeButton(R.string.cancel, new UpdateCancelListener(this));
            builder.create(false).show();
        }
    }

    /**
     * ACTION_VIEW with the APK MIME type lets the system package installer open the file.
     */
    protected void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }


    /**
     * A non-cancelable horizontal progress dialog is shown first and passed, with this activity
     * and the URL, to a DownloadThread that runs off the UI thread.
     */
    protected void downloadUpdate(String url) {
        // initialize
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在下载更新");
        progressDialog.show();
        DownloadThread downloadThread = new DownloadThread(this, url, progressDialog);
        downloadThread.start();
    }
}
