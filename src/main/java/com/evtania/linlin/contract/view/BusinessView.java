package com.evtania.linlin.contract.view;

import com.evtania.linlin.contract.BusinessContract;

/**
 * The business home page as its presenter sees it.
 */
public interface BusinessView extends BusinessContract.View {
}
