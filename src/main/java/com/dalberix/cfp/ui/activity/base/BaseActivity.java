/*
 * Abstract base for the app's screens. onCreate inflates the subclass layout, pushes the activity
 * onto the activity stack, registers it with the instance holder, calls initView at once and
 * initData 300 ms later, and hooks up a network watcher that can open the lock screen. The class
 * also owns several reusable dialogs: a centered dialog, a bottom error panel that closes itself
 * after 5 s, a loading spinner, a submit-success dialog and a shared confirm/call dialog. Each
 * dialog is cached in a field and built only when that field is null. Close timers run on one
 * single-thread scheduler, which onDestroy shuts down along with the dialogs before the activity
 * is popped from the stack.
 */
package com.dalberix.cfp.ui.activity.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.VersionBean;
import com.dalberix.cfp.session.ActivityStack;
import com.dalberix.cfp.ui.activity.login.LoginLockActivity;
import com.dalberix.cfp.ui.callback.RetryListener;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.util.NetworkStateWatcher;
import com.dalberix.cfp.ui.widgit.AppleDialog;
import com.dalberix.cfp.update.UpdateDialogHelper;
import com.dalberix.library.util.ScreenUtils;
import com.dalberix.library.util.TextHelper;
import com.dalberix.library.swipeback.SwipeBackActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends SwipeBackActivity {
    /**
     * Set to this in onCreate before initView, and used as the context for intents and dialogs, so
     * it is null before onCreate.
     */
    public Context context;

    protected int mode = 1;
    protected AlertDialog dialog;
    protected AlertDialog progressDialog;

    /**
     * Package-private so that SubmitSuccessTask can dismiss it when the delay ends.
     */
    AlertDialog submitDialog;
    protected AlertDialog msgDialog;
    /**
     * Package-private so that the loading dialog's cancel and dismiss listeners can stop its
     * rotation.
     */
    ImageView loadingImage;
    private LinearLayout loadingView;
    private TextView loadingText;

    /**
     * One thread runs both the 5 s error-panel close and the submit-success delay, so they queue
     * behind each other; onDestroy shuts it down.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Handle of the pending error-panel close, kept so that a newer showBottomDialog can cancel
     * it.
     */
    private ScheduledFuture<?> dismissErrorFuture;
    protected AlertDialog errorDialog;
    /**
     * Inflated once from dialog_error and then reused by every showError call.
     */
    private View errorView;

    /**
     * Overwritten by every showLoadingDialog call; while it is true, hideLoadingDialog(false)
     * leaves the spinner up.
     */
    private boolean persistent = false;

    /**
     * Inflated once, together with submitDialog; later calls only change its label.
     */
    private LinearLayout submitView = null;
    private TextView submitText = null;

    /**
     * Shared by the call-phone and confirm dialogs; each call rewrites the title, message and
     * buttons before create.
     */
    private AppleDialog.Builder dialogBuilder = null;
    /**
     * Last dialog built from dialogBuilder; a new one is created only when this one is absent or
     * not showing.
     */
    private AppleDialog confirmDialog = null;

    private NetworkStateWatcher networkWatcher;

    /**
     * Layout resource that onCreate inflates as the content view.
     */
    protected abstract int getLayoutId();

    /**
     * Called synchronously in onCreate, after setContentView and the context field are set, so
     * subclasses can look up views here.
     */
    protected abstract void initView();

    /**
     * Run through DelayedInitTask, which is posted on the content view, so it runs on the UI
     * thread 300 ms after onCreate and always after initView.
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root's layout_ attributes are ignored; the same view
        // is later used to post the delayed init.
        View contentView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(contentView);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Pushed before initView runs; it is popped again as the very last step of onDestroy.
        ActivityStack.getInstance().pushActivity(this);
        context = this;
        initView();
        adjustForLollipop();

        // Posted on the view's handler, so initData runs on the UI thread after onCreate has
        // returned.
        contentView.postDelayed(new DelayedInitTask(this), 300);

        InstanceHolder.getInstance().register(this);

        // The watcher reports connectivity changes to ResumeLockListener, which may open the
        // gesture lock screen; onDestroy releases it.
        networkWatcher = new NetworkStateWatcher(this);
        networkWatcher.setListener(new ResumeLockListener(this));
    }

    /**
     * The return type is inferred from the assignment target, so a wrong type fails with
     * ClassCastException at the caller, and an unknown id returns null.
     */
    public <K extends View> K findView(int id) {
        return (K) this.getWindow().findViewById(id);
    }

    /**
     * Starts LoginLockActivity with the extra current=resume and sets FLAG_ACTIVITY_NEW_TASK on
     * the intent; ResumeLockListener calls it.
     */
    void openLockScreen(){
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), LoginLockActivity.class);
        intent.putExtra("current", "resume");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the analytics agent, matching the onResume report below.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    private void adjustForLollipop() {
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion >= 21) {
        }
    }

    /**
     * Passing true to showError hides img_error, so this shows a text-only bottom panel.
     */
    public void showMessage(String msg) {
        showError(msg, true);
    }

    /**
     * Shows the same bottom panel with the error image visible.
     */
    public void showErrorMessage(String msg) {
        showErrorWithIcon(msg);
    }

    /**
     * 显示中间的dialog
     */
    protected void showDialog(View view, boolean cancelOutside) {
        // The dialog is built once and keeps the cancel flags of the call that built it;
        // dismissDialog nulls it, so the next call applies new flags.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
            dialog.setCancelable(cancelOutside);
            dialog.setCanceledOnTouchOutside(cancelOutside);
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        // Replaces the dialog's own layout with the given view after the window exists.
        window.setContentView(view);

        // Width is 5/6 of the screen, so a 1080 px screen gives 900 px; the height wraps the
        // content.
        window.setLayout((int) (5 * ScreenUtils.getScreenWidth(this) / 6.0f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 隐藏MessageBox
     */
    public void dismissDialog() {
        // Only a showing dialog is dismissed and nulled; a dialog that was built but hidden stays
        // cached with its old flags.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 显示底部dialog
     */
    protected void showBottomDialog(View view, boolean cancelOutside) {
        // Nothing is shown while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // errorDialog is never nulled, so the cancel flags from the first call stay in force for
        // later calls.
        if (errorDialog == null) {
            errorDialog = new AlertDialog.Builder(this, R.style.error_dialog).create();
            errorDialog.setCancelable(cancelOutside);
            errorDialog.setCanceledOnTouchOutside(cancelOutside);
        }
        errorDialog.show();

        Window window = errorDialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        window.setContentView(view);
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.animation_error_dialog);
        // 设置view宽高
        int width = (int) (ScreenUtils.getScreenWidth(this) * 0.7f);
        // 一定要使用Window.getAttributes，否则属性无法生效
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // With BOTTOM gravity, y is the offset up from the bottom edge: 4/5 of a 1920 px screen
        // lifts the panel 1536 px.
        localLayoutParams.y = ScreenUtils.getScreenHeight(this) * 4 / 5;

        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Each call schedules its own close 5 s later. The earlier timer is cancelled.
        if (dismissErrorFuture != null) {
            // cancel(false) does not interrupt a close that is already running; it only stops one
            // that has not started.
            dismissErrorFuture.cancel(false);
        }
        dismissErrorFuture = scheduler.schedule(new DismissErrorTask(this), 5, TimeUnit.SECONDS);
    }

    protected void dismissBottomDialog() {
        // Dismisses without nulling, so showBottomDialog reuses the same dialog next time.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
    }

    /**
     * 显示错误信息
     */
    public void showErrorWithIcon(String err) {
        showError(err, false);
    }

    /**
     * When showErrImg is true, img_error is hidden, and when it is false the image is shown; the
     * message then goes into text_error on the shared error view.
     */
    public void showError(String err, boolean showErrImg) {
        if (errorView == null) {
            errorView = getLayoutInflater()
                    .inflate(R.layout.dialog_error, null);
        }
        TextView text = (TextView) errorView.findViewById(R.id.text_error);

        ImageView imgError = (ImageView) errorView.findViewById(R.id.img_error);
        if (showErrImg) {
            imgError.setVisibility(View.GONE);
        } else {
            imgError.setVisibility(View.VISIBLE);
        }

        text.setText(err);
        showBottomDialog(errorView, true);
    }

    /**
     * Builds a new dialog from dialog_pop_msg on every call and stores it in msgDialog, replacing
     * any earlier reference; the OK area dismisses whatever msgDialog holds at click time.
     */
    public void showPopMessage(String desText) {
        // 自定义弹出框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_pop_msg, null);
        builder.setView(view);
        builder.setCancelable(true);
        LinearLayout layoutBtnOk = (LinearLayout) view
                .findViewById(R.id.ll_dialog_ok);
        TextView tvDes = (TextView) view.findViewById(R.id.tv_dialog_desc);
        tvDes.setText(desText);

        layoutBtnOk.setOnClickListener(new DismissMsgClickListener(this));
        // 通过builder创建出自定义的弹出框
        msgDialog = builder.show();
        msgDialog.setCanceledOnTouchOutside(true);
    }

    public void showLoadingDefault(boolean cancel) {
        showLoadingDialog(cancel, null, false);
    }

    /**
     * cancel only takes effect when progressDialog is null and gets built; desText replaces the
     * label only when it is non-empty, otherwise the previous text stays.
     */
    public void showLoadingDialog(boolean cancel, String desText, boolean persistent) {
        if (isFinishing()) {
            return;
        }
        // Stored on every call, even when the spinner is already showing, so the latest call
        // decides whether a plain hide works.
        this.persistent = persistent;
        if (progressDialog == null) {
            progressDialog = new AlertDialog.Builder(this, R.style.dialog_progress_transparent).create();

            if (cancel) {
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
            } else {
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            // Both cancel and dismiss stop the spinner's rotation through loadingImage.
            progressDialog.setOnCancelListener(new CancelAnimationListener(this));

            progressDialog.setOnDismissListener(new DismissAnimationListener(this));

            loadingView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_loading, null);
            loadingImage = (ImageView) loadingView.findViewById(R.id.image_loading);
            loadingText = (TextView) loadingView.findViewById(R.id.txt_loading);
        }

        if (!TextHelper.isEmpty(desText)) {
            loadingText.setText(desText);
        }
        // Calling this while the spinner is visible only updates the text; showing, sizing and
        // starting the animation happen once per appearance.
        if (progressDialog.isShowing() == false) {
            progressDialog.show();

            Window window = progressDialog.getWindow();
            window.setGravity(Gravity.CENTER);

            window.setContentView(loadingView);

            // One third of the screen width, so a 1080 px screen gives 360 px.
            window.setLayout((int) (ScreenUtils.getScreenWidth(this) * 1 / 3.0f), WindowManager.LayoutParams.WRAP_CONTENT);
            Animation loadingAnimation= AnimationUtils.loadAnimation(context, R.anim.rotating);
            loadingImage.startAnimation(loadingAnimation);
        }
    }

    public void hideLoading() {
        // A non-forced hide, so a spinner shown with persistent=true stays up.
        hideLoadingDialog(false);
    }

    /**
     * Does nothing while persistent is true, unless forceHide is true. The dialog is nulled so the next show rebuilds it
     * with that call's cancel setting.
     */
    public void hideLoadingDialog(boolean forceHide) {
        if ((persistent == false || forceHide) && progressDialog != null
                && progressDialog.isShowing()) {
            if (loadingImage != null) {
                loadingImage.clearAnimation();
            }
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * @param cls 目的页面的class
     */
    public void startPage(Class<?> cls) {
        // Uses the context field, which is set in onCreate.
        Intent intent = new Intent(context, cls);
        startActivity(intent);
    }

    /**
     * @param cls    目的页面的class
     * @param bundle 携带的参数
     */
    public void startPageWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // The bundle's entries are copied into the intent's extras.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * @param cls    目的页面的class
     * @param bundle 携带的参数
     */
    public void startPageForResult(Class<?> cls, int code, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        // The result comes back in onActivityResult with code as the request code.
        startActivityForResult(intent, code);
    }

    /**
     * Does nothing when no view has focus, when the focused view has no window token, or when the
     * input method is not active.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = this.getCurrentFocus();
        if (currentFocus != null) {
            IBinder windowToken = currentFocus.getWindowToken();
            if (windowToken != null) {
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(windowToken, 0);
                }
            }
        }
    }

    /**
     * 显示输入法
     *
     * @param v
     *            - 要获取焦点的控件(一般是EditText)
     */
    protected void showKeyboard(final View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even though the user did not explicitly request it.
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    protected FragmentTransaction beginFragmentTransaction() {
        // Returns a new transaction from the support fragment manager; the caller must add its
        // operations and commit it.
        return getSupportFragmentManager().beginTransaction();
    }

    @Override
    protected void onDestroy() {

        // A persistent loading dialog is closed here as well.
        dismissDialog();
        hideLoadingDialog(true);
        dismissBottomDialog();
        // The submit dialog is closed here too, because its timer is dropped by shutdownNow below.
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
        }
        if(networkWatcher != null) {
            networkWatcher.release();
        }
        // shutdownNow discards any pending error-close or submit-success task, so none of them
        // runs after this point.
        scheduler.shutdownNow();

        super.onDestroy();

        // These run after super.onDestroy, in the reverse order of their registration in onCreate.
        InstanceHolder.getInstance().unregister(this);
        ActivityStack.getInstance().popActivity(this);
    }

    public void showUpdateDialog(VersionBean version) {
        // A null version does nothing; otherwise its upgrade fields are passed to
        // UpdateDialogHelper.
        if (version != null) {
            UpdateDialogHelper.showUpdateDialog(this, version.upgrade,
                    version.upgrade_title, version.upgrade_text,
                    version.latest_apk);
        }
    }

    public void showSubmitSuccess(boolean cancel, String text, final RetryListener callback) {
        // Uses a fixed delay of 1000 ms before the dialog closes and the callback runs.
        showSubmitSuccessDelayed(cancel, text, 1000, callback);
    }

    /**
     * If the dialog is not yet showing, it is shown at 180x110 dp and SubmitSuccessTask closes it
     * after delay ms and then runs callback; a call made while it is showing only updates the text
     * and schedules nothing.
     */
    public void showSubmitSuccessDelayed(boolean cancel, String text, int delay, final RetryListener callback) {
        if (isFinishing()) {
            return;
        }
        if (submitDialog == null) {
            submitDialog = new AlertDialog.Builder(this, R.style.dialog_progress_transparent).create();

            if (cancel) {
                submitDialog.setCancelable(true);
            } else {
                submitDialog.setCancelable(false);
            }
            submitDialog.setCanceledOnTouchOutside(false);

            submitView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_submit_succ, null);
        }

        // A null text keeps the previous label; any other value replaces it.
        if (text != null) {
            submitText = (TextView) submitView.findViewById(R.id.txt_show_txt);
            submitText.setText(text);
        }

        if (submitDialog.isShowing() == false) {
            submitDialog.show();

            Window window = submitDialog.getWindow();
            window.setGravity(Gravity.CENTER);

            window.setContentView(submitView);

            int width = ScreenUtils.dipToPx(this, 180);
            int height = ScreenUtils.dipToPx(this, 110);

            // 一定要使用Window.getAttributes，否则属性无法生效
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // Lifted 2/5 of the screen height from the bottom, so a 1920 px screen gives 768 px.
            localLayoutParams.y = ScreenUtils.getScreenHeight(this) * 2 / 5;

            window.setLayout(width, height);

            // Unlike the error timer, this future is not stored, so only shutdownNow in onDestroy
            // can stop it.
            scheduler.schedule(new SubmitSuccessTask(this, callback), delay, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The shared builder is rewritten on every call, but a dialog is created and shown only when
     * none is showing.
     */
    private void showCallPhoneDialog (String phone, final RetryListener callback){
        if (dialogBuilder == null) {
            dialogBuilder = new AppleDialog.Builder(this);
        }
        dialogBuilder.setTitle("拨打电话");
        dialogBuilder.setMessage(phone);
        dialogBuilder.setTitleVisible(true);

        dialogBuilder.setPositiveButton(R.string.call_phone, phone, new CallPhoneClickListener(this, phone, callback));
        dialogBuilder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));

        if (confirmDialog == null || !confirmDialog.isShowing()) {
            confirmDialog = dialogBuilder.create(false);
            // The message view is centered and set to 14 sp after create, once create has produced
            // it.
            dialogBuilder.getMessageView().setGravity(Gravity.CENTER);
            dialogBuilder.getMessageView().setTextSize(14);

            confirmDialog.show();
        }
    }

    /**
     * Either callback may be null; each runs only after its button has dismissed the dialog.
     */
    public void showConfirmDialog (String title, String msg, String cancelBtn, String confirmBtn,
                                   final RetryListener cancelCallback, final RetryListener confirmCallback){
        if (dialogBuilder == null) {
            dialogBuilder = new AppleDialog.Builder(this);
        }
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(msg);
        dialogBuilder.setTitleVisible(true);

        dialogBuilder.setPositiveButton(confirmBtn, new PositiveClickListener(this, confirmCallback));
        dialogBuilder.setNegativeButton(cancelBtn, new NegativeClickListener(this, cancelCallback));

        if (confirmDialog == null || !confirmDialog.isShowing()) {
            confirmDialog = dialogBuilder.create(false);
            dialogBuilder.getMessageView().setGravity(Gravity.CENTER);
            dialogBuilder.getMessageView().setTextSize(14);
            confirmDialog.show();
        }
    }

    public void callPhone(String phoneNo, final RetryListener callback) {
        // A null or empty number shows an error with the icon instead of the call dialog.
        if (phoneNo == null || phoneNo.isEmpty()) {
            showErrorWithIcon("电话号码为空.");
            return;
        }
        showCallPhoneDialog(phoneNo, callback);
    }
}
