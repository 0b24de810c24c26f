package com.evtania.linlin.bean.response;

/**
 * Answer of redpack/get-redpack, the red packet the user opens.
 */
public class RedpkgBean {
}
