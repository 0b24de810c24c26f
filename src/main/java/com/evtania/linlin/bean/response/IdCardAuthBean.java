package com.evtania.linlin.bean.response;

/**
 * Answer of add-mwrealnameauth, the submitted ID card authentication.
 */
public class IdCardAuthBean {
}
