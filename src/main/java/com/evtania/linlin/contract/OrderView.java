package com.evtania.linlin.contract;

import com.evtania.linlin.base.View2;

/**
 * The conversation list (MessageFragment), the view of OrderPresenter.
 */
public interface OrderView extends View2 {
}
