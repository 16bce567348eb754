/*
 * Base for the app's fragments that splits setup into two abstract steps. onCreate stores the host
 * activity as context and opens its private shared preferences named config. onCreateView keeps
 * the view returned by initView in the view field and returns it. onActivityCreated then calls
 * initData, so subclasses can use context, sp and view there.
 */
package com.talrovo.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类
 */

public abstract  class BaseFragment extends Fragment {
    public Context context;
    public SharedPreferences sp;
    protected View  view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        System.out.println("onCreateView");
        view= initView(inflater);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        System.out.println("onActivityCreated");
        initData(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
    }

    /**初始化视图*/
    public abstract View initView(LayoutInflater inflater);

    /**初始化数据*/
    public abstract void initData(Bundle savedInstanceState);

}
