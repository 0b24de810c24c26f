/*
 * Presenter for identity card authentication that creates an IdCardAuthPresenter model. sendFirst
 * goes to uploadIdCard and sendSecond to uploadIdCardAll, each passing the name, number, server
 * image map, two image paths and a flag.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.contract.IdCardAuthContract;
import com.evtania.linlin.presenter.IdCardAuthPresenter;

import java.util.Map;

public class SendPresenter extends BasePresenter<IdCardAuthContract.View2, IdCardAuthPresenter> implements IdCardAuthContract.Presenter {

    @Override
    protected Model createModel() {
        return new IdCardAuthPresenter(this);
    }

    public void sendFirst(String name, String no, Map<String, String> svrImgPathList, String frontImagePath, String backImagePath, int flag) {
        ((IdCardAuthPresenter)model).uploadIdCard(name, no, svrImgPathList, frontImagePath, backImagePath, flag);
    }


    /**
     * Both methods cast the model to IdCardAuthPresenter to call its upload methods.
     */
    public void sendSecond(String name, String no, Map<String, String> svrImgPathLists, String singleFrontImagePath, String singleBackImagePath, int flag) {
        ((IdCardAuthPresenter)model).uploadIdCardAll(name, no, svrImgPathLists, singleFrontImagePath, singleBackImagePath, flag);
    }
}
