/*
 * Abstract base for fragments hosted in a BaseActivity. onAttach stores the activity, onCreateView
 * inflates the layout and calls initView, and onActivityCreated posts initData 200 ms later.
 * Changes in hidden state are turned into setUserVisibleHint calls, which all pass through the
 * onVisible hook that subclasses can override. The class keeps its own centered dialog, a bottom
 * error panel that a single-thread scheduler closes after 5 s, and a loading dialog that it can
 * dismiss. onDestroy closes all three and shuts the scheduler down.
 */
package com.dalberix.cfp.ui.activity.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.library.util.ScreenUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class BaseFragment extends Fragment {
    protected LayoutInflater inflater;
    protected View contentView;
    /**
     * Set in onAttach by a cast, so a host that is not a BaseActivity makes onAttach throw
     * ClassCastException.
     */
    public BaseActivity activity;
    protected AlertDialog dialog;
    protected AlertDialog bottomDialog;
    protected AlertDialog loadingDialog;

    /**
     * Holds the value of isHidden() as of the last onHiddenChanged call.
     */
    protected boolean isHidden;

    private ImageView loadingImage;
    private View errorView;
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Pending close of the bottom panel; each showBottomDialog call replaces it.
     */
    private ScheduledFuture<?> bottomDismissFuture;

    protected abstract int getLayoutId();

    /**
     * Called from onCreateView with the newly inflated root, before that root is returned.
     */
    protected abstract void initView(View rootView, Bundle savedInstanceState);

    /**
     * Run from FragmentLoadTask, which is posted only when the fragment is visible at
     * onActivityCreated.
     */
    protected abstract void initData();

    public Context getContext() {
        // Returns the BaseActivity stored by onAttach(Activity). It is null before that call.
        return getBaseActivity();
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        // Uses the host activity's inflater instead of the one passed in, and inflates with a null
        // parent, so container is ignored and the root's layout_ attributes are dropped.
        this.inflater = getActivity().getLayoutInflater();
        contentView = this.inflater.inflate(getLayoutId(), null);
        initView(contentView, savedInstanceState);

        // Registers with the instance holder on every onCreateView call.
        InstanceHolder.getInstance().register(this);
        return contentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData is posted 200 ms later on contentView only when getUserVisibleHint() is true. Otherwise nothing
        // is loaded here.
        if (getUserVisibleHint()) { // 当前fragment显示时
            contentView.postDelayed(new FragmentLoadTask(this), 200);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When isHidden() is true, isHidden is set and false is passed to setUserVisibleHint, which forwards it
        // to onVisible.
        if (isHidden()) {// 当不是当前显示的fragment
            isHidden = true;
            setUserVisibleHint(false);
        } else { // 当是当前显示的fragment
            isHidden = false;
            setUserVisibleHint(true);
        }
    }

    /**
     * 当用户可以看到这个fragment时设为true
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every call, including the ones from onHiddenChanged, passes the flag on to onVisible.
        super.setUserVisibleHint(isVisibleToUser);
        onVisible(isVisibleToUser);
    }

    // 可见状态变化时的回调，供子类重写
    protected void onVisible(boolean visibleToUser) {

    }

    public void showMessage(String msg) {
        // Sends plain messages to the same bottom error panel.
        showErrorMessage(msg);
    }

    /**
     * @param cls 目的页面的class
     */
    public void startPage(Class<?> cls) {
        // Uses the stored activity as the context, so onAttach must already have run.
        Intent intent = new Intent(activity, cls);
        startActivity(intent);
    }

    /**
     * @param cls    目的页面的class
     * @param bundle 携带的参数
     */
    public void startPageWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 显示中间的dialog
     */
    protected void showDialog(View view, boolean cancelOutside) {
        if (dialog == null) {
            // Built once and never nulled, so the cancel flags from the first call stay in force.
            dialog = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT).create();
            dialog.setCancelable(cancelOutside);
            dialog.setCanceledOnTouchOutside(cancelOutside);
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        window.setContentView(view);

        // 5/6 of the screen width, so a 1080 px screen gives 900 px.
        window.setLayout((int) (5 * ScreenUtils.getScreenWidth(activity) / 6.0f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 隐藏MessageBox
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void showBottomDialog(View view, boolean cancelOutside) {
        // getActivity() must be non-null here, which means the fragment must be attached when this
        // is called.
        if (getActivity().isFinishing()) {
            return;
        }
        if (bottomDialog == null) {
            bottomDialog = new AlertDialog.Builder(activity, R.style.error_dialog).create();
            bottomDialog.setCancelable(cancelOutside);
            bottomDialog.setCanceledOnTouchOutside(cancelOutside);
        }
        bottomDialog.show();

        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        window.setContentView(view);
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.animation_error_dialog);
        // 设置view宽高
        int width = (int) (5 * ScreenUtils.getScreenWidth(activity) / 6.0f);
        // 一定要使用Window.getAttributes，否则属性无法生效
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // A fixed 200 px offset from the bottom edge, whereas the activity uses an offset based on
        // screen height.
        localLayoutParams.y = 200;

        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Each call cancels the earlier close timer and schedules its own close 5 s later.
        if (bottomDismissFuture != null) {
            // cancel(false) leaves a close that is already running alone and stops one that has
            // not started.
            bottomDismissFuture.cancel(false);
        }
        bottomDismissFuture = scheduler.schedule(new DismissFragmentErrorTask(this), 5, TimeUnit.SECONDS);
    }

    protected void dismissBottomDialog() {
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }

    protected void showErrorMessage(String msg) {
        if (errorView == null) {
            // Inflated once through the host's inflater; img_error keeps whatever visibility the
            // layout gives it.
            errorView = getActivity().getLayoutInflater()
                    .inflate(R.layout.dialog_error, null);
        }
        TextView text = (TextView) errorView.findViewById(R.id.text_error);
        text.setText(msg);
        showBottomDialog(errorView, true);
    }

    /**
     * 隐藏Loading
     */
    public void dismissLoading() {
        // Stops the spinner animation before dismissing; the dialog stays cached for reuse.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (loadingImage != null) {
                loadingImage.clearAnimation();
            }
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs are closed before super.onDestroy(). The loading dialog is not nulled, so it can be
        // reused.
        dismissDialog();
        dismissLoading();
        dismissBottomDialog();
        // Discards any pending close timers, so none of them runs after the fragment is destroyed.
        scheduler.shutdownNow();
        super.onDestroy();
    }
}
