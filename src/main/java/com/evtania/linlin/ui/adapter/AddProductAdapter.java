/*
 * Shows shopping-cart products in a RecyclerView, one swipeable row per
 * ProductSearchBean.RecordsBean with a checkbox, image, name, category, price, quantity editor and
 * delete button. Binding copies the bean's fields into the row and wires one shared click listener
 * plus per-row count and swipe callbacks. Each change to a quantity, and each deletion, is written
 * back into the beans or the list and followed by cartListener.calculateTotal over the whole data
 * list. Clicks on a row's content area go to the optional OnItemClickListener2 with the row's
 * stored position.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.ProductSearchBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.presenter2.CashierPresenter;
import com.evtania.linlin.ui.base.BaseRecyclerAdapter;
import com.evtania.linlin.ui.widgets.CountEditText;
import com.evtania.linlin.ui.widgets.SwipeMenuView;

/**
 * Description：购物车Adapter
 */

public class AddProductAdapter extends BaseRecyclerAdapter<ProductSearchBean.RecordsBean> {

    /**
     * Optional receiver of content-area clicks; while it is null those clicks are ignored.
     */
    private OnItemClickListener2 clickCallback;

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on the holder having been made by onCreateItemHolder, which builds this
        // adapter's ViewHolder.
        AddProductAdapter.ViewHolder viewHolder = (AddProductAdapter.ViewHolder) holder;
        bindItemViewHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createItemViewHolder(parent, viewType);
        return holder;
    }

    /**
     * Receives calculateTotal with the full data list after every quantity change or deletion.
     */
    private CashierPresenter cartListener;

    public AddProductAdapter(Context context, CashierPresenter cartListener) {
        super(context);
        this.cartListener = cartListener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params while leaving attachment to the RecyclerView.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_addproduct, parent, false));
        return holder;
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        // The position must be a valid index into getDataList().
        final ProductSearchBean.RecordsBean product = getDataList().get(position);
        ImageLoader.loadImage(product.getProductImg(), holder.itemAddproductImg, -1, 0);
        holder.itemAddproductName.setText(product.getProductName());
        holder.itemAddproductClass.setText(product.getCategoryName());
        holder.itemAddproductPrice.setText("¥" + product.getPrice());
        // The count is turned into a string first, because TextView.setText(int) would treat the
        // number as a string resource id.
        holder.itemAddproductCount.setText(product.getCount() + "");
        holder.itemAddproductCb.setChecked(product.isSelected());
        // Reduce and add carry the bean itself, so the shared listener can change its count
        // without looking up a position.
        holder.itemAddproductReduce.setTag(product);
        holder.itemAddproductAdd.setTag(product);
        holder.itemAddproductReduce.setOnClickListener(listener);
        holder.itemAddproductAdd.setOnClickListener(listener);
        // Content and delete carry the position as of this bind, boxed as an Integer that the
        // listener unboxes.
        holder.itemAddproductContent.setTag(position);
        holder.itemAddproductDelete.setTag(position);
        holder.itemAddproductContent.setOnClickListener(listener);
        holder.itemAddproductDelete.setOnClickListener(listener);
        // Typed quantity edits are written into this row's product and the cart total is
        // recomputed from the whole list.
        holder.itemAddproductCount.setCountChangedEvent(new CountEditText.OnCountChangedListener() {
            @Override
            public void onCountChanged(int value) {
                product.setCount(value);
                cartListener.calculateTotal(getDataList());
            }
        });
        // The swipe menu's open state is stored in the bean, so it belongs to the product rather
        // than to the recycled view.
        holder.itemAddproductSwipemenuView.setSmoothChangedListener(new SwipeMenuView.OnSmoothChangedListener() {
            @Override
            public void onSmoothChanged(boolean open) {
                product.setSmoothOpen(open);
            }
        });
        // A recycled view can still show a menu opened for another product; if this product's flag
        // says closed, the menu is animated shut. Example: row A is swiped open and scrolled away,
        // and its view is reused for B whose flag is false, so the menu closes.
        if (holder.itemAddproductSwipemenuView.isMenuOpen()) {
            if (!product.isSmoothOpen()) {
                holder.itemAddproductSwipemenuView.smoothCloseMenu();
            }
        }
    }


    /**
     * One listener is shared by every row and dispatches on the clicked view's id: reduce and add
     * read the bean from the tag, content and delete read the position.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_addproduct_content:
                    if (clickCallback != null) {
                        clickCallback.onItemClick(view,(Integer) view.getTag());
                    }
                    break;
                case R.id.item_addproduct_reduce:
                    ProductSearchBean.RecordsBean reduceProduct = (ProductSearchBean.RecordsBean) view.getTag();
                    int currentCount = reduceProduct.getCount();
                    // The quantity never drops below 1: from 3 a tap gives 2, but at 1 nothing
                    // changes and no total is recomputed.
                    if (currentCount > 1) {
                        --currentCount;// 对应减
                        reduceProduct.setCount(currentCount);
                        // The count editor is found through the button's parent, so reduce, add
                        // and the count field must stay under the same parent in the layout.
                        EditText editText = (EditText) ((View) view.getParent()).findViewById(R.id.item_addproduct_count);
                        editText.setText(reduceProduct.getCount() + "");
                        cartListener.calculateTotal(getDataList());
                    }
                    break;
                case R.id.item_addproduct_add:
                    ProductSearchBean.RecordsBean addProduct = (ProductSearchBean.RecordsBean) view.getTag();
                    // There is no upper bound; for example 3 becomes 4, the field shows "4" and
                    // the total is recomputed.
                    addProduct.setCount(addProduct.getCount() + 1);// 对应加
                    EditText editText = (EditText) ((View) view.getParent()).findViewById(R.id.item_addproduct_count);
                    editText.setText(addProduct.getCount() + "");
                    cartListener.calculateTotal(getDataList());
                    break;
                case R.id.item_addproduct_delete:
                    int itemPosition = (Integer) view.getTag();
                    // The item is removed from the list first; the range change from that index
                    // makes the following rows rebind and store their new positions in their tags.
                    getDataList().remove(itemPosition);
                    notifyItemRemoved(itemPosition);
                    notifyItemRangeChanged(itemPosition, getItemCount());
                    // Recomputed after the removal so the deleted product no longer counts toward
                    // the total.
                    cartListener.calculateTotal(getDataList());
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * ButterKnife.bind in the constructor fills these fields from the row view; a missing id fails
     * right there.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_addproduct_swipemenuview)
        SwipeMenuView itemAddproductSwipemenuView;
        @BindView(R.id.item_addproduct_content)
        RelativeLayout itemAddproductContent;
        @BindView(R.id.item_addproduct_cb)
        CheckBox itemAddproductCb;
        @BindView(R.id.item_addproduct_img)
        ImageView itemAddproductImg;
        @BindView(R.id.item_addproduct_name)
        TextView itemAddproductName;
        @BindView(R.id.item_addproduct_class)
        TextView itemAddproductClass;
        @BindView(R.id.item_addproduct_price)
        TextView itemAddproductPrice;
        @BindView(R.id.item_addproduct_reduce)
        ImageView itemAddproductReduce;
        @BindView(R.id.item_addproduct_count)
        CountEditText itemAddproductCount;
        @BindView(R.id.item_addproduct_add)
        ImageView itemAddproductAdd;
        @BindView(R.id.item_addproduct_delete)
        Button itemAddproductDelete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Clears every product's open flag and rebinds all rows; bindItemViewHolder then animates shut
     * each bound menu that is still open.
     */
    public void closeAllSwipeMenus() {
        for (ProductSearchBean.RecordsBean product : getDataList()) {
            product.setSmoothOpen(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置监听事件
     */
    public void setOnItemClickListener(OnItemClickListener2 clickCallback){
        this.clickCallback=clickCallback;
    }

    /**
     * item的监听事件
     */
    public interface OnItemClickListener2{
        /**
         * The position is the Integer stored on the content view at its last bind.
         */
        void onItemClick(View view,int position);
    }
}
