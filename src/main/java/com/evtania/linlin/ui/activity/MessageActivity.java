/*
 * Shows four pages in a ViewPager, with a row of tab labels and a triangle marker that slides
 * under the selected label. Taps on a label and swipes of the pager both go through switchTab. It
 * logs an analytics event, animates the triangle by the distance between the old and new tab,
 * shows or hides the right-hand action icon, and records currentTab. The scrollViewPage flag tells
 * switchTab whether the pager already shows the page. That way a swipe does not move the pager
 * again, and a tap moves it only once.
 */
package com.evtania.linlin.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.ui.adapter.MessagePagerAdapter;
import com.evtania.linlin.ui.base.BaseActivity;
import com.evtania.linlin.util.DensityUtils;

public class MessageActivity extends BaseActivity {
	@BindView(R.id.message_viewpager) ViewPager messageViewpager;
	@BindView(R.id.message_message) TextView messageMessage;
	@BindView(R.id.message_my_group) TextView messageMyGroup;
	@BindView(R.id.message_nearby) TextView messageNearby;
	@BindView(R.id.message_attention) TextView messageAttention;
	@BindView(R.id.message_triangle) RelativeLayout messageTriangle;
	@BindView(R.id.message_rightimg) ImageView messageRightImg;
	@BindView(R.id.message_title_rl) RelativeLayout messageTitleRl;
	@BindView(R.id.message_center_view) View messageCenterView;
	@BindView(R.id.message_back) ImageView messageBack;

	private MessagePagerAdapter pagerAdapter;

	/**
	 * Index 0 to 3 of the tab the triangle sits under; the default 0 matches the pager's first
	 * page, so no move happens until another tab is chosen.
	 */
	private int currentTab;

	@Override
	public int getLayoutId() {
		return R.layout.activity_message;
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
		// The first tab's event is logged here because switchTab is not called for the initial
		// page.
		Analytics.onEvent(MessageActivity.this, "Message", "消息");

		pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager());
		// The offscreen limit is set to the page count, which keeps every page alive instead of
		// rebuilding it on each switch.
		messageViewpager.setOffscreenPageLimit(pagerAdapter.getCount());
		messageViewpager.setAdapter(pagerAdapter);
		messageViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// A swipe has already moved the pager, so true stops switchTab from setting the
				// item again.
				switchTab(position, true);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@OnClick({R.id.message_back, R.id.message_message, R.id.message_my_group, R.id.message_nearby, R.id.message_attention, R.id.message_rightimg})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.message_back:
				MessageActivity.this.finish();
				break;
			case R.id.message_message://消息
				switchTab(0, false);
				break;
			case R.id.message_my_group://群组
				switchTab(1, false);
				break;
			case R.id.message_nearby://附近
				switchTab(2, false);
				break;
			case R.id.message_attention://关注
				switchTab(3, false);
				break;
			case R.id.message_rightimg://右侧筛选
				// The icon's action depends on the visible page: 2 opens the nearby filter and 3
				// opens add friend. On pages 0 and 1 switchTab sets the icon GONE, so it cannot be
				// tapped there.
				if(messageViewpager.getCurrentItem()==2){
					Analytics.onEvent(MessageActivity.this, "NearbyFilter", "附近-筛选按钮");
					openActivity(NearbyFilterActivity.class);
				}else if(messageViewpager.getCurrentItem()==3){
					Analytics.onEvent(MessageActivity.this, "AttentionAddFriends", "关注-添加好友");
					openActivity(AddFriendActivity.class);
				}
				break;
		}
	}

	private void switchTab(int tab, boolean scrollViewPage) {
		// The step between neighbouring tabs is the first label's measured width plus 20dp, so
		// every pair of neighbours is the same distance apart. Example: a 120px label at density 2
		// gives 120 + 40 = 160px, so moving from tab 0 to tab 3 shifts the triangle by 480px.
		int width = messageMessage.getMeasuredWidth() + DensityUtils.dp2px(this, 20.0F);
		// The target X is taken from the triangle's present X, so each move is relative to where
		// it is now, not to a fixed start.
		int locationX = (int) messageTriangle.getX();

		switch (tab) {
			case 0:
				Analytics.onEvent(MessageActivity.this, "Message", "消息");
				// Each branch moves by (tab - currentTab) * width. When tab equals currentTab no
				// branch matches and the triangle stays put.
				if (currentTab == 1) {
					moveTriangleTo(locationX - width);
				} else if (currentTab == 2) {
					moveTriangleTo(locationX - width * 2);
				} else if (currentTab == 3) {
					moveTriangleTo(locationX - width * 3);
				}
				messageRightImg.setVisibility(View.GONE);
				currentTab = 0;
				break;
			case 1:
				Analytics.onEvent(MessageActivity.this, "Group", "群组");
				if (currentTab == 0) {
					moveTriangleTo(locationX + width);
				} else if (currentTab == 2) {
					moveTriangleTo(locationX - width);
				} else if (currentTab == 3) {
					moveTriangleTo(locationX - width * 2);
				}
				messageRightImg.setVisibility(View.GONE);
				currentTab = 1;
				break;
			case 2:
				Analytics.onEvent(MessageActivity.this, "Nearby", "附近");
				if (currentTab == 0) {
					moveTriangleTo(locationX + width * 2);
				} else if (currentTab == 1) {
					moveTriangleTo(locationX + width);
				} else if (currentTab == 3) {
					moveTriangleTo(locationX - width);
				}
				messageRightImg.setImageResource(R.drawable.ic_sift);
				messageRightImg.setVisibility(View.VISIBLE);
				currentTab = 2;
				break;
			case 3:
				Analytics.onEvent(MessageActivity.this, "Attention", "关注");
				if (currentTab == 0) {
					moveTriangleTo(locationX + width * 3);
				} else if (currentTab == 1) {
					moveTriangleTo(locationX + width * 2);
				} else if (currentTab == 2) {
					moveTriangleTo(locationX + width);
				}
				messageRightImg.setImageResource(R.drawable.ic_add_friend);
				messageRightImg.setVisibility(View.VISIBLE);
				currentTab = 3;
				break;
		}

		// For a tap, setting the pager item leads to onPageSelected, which calls switchTab again
		// with true. By then currentTab already equals tab, so the triangle does not move a second
		// time.
		if (!scrollViewPage) {
			messageViewpager.setCurrentItem(tab);
		}
	}

	private void moveTriangleTo(int locationX) {
		// Animates the view's X property from its current position to the target over 100 ms,
		// slowing toward the end.
		ObjectAnimator animator = ObjectAnimator.ofFloat(messageTriangle, "X", messageTriangle.getX(), locationX);
		animator.setDuration(100);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.start();
	}
}
