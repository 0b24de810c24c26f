/*
 * Cashier screen presenter: product search and balance go to a ProductSearchPresenter model, while
 * the cart logic runs here on lists the caller owns. addToCart, selectAllProducts and
 * calculateTotal work on the same product list, changing its items in place and reporting results
 * through the view. buildRegisterProducts turns the selected items into request entries.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.request.QucikRegisterRequest;
import com.evtania.linlin.bean.response.ProductSearchBean;
import com.evtania.linlin.contract.QuickRegisterContract;
import com.evtania.linlin.presenter.ProductSearchPresenter;

import java.util.ArrayList;
import java.util.List;

public class CashierPresenter extends BasePresenter<QuickRegisterContract.CashierView, ProductSearchPresenter> implements QuickRegisterContract.CashierContract {

    @Override
    protected Model createModel() {
        return new ProductSearchPresenter(this);
    }

    public void searchProducts(String keyword, int page, int pageSize) {
        model.searchProducts(keyword, page, pageSize);
    }

    /**
     * Items are matched by bar code. The first match has its count raised by one, and the view
     * gets false with that index; with no match the view gets true and -1. The list itself is
     * never added to here.
     */
    public void addToCart(List<ProductSearchBean.RecordsBean> list, ProductSearchBean.RecordsBean item) {
        boolean repeat = false;
        for (int i = 0; i < list.size(); i++) {
            ProductSearchBean.RecordsBean data = list.get(i);
            if (data.getBarCode().equals(item.getBarCode())) {
                data.setCount(data.getCount() + 1); //把商品的售卖数量＋1
                getView().updateProductSelection(false, item, i);
                repeat = true;
                break;
            }
        }
        if (!repeat) {
            getView().updateProductSelection(true, item, -1);
        }
    }

    /**
     * Sums count times price over the selected items and counts them. selectedAll stays true only
     * if no item is unselected, so an empty list reports 0, "0" and true. For example, selected
     * items 2×150 and 1×300 give a total of 600 and a count of "2".
     */
    public void calculateTotal(List<ProductSearchBean.RecordsBean> list) {
        double total = 0;
        boolean selectedAll = true;
        int count = 0;
        for (ProductSearchBean.RecordsBean mProduct : list) {
            if (mProduct.isSelected()) {
                int number = mProduct.getCount(); //商品的售卖数量
                int price = mProduct.getPrice(); //商品的单价
                total += number * price;
                count++;
            } else {
                selectedAll = false;
            }
        }
        getView().updateTotal(total, count + "", selectedAll);
    }

    /**
     * Only the selected flags change; callers must run calculateTotal afterwards for the view's
     * total to match.
     */
    public void selectAllProducts(List<ProductSearchBean.RecordsBean> list, boolean tag) {
        for (ProductSearchBean.RecordsBean mProduct : list) {
            mProduct.setSelected(tag);
        }
    }

    /**
     * One request entry per selected item, with bar code, count as quantity, and shop code.
     */
    public List<QucikRegisterRequest.ProductsBean> buildRegisterProducts(List<ProductSearchBean.RecordsBean> list) {
        List<QucikRegisterRequest.ProductsBean> result = new ArrayList<>();
        for (ProductSearchBean.RecordsBean mProduct : list) {
            if (!mProduct.isSelected()) {
                continue;
            }
            QucikRegisterRequest.ProductsBean item = new QucikRegisterRequest.ProductsBean();
            item.setBarcode(mProduct.getBarCode());
            item.setQuantity(mProduct.getCount());
            item.setShopCode(mProduct.getShopCode());
            result.add(item);
        }
        return result;
    }

    public void loadBalance() {
        model.loadBalance();
    }
}
