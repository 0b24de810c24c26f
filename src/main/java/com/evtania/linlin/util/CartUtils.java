package com.evtania.linlin.util;

import com.evtania.linlin.bean.other.ShopCartChangeBean;
import com.evtania.linlin.bean.response.ShopCartBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Totals of cart lines.
 */
public class CartUtils {

    /**
     * Over every line of the shops given: the count of pieces, the price (price x quantity), the
     * deduction (a deduction line's amount x quantity) and the lines' uuids joined by commas.
     */
    public static ShopCartChangeBean calculate(List<ShopCartBean> shopCarts) {
        ShopCartChangeBean bean = new ShopCartChangeBean();
        int count = 0;
        BigDecimal price = BigDecimal.ZERO;
        BigDecimal deduction = BigDecimal.ZERO;
        StringBuilder uuids = new StringBuilder();
        for (ShopCartBean shopCart : shopCarts) {
            for (ShopCartBean.ShoppingCartListBean item : shopCart.getShoppingCartList()) {
                BigDecimal quantity = BigDecimal.valueOf(item.getQuantity());
                count += item.getQuantity();
                price = price.add(BigDecimal.valueOf(item.getPrice()).multiply(quantity));
                if (item.isdeduction()) {
                    deduction = deduction.add(BigDecimal.valueOf(item.getDeductionAmount()).multiply(quantity));
                }
                if (uuids.length() > 0) {
                    uuids.append(',');
                }
                uuids.append(item.getUuid());
            }
        }
        bean.setChoseCount(count);
        bean.setChoseTotalPrice(price.doubleValue());
        bean.setSelectDeduction(deduction.doubleValue());
        bean.setUuid(uuids.toString());
        return bean;
    }
}
