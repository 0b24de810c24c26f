/*
 * Displays one image full screen in a zoomable PhotoView and closes when the image is tapped. The
 * "url" extra is read as a file path when "isLocalPhoto" is true, and otherwise as a remote
 * address.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.evtania.linlin.R;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.ui.base.BaseActivity;

import java.io.File;

public class PhotoViewActivity extends BaseActivity {
	@BindView(R.id.photoview_img)
	PhotoView photoviewImg;

	private Bundle extras;
	private String url;
	private boolean localPhoto;

	@Override
	public int getLayoutId() {
		return R.layout.activity_photoview;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		photoviewImg.enable();
		extras = getIntent().getExtras();
		// A missing "url" extra becomes an empty string rather than null. The loaders therefore
		// always receive a non-null value.
		url = extras.getString("url", "");
		localPhoto = extras.getBoolean("isLocalPhoto", false);
		if (localPhoto) {
			ImageLoader.loadFileImage(new File(url), photoviewImg, R.drawable.ic_head_default);
		} else {
			ImageLoader.loadPhoto(url, photoviewImg, R.drawable.ic_head_default, 2);
		}
	}

	@OnClick(R.id.photoview_img)
	public void onClick(View view) {
		finish();
	}
}
