/*
 * Fills AttentionFragment's three view fields from the inflated root view, and clears them again
 * on unbind.
 */
package com.evtania.linlin.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.BanSlideViewPager;
import com.evtania.linlin.ui.widgets.viewpagerindicator.TabPageIndicator;
import com.evtania.linlin.ui.widgets.viewpagerindicator.UnderlinePageIndicator;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view has the wrong type, and the
   * error message names the field.
   */
  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    target.attentionIndicator = Utils.findRequiredViewAsType(source, R.id.attention_indicator, "field 'attentionIndicator'", TabPageIndicator.class);
    target.attentionIndicatorUlp = Utils.findRequiredViewAsType(source, R.id.attention_indicator_ulp, "field 'attentionIndicatorUlp'", UnderlinePageIndicator.class);
    target.attentionViewpager = Utils.findRequiredViewAsType(source, R.id.attention_viewpager, "field 'attentionViewpager'", BanSlideViewPager.class);
  }

  @Override
  public void unbind() {
    AttentionFragment target = this.target;
    // Unbinding works only once: target is nulled first, so a second call fails here instead of
    // touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionIndicator = null;
    target.attentionIndicatorUlp = null;
    target.attentionViewpager = null;
  }
}
