/*
 * Backs a grid of fixed menu cells. Titles come from the my_gv string array and icons from a
 * drawable array, and the two are matched by position. setShopEmployee decides whether the last
 * title is counted and refreshes the grid. setShowTips decides whether the cell at position 1
 * shows a tip icon that calls loadBalance on the presenter. setShowTips does not refresh the grid
 * itself, so its value takes effect when getView next runs.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtania.linlin.R;
import com.evtania.linlin.presenter2.CartPresenter;

public class MyGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private String[] titles;
    /**
     * getView reads icons[i] for each position it draws, so this array needs at least as many
     * entries as getCount returns.
     */
    private final int[] icons = new int[]{
            R.drawable.ic_my_gv3,
            R.drawable.ic_my_gv4,
            R.drawable.ic_my_gv6,
            R.drawable.ic_my_gv7,
            R.drawable.ic_my_gv8
    };
    private CartPresenter callback;
    private boolean isShopEmployee;
    private boolean showTips;

    public MyGridViewAdapter(Context context, CartPresenter presenter) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        titles = context.getResources().getStringArray(R.array.my_gv);
        callback = presenter;
    }

    /**
     * Example: if my_gv held five titles, employees would see five cells and everyone else four,
     * with positions 0 to 3.
     */
    @Override
    public int getCount() {
        // The last entry is only shown to shop employees
        return isShopEmployee ? titles.length : titles.length - 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the title string at the position. getItemId uses the position itself as the id.
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_my_gv, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemMyGvImg.setImageResource(icons[i]);
        holder.itemMyGvTitle.setText(titles[i]);
        // Only the cell at position 1 can show the tip icon, and tapping it calls loadBalance on
        // the presenter. The else branch hides the icon so a recycled cell does not keep it.
        if (i == 1 && showTips){
            holder.itemMyGvTips.setVisibility(View.VISIBLE);
            // A new listener is attached each time the cell is drawn with tips shown, replacing
            // any listener a recycled cell had. When the icon is hidden, its old listener stays
            // but the view is GONE and cannot be tapped.
            holder.itemMyGvTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.loadBalance();
                }
            });
        }else {
            holder.itemMyGvTips.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Calls notifyDataSetChanged because getCount depends on this flag.
     */
    public void setShopEmployee(boolean isEmployee) {
        this.isShopEmployee = isEmployee;
        notifyDataSetChanged();
    }

    public void setShowTips(boolean isShowTips) {
        showTips = isShowTips;
    }

    /**
     * Holds one cell's views so that getView can refill a recycled cell without further lookups.
     * The fields are not private so the binding class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.item_my_gv_img)
        ImageView itemMyGvImg;
        @BindView(R.id.item_my_gv_tips)
        ImageView itemMyGvTips;
        @BindView(R.id.item_my_gv_title)
        TextView itemMyGvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
