package com.evtania.linlin.base;

/**
 * The same as BaseModel, under the name some models extend.
 */
public class BaseModel2<P extends BasePresenter> extends BaseModel<P> {

    public BaseModel2(P view) {
        super(view);
    }
}
