/*
 * Shows one page of the first-run guide. The page is chosen by the index passed to newInstance and
 * read back from the arguments in onCreate. onCreateView picks the image and button visibility for
 * that index and wires both buttons to listeners that call back into the fragment. Leaving the
 * guide by either button clears the SHOW_GUIDE_PAGE flag, records the current version name and
 * replaces the host activity with MainActivity. On the next launch SplashAnimationListener then
 * goes straight to the main screen unless the version has risen.
 */
package com.dalberix.cfp.ui.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.main.MainActivity;
import com.dalberix.library.util.AppVersionUtils;
import com.dalberix.library.util.BitmapHelper;
import com.dalberix.library.util.ScreenUtils;
import com.dalberix.library.util.SharedPrefsUtils;

public class GuideFragment extends Fragment {

	private static final String KEY_PAGE = "page";
	/**
	 * 0-based index, read from the arguments in onCreate; it stays 0 when the fragment has no
	 * arguments.
	 */
	private int pageIndex; // 第k页
	private float screenWidth = 0;
	private float screenHeight = 0;

	public static GuideFragment newInstance(int page) {
		GuideFragment fragment = new GuideFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_PAGE, page);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			pageIndex = getArguments().getInt(KEY_PAGE);
		}
		// Cached here because GuideSkipClickListener reads this field, so it is only usable once
		// onCreate has run.
		activity = getActivity();
		screenWidth = ScreenUtils.getScreenWidth(activity);
		screenHeight = ScreenUtils.getScreenHeight(activity);
	}

	/**
	 * Same version record as SplashActivity.saveAppVersion. A failure is only logged, so leaving
	 * the guide goes on.
	 */
	final void saveAppVersion() {
		try {
			SharedPrefsUtils.putString(getActivity(),
					"APP_VERSION",
					AppVersionUtils.getVersionName(getActivity()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called by the start button on the last page. The host must be a BaseActivity or the cast
	 * throws. Finishing the host after starting MainActivity removes the guide from the back
	 * stack.
	 */
	final void enterMain() {
		SharedPrefsUtils.putBoolean(activity,
				"SHOW_GUIDE_PAGE", false);
		saveAppVersion();
		BaseActivity activity = ((BaseActivity) getActivity());
		activity.startActivity(new Intent(activity,MainActivity.class));
		activity.finish();
	}

	Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 为Fragment加载布局时调用

		View view = inflater.inflate(R.layout.fragment_guide_page, container,
				false);
		ImageView img = (ImageView) view
				.findViewById(R.id.guide_page_imageview);
		
		Button btn = (Button) view.findViewById(R.id.btn_star_main);	//进入首页的开始按钮
		btn.setOnClickListener(new GuideStartClickListener(this));
		
		LinearLayout llSkip = (LinearLayout)view.findViewById(R.id.ll_skip);//跳过布局
		llSkip.setOnClickListener(new GuideSkipClickListener(this));
		
		// Indexes 0 and 1 hide the start button, so only the third page can open the main screen
		// directly; the skip area is visible on all three. Any other index leaves the image empty
		// and both views as the layout defines them.
		switch (pageIndex) {
		case 0:
			img.setImageBitmap(BitmapHelper.decodeBitmap(getActivity(),R.mipmap.guid_1));
			btn.setVisibility(View.GONE);
			llSkip.setVisibility(View.VISIBLE);
			break;
		case 1:
			img.setImageBitmap(BitmapHelper.decodeBitmap(getActivity(),R.mipmap.guid_2));
			btn.setVisibility(View.GONE);
			llSkip.setVisibility(View.VISIBLE);
			break;
		case 2: 
			img.setImageBitmap(BitmapHelper.decodeBitmap(getActivity(),R.mipmap.guid_3));
			btn.setVisibility(View.VISIBLE);
			llSkip.setVisibility(View.VISIBLE);
			break;
		}

		return view;
	}
}
