/*
 * Screen with a title bar whose back action finishes the activity. It reads the INTENT_URL extra
 * only to decide whether to attach that back action.
 */
package com.dalberix.cfp.ui.activity.old;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.TextHelper;

public class PdfViewerActivity extends BaseActivity {
    public static String intentUrlKey = "INTENT_URL";
    private TitleBarLayout titleBar;
    Integer pageIndex = Integer.valueOf(1);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_viewer;
    }

    @Override
    protected void initView() {
        // With an empty or missing URL, the title bar is never looked up and no listener is
        // attached.
        if (!TextHelper.isEmpty(getIntent().getStringExtra(intentUrlKey))) {
            this.titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
            this.titleBar.setTitleBarListener(new PdfViewerBackListener(this));
        }
    }

    @Override
    protected void initData() {
    }
}
