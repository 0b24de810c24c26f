/*
 * Marker type for models; BasePresenter stores one made by createModel.
 */
package com.evtania.linlin.base;

public interface Model {
}
