/*
 * Shows a shopping cart as an expandable list, with shop groups holding product-line children. The
 * checked lines are kept as a set of uuids, separate from the beans. Check changes, quantity
 * changes, removal and clearing all end in calculateTotal, which collects only the checked lines
 * per shop and passes CartUtils' result to the listener. setData does not call it, so callers
 * report totals with refreshChecked. A group's checkbox has no state of its own: a shop reads as
 * checked when all of its lines are.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.other.ShopCartChangeBean;
import com.evtania.linlin.bean.response.ShopCartBean;
import com.evtania.linlin.callback.ShopCartListener;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.util.CartUtils;
import com.evtania.linlin.util.PhoneValidator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The cart: one group per shop, one child per product line. Lines are checked by uuid; every change
 * of the checks or of a quantity reports the checked lines' totals to the listener, and a quantity
 * change also reports the line.
 */
public class ReservationAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final ShopCartListener listener;
    /**
     * Replaced by setData without copying, so removeChecked and changeQuantity edit the caller's
     * own lists and beans.
     */
    private List<ShopCartBean> data = new ArrayList<>();
    /**
     * Kept apart from the beans so that checks survive a setData that brings new bean objects for
     * the same lines. Lines sharing a uuid share one check.
     */
    private final Set<String> checked = new HashSet<>();

    public ReservationAdapter(Context context, ShopCartListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * New cart data; checks of lines that are still there stay.
     */
    public void setData(List<ShopCartBean> data) {
        this.data = data;
        Set<String> present = new HashSet<>();
        for (ShopCartBean shop : data) {
            for (ShopCartBean.ShoppingCartListBean item : shop.getShoppingCartList()) {
                present.add(item.getUuid());
            }
        }
        // Example: with checked {a, b} and new data holding b and c, checked becomes {b}, and c
        // starts unchecked.
        checked.retainAll(present);
        // No totals are reported here; the caller follows with refreshChecked.
        notifyDataSetChanged();
    }

    public void clearData() {
        data = new ArrayList<>();
        checked.clear();
        notifyDataSetChanged();
        // Reports totals with an empty selection once the data is gone.
        calculateTotal();
    }

    public void setAllChecked(boolean allChecked) {
        for (ShopCartBean shop : data) {
            // Checking every shop checks every line, since a shop's check is the check of all its
            // lines.
            setShopChecked(shop, allChecked);
        }
        notifyDataSetChanged();
        calculateTotal();
    }

    /**
     * False for an empty cart.
     */
    public boolean isAllChecked() {
        // Without this, the loop would find nothing unchecked and return true for an empty cart.
        if (data.isEmpty()) {
            return false;
        }
        for (ShopCartBean shop : data) {
            if (!isShopChecked(shop)) {
                return false;
            }
        }
        return true;
    }

    public boolean isNoneChecked() {
        // Looks only at the set of uuids. setData and removeChecked prune uuids whose lines are
        // gone.
        return checked.isEmpty();
    }

    /**
     * Drops the checked lines, and the shops left without lines.
     */
    public void removeChecked() {
        // Iterators are used so that removing during the walk does not throw
        // ConcurrentModificationException.
        Iterator<ShopCartBean> shops = data.iterator();
        while (shops.hasNext()) {
            ShopCartBean shop = shops.next();
            Iterator<ShopCartBean.ShoppingCartListBean> items = shop.getShoppingCartList().iterator();
            while (items.hasNext()) {
                if (checked.contains(items.next().getUuid())) {
                    items.remove();
                }
            }
            // Drops a shop that this pass emptied, and also one that already had no lines.
            if (shop.getShoppingCartList().isEmpty()) {
                shops.remove();
            }
        }
        // The checked lines have just been removed, so their uuids are cleared with them.
        checked.clear();
        notifyDataSetChanged();
        calculateTotal();
    }

    /**
     * The checked lines' count, price, deduction and uuids.
     */
    public ShopCartChangeBean getChangeBean() {
        // Keeps one entry per shop, even a shop with no checked lines. Each entry is a new
        // ShopCartBean holding only the checked lines, with no other shop field set.
        List<ShopCartBean> selected = new ArrayList<>();
        for (ShopCartBean shop : data) {
            List<ShopCartBean.ShoppingCartListBean> items = new ArrayList<>();
            for (ShopCartBean.ShoppingCartListBean item : shop.getShoppingCartList()) {
                if (checked.contains(item.getUuid())) {
                    items.add(item);
                }
            }
            ShopCartBean part = new ShopCartBean();
            part.setShoppingCartList(items);
            selected.add(part);
        }
        return CartUtils.calculate(selected);
    }

    /**
     * Reports the checked lines' totals.
     */
    public void calculateTotal() {
        // The single point that reports totals. Every change path calls it after
        // notifyDataSetChanged.
        listener.onShopCartChanged(getChangeBean());
    }

    /**
     * The same as calculateTotal, under the name ReservationActivity calls after new data.
     */
    public void refreshChecked() {
        calculateTotal();
    }

    private boolean isShopChecked(ShopCartBean shop) {
        // Example: a shop with lines a and b and checked {a} reads as unchecked. A shop with no
        // lines reads as checked.
        for (ShopCartBean.ShoppingCartListBean item : shop.getShoppingCartList()) {
            if (!checked.contains(item.getUuid())) {
                return false;
            }
        }
        return true;
    }

    private void setShopChecked(ShopCartBean shop, boolean isChecked) {
        for (ShopCartBean.ShoppingCartListBean item : shop.getShoppingCartList()) {
            if (isChecked) {
                checked.add(item.getUuid());
            } else {
                checked.remove(item.getUuid());
            }
        }
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).getShoppingCartList().size();
    }

    @Override
    public ShopCartBean getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public ShopCartBean.ShoppingCartListBean getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getShoppingCartList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds is false, so the list does not keep rows
        // matched by id across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled rows keep their old listener until it is replaced below, so each bind must set
        // both the check state and the listener.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reservation_group, parent, false);
        }
        final ShopCartBean shop = getGroup(groupPosition);
        final CheckBox check = (CheckBox) convertView.findViewById(R.id.item_reservation_group_check);
        ((TextView) convertView.findViewById(R.id.item_reservation_group_name)).setText(shop.getShopName());
        // setChecked does not fire the OnClickListener, so restoring the box while binding does
        // not change the checks.
        check.setChecked(isShopChecked(shop));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled when onClick runs, so isChecked is its new
                // state.
                setShopChecked(shop, check.isChecked());
                // Redraws the rows so the children's boxes follow the shop's box.
                notifyDataSetChanged();
                calculateTotal();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reservation_child, parent, false);
        }
        final ShopCartBean.ShoppingCartListBean item = getChild(groupPosition, childPosition);
        final CheckBox check = (CheckBox) convertView.findViewById(R.id.item_reservation_child_check);
        // Check state comes from the uuid set, not from the view, so recycled rows show the right
        // state.
        check.setChecked(checked.contains(item.getUuid()));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check.isChecked()) {
                    checked.add(item.getUuid());
                } else {
                    checked.remove(item.getUuid());
                }
                // Redraws so the group box follows; checking the last unchecked line of a shop
                // shows the shop as checked.
                notifyDataSetChanged();
                calculateTotal();
            }
        });
        ImageLoader.loadImage(item.getProductImg(), (ImageView) convertView.findViewById(R.id.item_reservation_child_img), -1, 0);
        ((TextView) convertView.findViewById(R.id.item_reservation_child_name)).setText(item.getProductName());
        ((TextView) convertView.findViewById(R.id.item_reservation_child_category)).setText(item.getCategoryName());
        ((TextView) convertView.findViewById(R.id.item_reservation_child_price)).setText("\u00A5" + PhoneValidator.formatPrice(item.getPrice()));
        ((TextView) convertView.findViewById(R.id.item_reservation_child_quantity)).setText(String.valueOf(item.getQuantity()));
        convertView.findViewById(R.id.item_reservation_child_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One is the least a line holds; deleting goes through the checks.
                if (item.getQuantity() > 1) {
                    // Example: a quantity of 2 becomes 1, and at 1 the click does nothing.
                    changeQuantity(item, item.getQuantity() - 1);
                }
            }
        });
        convertView.findViewById(R.id.item_reservation_child_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeQuantity(item, item.getQuantity() + 1);
            }
        });
        return convertView;
    }

    private void changeQuantity(ShopCartBean.ShoppingCartListBean item, int quantity) {
        // Edits the bean in the shared data list. The listener then receives the changed line
        // before the totals, so it sees the new quantity first.
        item.setQuantity(quantity);
        notifyDataSetChanged();
        listener.onShopCartItemChanged(item);
        calculateTotal();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; all interaction goes through the checkboxes and the minus and
        // plus buttons.
        return false;
    }
}
