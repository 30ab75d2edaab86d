package com.sylarix.module.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's list adapter: holds its rows (the models) in a list; subclasses build a row's view in getView,
 * or an {@link OnGetViewListener} builds it. Setting, adding or clearing the models refreshes the list.
 */
public class U1CityAdapter<T> extends BaseAdapter {

    /** Builds the view of a row of an adapter that leaves getView to it. */
    public interface OnGetViewListener {
        View onGetView(int position, View convertView, ViewGroup parent);
    }

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> datas = new ArrayList<T>();
    private OnGetViewListener onGetViewListener;

    public U1CityAdapter() {
    }

    public U1CityAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public U1CityAdapter(Context context, List<T> datas) {
        this(context);
        setModels(datas);
    }

    public Context getContext() {
        return context;
    }

    public void setOnGetViewListener(OnGetViewListener onGetViewListener) {
        this.onGetViewListener = onGetViewListener;
    }

    public List<T> getModels() {
        return datas;
    }

    public List<T> getData() {
        return datas;
    }

    /** Replaces the rows (none for null). */
    public void setModels(List<T> models) {
        datas = new ArrayList<T>();
        if (models != null) {
            datas.addAll(models);
        }
        notifyDataSetChanged();
    }

    public void setData(List<T> models) {
        setModels(models);
    }

    /** Adds rows after the present ones. */
    public void addData(List<T> models) {
        if (models != null) {
            datas.addAll(models);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (onGetViewListener != null) {
            return onGetViewListener.onGetView(position, convertView, parent);
        }
        return convertView;
    }
}
