package com.evtania.linlin.bean.response;

/**
 * Answer of redpack/get-rebate-redpack, the red packet of a grabbed advert.
 */
public class GetRedPkgBean {
}
