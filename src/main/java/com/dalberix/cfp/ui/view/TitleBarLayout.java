/*
 * The constructor inflates layout_title_bar into this view, finds the left button, the title, the
 * right button and the right text, and routes all three clickable parts to onClick. It then
 * applies the XML attributes to those parts. A click is turned into a call on the
 * ItemClickListener, chosen by which part was clicked, and nothing happens when no listener is
 * set. The getters expose the inner views so screens can change them after construction.
 */
package com.dalberix.cfp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.callback.ItemClickListener;

/**
 * 标题栏：左按钮、中间标题、右侧图片按钮或文字。
 * 左按钮点击回调 onItemClick，右侧点击回调 onItemLongClick。
 * 布局属性：titleCenterText, titleShowLeft, titleLeftImage, titleRightImage, titleRightText。
 */
public class TitleBarLayout extends RelativeLayout implements View.OnClickListener {

    private ImageButton leftImageBtn;
    private TextView centerText;
    private ImageButton rightImageBtn;
    private TextView rightTextView;
    private ItemClickListener listener;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes this RelativeLayout the parent of the inflated children, so the
        // findViewById calls below search them directly.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        // A background from the XML or style wins; only a view without one gets title_bar_bg.
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bar_bg);
        }
        leftImageBtn = (ImageButton) findViewById(R.id.title_bar_left_btn);
        centerText = (TextView) findViewById(R.id.title_bar_center_text);
        rightImageBtn = (ImageButton) findViewById(R.id.title_bar_right_btn);
        rightTextView = (TextView) findViewById(R.id.title_bar_right_text);
        leftImageBtn.setOnClickListener(this);
        rightImageBtn.setOnClickListener(this);
        rightTextView.setOnClickListener(this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout);
        centerText.setText(array.getString(R.styleable.TitleBarLayout_titleCenterText));
        // The left button is shown unless titleShowLeft is explicitly false.
        leftImageBtn.setVisibility(array.getBoolean(R.styleable.TitleBarLayout_titleShowLeft, true) ? VISIBLE : GONE);
        // Without titleLeftImage, the left button keeps the image the layout gives it.
        if (array.hasValue(R.styleable.TitleBarLayout_titleLeftImage)) {
            leftImageBtn.setImageResource(array.getResourceId(R.styleable.TitleBarLayout_titleLeftImage, 0));
        }
        // The right image and right text are made visible only when their attribute is present;
        // otherwise they keep the layout's visibility.
        if (array.hasValue(R.styleable.TitleBarLayout_titleRightImage)) {
            rightImageBtn.setImageResource(array.getResourceId(R.styleable.TitleBarLayout_titleRightImage, 0));
            rightImageBtn.setVisibility(VISIBLE);
        }
        if (array.hasValue(R.styleable.TitleBarLayout_titleRightText)) {
            rightTextView.setText(array.getString(R.styleable.TitleBarLayout_titleRightText));
            rightTextView.setVisibility(VISIBLE);
        }
        // The TypedArray must be recycled after use; all values are read before this point.
        array.recycle();
    }

    public void setCenterText(String text) {
        centerText.setText(text);
    }

    public void setTitleBarListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public ImageButton getLeftImageBtn() {
        return leftImageBtn;
    }

    public ImageButton getRightImageBtn() {
        return rightImageBtn;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // The left button reports onItemClick with 0. The right image button and the right text
        // both take the other branch and report onItemLongClick with 1, so a listener cannot tell
        // those two apart by the index.
        if (v == leftImageBtn) {
            listener.onItemClick(0, v);
        } else {
            listener.onItemLongClick(1, v);
        }
    }
}
