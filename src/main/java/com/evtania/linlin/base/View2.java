/*
 * Marker type bounding the views that presenters may attach.
 */
package com.evtania.linlin.base;

public interface View2 {
}
