/*
 * Builds a styled dialog from layout_dialog_with_apple with a title, a message, up to two buttons
 * and an optional numeric input field. Callers chain the Builder setters, then call create(pf) for
 * the two-button layout or createSingleButton(pf) for the one-button layout, where pf makes the
 * edit text visible. Button clicks go through the package's click listener classes to the
 * listeners stored on the Builder. The Builder keeps the inflated title, message and edit text
 * views, so callers can reach them after creation.
 */
package com.dalberix.cfp.ui.widgit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.cfp.R;

//弹窗口,可带数字输入框
public class AppleDialog extends Dialog {
	public AppleDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Text and visibility settings are read only when create or createSingleButton runs, but the
	 * click listener fields are read again on every click through the builder reference.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private String positiveSubtitle;

		private boolean cancelable;
		private Boolean titleVisible = true;
		private View extraView;
		private TextView titleView = null;
		private TextView messageView = null;
		/**
		 * Package-private so the click listener classes can read them directly at click time; a
		 * null listener leaves the matching button without a click handler.
		 */
		DialogInterface.OnClickListener positiveListener,
				negativeListener;
		private DialogInterface.OnDismissListener dismissListener = null;
		private DialogInterface.OnShowListener showListener = null;
		private boolean commonViewVisible = true;
		/**
		 * Public and assigned only during create or createSingleButton, so it is null before
		 * either runs; it is how callers reach the input field.
		 */
		public ClearEditText editText;

		/**
		 * A new builder starts cancelable, with an empty positive subtitle.
		 */
		public Builder(Context context) {
			this.context = context;
			cancelable = true;
			positiveSubtitle = "";
		}
		
		private Builder setTitleView(TextView titleView) {
			this.titleView = titleView;
			return this;
		}

		private Builder setMessageView(TextView messageView) {
			this.messageView = messageView;
			return this;
		}

		public TextView getMessageView() {
			return this.messageView;
		}

		public boolean isCancelable() {
			return cancelable;
		}

		public Builder setCancelable(boolean mCancelable) {
			this.cancelable = mCancelable;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setOnDismissListener(
				DialogInterface.OnDismissListener listener) {
			this.dismissListener = listener;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
		public Builder setTitleVisible(Boolean visible) {
			titleVisible = visible;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			// Resolves the string resource through the context right away, so the text is fixed at
			// call time.
			this.positiveText = (String) context.getText(positiveButtonText);
			this.positiveListener = listener;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText,
				String subtitle, DialogInterface.OnClickListener listener) {
			// Same as the two-argument form, and also stores the subtitle.
			this.positiveText = (String) context.getText(positiveButtonText);
			this.positiveListener = listener;
			positiveSubtitle = subtitle;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveText = positiveButtonText;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = (String) context.getText(negativeButtonText);
			this.negativeListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = negativeButtonText;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Inflates the layout, wires the title, buttons and message, and returns the dialog
		 * without showing it. A null positive or negative text hides that button, and a text with
		 * a null listener shows the button with no click handler.
		 */
		public AppleDialog create(boolean pf) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final AppleDialog dialog = new AppleDialog(context,
					R.style.dialog_apple_style);
			View layout;
			layout = inflater.inflate(R.layout.layout_dialog_with_apple, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Either listener may be null.
			dialog.setOnShowListener(showListener);
			dialog.setOnDismissListener(dismissListener);
			titleView = (TextView) layout.findViewById(R.id.title);
			setTitleView(titleView);
			titleView.setText(title);
			titleView.getPaint().setFakeBoldText(true);
			// The title text is still set when hidden; GONE removes the view from the layout, so
			// it takes no space.
			if(!titleVisible){
				titleView.setVisibility(View.GONE);
			}
			editText = (ClearEditText) layout.findViewById(R.id.edittext);
			// Restricts input to digits; the field keeps its layout default visibility unless pf
			// is true.
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			if ((pf)) {
				editText.setVisibility(View.VISIBLE);
			}
			// set the confirm button
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.confirm_btn))
						.setText(positiveText);
				// The click listener captures this builder rather than the listener itself, so it
				// calls whatever positiveListener holds at click time; the dialog is passed to
				// that callback, which can dismiss it.
				if (positiveListener != null) {
					((Button) layout.findViewById(R.id.confirm_btn))
							.setOnClickListener(new PositiveClickListener(
									this, dialog));
				}
			} else {
				layout.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
			}
			// set the cancel button
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.cancel_btn))
						.setText(negativeText);
				if (negativeListener != null) {
					((Button) layout.findViewById(R.id.cancel_btn))
							.setOnClickListener(new NegativeClickListener(
									this, dialog));
				}
			} else {
				layout.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
			}

			messageView = (TextView) layout.findViewById(R.id.message);
			setMessageView(messageView);
			// A null message leaves the layout's default text in place, whereas createSingleButton
			// hides the view instead.
			if (message != null) {
				messageView.setText(message);
			}

			dialog.setContentView(layout);

			return dialog;
		}

		
		/**
		 * Like create, but swaps the two-button bar for the single-button bar, applies the
		 * cancelable flag, hides an absent message and can insert extraView.
		 */
		public AppleDialog createSingleButton(boolean pf){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final AppleDialog dialog = new AppleDialog(context, R.style.dialog_apple_style);
			dialog.setCancelable(isCancelable());
			View layout ;
			layout = inflater.inflate(R.layout.layout_dialog_with_apple, null);
			dialog.setOnShowListener(showListener);
			dialog.setOnDismissListener(dismissListener);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    		titleView = (TextView) layout.findViewById(R.id.title);
            setTitleView(titleView);
            titleView.setText(title);
            titleView.getPaint().setFakeBoldText(true);
			if(!titleVisible){
				titleView.setVisibility(View.GONE);
			}
			// Unlike create, this path leaves the input type unchanged.
			editText = ((ClearEditText)layout.findViewById(R.id.edittext));
			((LinearLayout) layout.findViewById(R.id.ll_btn_com)).setVisibility(View.GONE);
			((LinearLayout) layout.findViewById(R.id.ll_btn_one)).setVisibility(View.VISIBLE);
			if(pf)
				editText.setVisibility(View.VISIBLE);
             //set the confirm button
	        if (positiveText != null) {
	        	((Button)layout.findViewById(R.id.confirm_btn_one)).setText(positiveText);
					((Button) layout.findViewById(R.id.confirm_btn_one)).setBackgroundResource(R.drawable.dialog_apple_one_btn_select);
					// SingleButtonClickListener reports BUTTON_POSITIVE, just like the confirm
					// button of the two-button layout.
					if(positiveListener != null){
	            	((Button)layout.findViewById(R.id.confirm_btn_one)).setOnClickListener(new SingleButtonClickListener(this, dialog));
					}
	        } else {
	        	layout.findViewById(R.id.confirm_btn_one).setVisibility(View.GONE);
	        }
			
            messageView = (TextView) layout.findViewById(R.id.message);
    		setMessageView(messageView);
            if (message != null) {
                messageView.setText(message);
            }
            else{
            	messageView.setVisibility(View.GONE);
            }
            // extraView is added into ll_add_ext, which is then made visible; when
            // commonViewVisible is false, rl_com_view is hidden as well.
            if(extraView != null){
            	LinearLayout v = (LinearLayout)layout.findViewById(R.id.ll_add_ext);
            	v.addView(extraView);
            	v.setVisibility(View.VISIBLE);
            	if(!commonViewVisible){
            		((RelativeLayout)layout.findViewById(R.id.rl_com_view)).setVisibility(View.GONE);
            	}
            }
            dialog.setContentView(layout);
      return dialog;
		}
	}
}
