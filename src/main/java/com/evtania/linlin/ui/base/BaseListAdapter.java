package com.evtania.linlin.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a List<T>. A null list counts as empty. The list is kept as given, so changes
 * to it show after notifyDataSetChanged. Subclasses write getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private List<T> data;

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * The same list as getData.
     */
    public List<T> getDataList() {
        return data;
    }

    /**
     * The same list as getData.
     */
    public List<T> getList() {
        return data;
    }

    /**
     * Replaces the list and redraws.
     */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
