/*
 * Payment presenter: loading details, binding the amount field, submitting payments and creating
 * orders go to a PayPresenter model from the presenter package. Pay mode selection runs here on
 * the caller's list.
 */
package com.evtania.linlin.presenter2;

import android.widget.EditText;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.response.PayModelBean;
import com.evtania.linlin.contract.PayContract;

import java.util.List;

public class PayPresenter extends BasePresenter<PayContract.PayView, com.evtania.linlin.presenter.PayPresenter> implements PayContract.PayActionContract {

    @Override
    protected Model createModel() {
        return new com.evtania.linlin.presenter.PayPresenter(this);
    }

    public void loadPayDetail(int payMode) {
        model.loadPayDetail(payMode);
    }

    public void bindAmount(EditText et, int maxLen) {
        model.bindAmountInput(et,maxLen);
    }

    public void submitPayment(int id, double total, String goodsName, String remarks) {
        model.submitPayment(id,total,goodsName,remarks);
    }

    public void createOrder(int mode, double amount, String goodsName, String remarks) {
        model.createOrder(mode,amount,goodsName,remarks);
    }

    /**
     * Marks only the item at position as selected; a position outside 0..size-1 clears every item.
     */
    public void selectPayModel(List<PayModelBean> list, int position) {
        for(int i=0;i<list.size();i++){
            list.get(i).setSelected(i == position);
        }
    }

    /**
     * Returns the code of the first selected item, or null when the list is null, empty or has
     * nothing selected.
     */
    public String getSelectedPayCode(List<PayModelBean> list) {
        if(list!=null&&list.size()>0){
            for (PayModelBean bean : list) {
                if(bean.isSelected()){
                    return bean.getCode();
                }
            }
        }
       return null;
    }

    public String getOrderNo() {
        return model.getOrderNo();
    }
}
