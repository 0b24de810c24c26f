/*
 * Shows the current user's red packets in a grid and plays a three-second red-packet rain when
 * none of them has been taken yet. initViews asks the ShopPresenter2 presenter for the list, using
 * the user's customer id. The presenter answers through showLoading, showLoadError and
 * showRedPkgList. Tapping a packet stores its position and opens GetRedPkgActivity. A result
 * coming back from that screen marks the packet at the stored position as received and locks the
 * refresh button.
 */
package com.evtania.linlin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.evtania.linlin.R;
import com.evtania.linlin.annotation.ActivityMarker;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.GrabRedPkgBean;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.GrabRedPkgContract;
import com.evtania.linlin.presenter2.ShopPresenter2;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.adapter.GrabRedPkgAdapter;
import com.evtania.linlin.ui.status.StatusView;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.ui.widgets.redpkg.RedPkgRainView;
import com.evtania.linlin.util.ToastUtils;

import java.util.List;

/**
 * 抢红包界面
 */
@ActivityMarker public class GrabRedPkgActivity extends BaseActivity2
    implements GrabRedPkgContract.View {

  @BindView(R.id.grabredpkg_null) ImageView grabredpkgNull;
  @BindView(R.id.grabredpkg_gridview) GridView grabredpkgGridview;
  @BindView(R.id.grabredpkg_refresh) Button grabredpkgRefresh;
  @BindView(R.id.grabredpkg_content) FrameLayout grabredpkgContent;

  private LoadingDialog loadingDialog;
  private StatusView loadingLayout;
  private GrabRedPkgAdapter adapter;

  private RedPkgRainView redPkgView;
  private PopupWindow popupWindow;
  /**
   * Set by onItemClick and read again in onActivityResult, so the adapter's list must keep the
   * same order while GetRedPkgActivity is open.
   */
  private int currentIndex;
  /**
   * Becomes true when any listed packet is received and is never set back to false here. After
   * that, every later list keeps the refresh button disabled.
   */
  private boolean hasReceived;

  @Override public Presenter createPresenter() {
    return newRedPkgPresenter();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_grabredpkg;
  }

  @Override public void initViews(Bundle savedInstanceState) {
    setTitleBar(R.string.grabredpkg, true);
    loadingLayout = StatusView.attach(grabredpkgContent, null);
    loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.refreshing_redpkg));

    //绑定适配器
    adapter = new GrabRedPkgAdapter(this, null);
    grabredpkgGridview.setAdapter(adapter);

    ((ShopPresenter2) presenter).grabRedPacket(UserManager.getInstance().getUser().getCustomerId());
  }

  public ShopPresenter2 newRedPkgPresenter() {
    return new ShopPresenter2();
  }

  @OnClick(R.id.grabredpkg_refresh) public void onClick(View view) {
    //防止频繁刷新
    if (redPkgView.getParent() != null) {
      ToastUtils.showToast(this, getString(R.string.refresh_redpkg_too_fast));
    } else {
      Analytics.trackEvent(this, "RedPackageRefresh", "邻邻红包-刷新红包");
      ((ShopPresenter2) presenter).grabRedPacket(UserManager.getInstance().getUser().getCustomerId());
    }
  }

  @OnItemClick(R.id.grabredpkg_gridview) public void onItemClick(AdapterView<?> parent, View view,
      int position, long id) {
    currentIndex = position;
    // The adapter's data is cast item by item, because getData is not typed as a list of
    // GrabRedPkgBean.
    GrabRedPkgBean item = (GrabRedPkgBean) adapter.getData().get(currentIndex);
    Analytics.trackEvent(this, "RedPackageGet", "邻邻红包-红包");
    Bundle bundle = new Bundle();
    bundle.putString("url", item.getTargetUrl());
    bundle.putString("name", item.getName());
    bundle.putString("img", item.getImgTag());
    bundle.putInt("advertId", item.getId());

    // Request code 19. onActivityResult checks the result code for 19, not the request code.
    openActivityForResult(GetRedPkgActivity.class, bundle, 19);
  }

  @Override public void showLoading() {
    // On the first load and after an empty list the refresh button is GONE, so the whole content
    // area shows a loading state. Once a list is visible, a loading dialog is shown over it
    // instead.
    if (grabredpkgRefresh.getVisibility() == View.GONE) {
      loadingLayout.showLoading();
    } else if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  @Override public void showLoadError(String error) {
    ToastUtils.showToast(this, error);
    loadingLayout.showContent();
    loadingDialog.dismiss();
  }

  @Override public void showRedPkgList(List<GrabRedPkgBean> list) {
    loadingDialog.dismiss();
    loadingLayout.showContent();
    // A null or empty list shows the empty image and hides both the grid and the refresh button.
    // That makes the next showLoading use the full-page loading state.
    if (list != null && list.size() > 0) {
      grabredpkgNull.setVisibility(View.GONE);
      grabredpkgGridview.setVisibility(View.VISIBLE);
      grabredpkgRefresh.setVisibility(View.VISIBLE);

      adapter.setData(list);

      //是否已经领取过红包
      for (GrabRedPkgBean item : list) {
        if (item.isReceived()) {
          hasReceived = true;
          break;
        }
      }
      // Example: if any item is received, the refresh button turns gray and is disabled, and no
      // rain plays. If no item is received, the rain plays and the button is enabled with the
      // primary background.
      if (hasReceived) {
        grabredpkgRefresh.setEnabled(false);
        grabredpkgRefresh.setBackgroundResource(R.drawable.rect_gray);
      } else {
        showRedPkgRain();
        grabredpkgRefresh.setEnabled(true);
        grabredpkgRefresh.setBackgroundResource(R.drawable.bg_rect_primarycolor);
      }
    } else {
      grabredpkgNull.setVisibility(View.VISIBLE);
      grabredpkgGridview.setVisibility(View.GONE);
      grabredpkgRefresh.setVisibility(View.GONE);
    }
  }

  /**
   * 播放红包雨动画
   */
  private void showRedPkgRain() {
    // The rain view and the popup are built only on the first call and reused on later ones.
    if (redPkgView == null) {
      redPkgView = new RedPkgRainView(this);
      redPkgView.setCount(20);
      redPkgView.setLayerType(View.LAYER_TYPE_NONE, null);
      popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      popupWindow.setOutsideTouchable(true);
      popupWindow.setFocusable(true);
    }
    // The rain view must be removed before it is added again. The delayed task below does that
    // removal, and onClick refuses a refresh while the view is attached.
    grabredpkgContent.addView(redPkgView);
    popupWindow.showAtLocation(grabredpkgContent, Gravity.CENTER, 0, 0);

    //播放3秒钟
    grabredpkgContent.postDelayed(new Runnable() {
      @Override public void run() {
        if (popupWindow != null) {
          popupWindow.dismiss();
          grabredpkgContent.removeView(redPkgView);
        }
      }
    }, 3000);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a result with code 19 and a non-null intent counts as a packet received; any other
    // result leaves the grid unchanged.
    if (data != null && resultCode == 19) {//抢到了一个红包
      ((GrabRedPkgBean) adapter.getData().get(currentIndex)).setReceived(true);
      adapter.notifyDataSetChanged();

      grabredpkgNull.setVisibility(View.GONE);
      grabredpkgRefresh.setVisibility(View.VISIBLE);
      grabredpkgRefresh.setBackgroundResource(R.drawable.rect_gray);
      grabredpkgRefresh.setEnabled(false);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The popup is dismissed so its window does not outlive the activity. Setting the field to
    // null also makes a pending rain task skip its work.
    if (popupWindow != null) {
      popupWindow.dismiss();
      popupWindow = null;
    }
  }
}
