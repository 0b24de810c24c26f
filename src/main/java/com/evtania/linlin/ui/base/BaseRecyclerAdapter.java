package com.evtania.linlin.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over its own copy of a List<T>. Subclasses make and fill the rows through
 * one pair of the hooks below: createItemViewHolder / bindItemViewHolder, onCreateItemViewHolder /
 * onBindItemViewHolder, onCreateItemHolder / onBindItemHolder, or inflateViewHolder with
 * bindItemViewHolder. The first create hook that returns a holder is used, and every bind hook is
 * called.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mData = new ArrayList<T>();

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public RecyclerView.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createItemViewHolder(parent, viewType);
        if (holder == null) {
            holder = onCreateItemViewHolder(parent, viewType);
        }
        if (holder == null) {
            holder = onCreateItemHolder(parent, viewType);
        }
        if (holder == null) {
            holder = inflateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
        onBindItemViewHolder(holder, position);
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * The same list as getData.
     */
    public List<T> getDataList() {
        return mData;
    }

    /**
     * The same list as getData.
     */
    public List<T> getList() {
        return mData;
    }

    /**
     * Replaces the rows with a copy of data (null clears them) and redraws.
     */
    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        notifyDataSetChanged();
    }

    /**
     * The same as setData.
     */
    public void setDataList(List<T> data) {
        setData(data);
    }

    /**
     * The same as setData.
     */
    public void replaceData(List<T> data) {
        setData(data);
    }

    /**
     * Appends rows and redraws.
     */
    public void addAll(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends one row and redraws.
     */
    public void add(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }
}
