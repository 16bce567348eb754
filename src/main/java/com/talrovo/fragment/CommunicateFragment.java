/*
 * Supplies a tab page made only of the inflated query_social_security layout. initView keeps the
 * host activity as context and returns that view, and initData does no work.
 */
package com.talrovo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrovo.baoshijie.R;
import com.talrovo.base.BaseFragment;

import java.util.List;

public class CommunicateFragment extends BaseFragment {
    private TextView tv_select_city;
    private TextView tv_beijing;
    private TextView tv_nanjing;
    private TextView tv_shanghai;
    private TextView tv_guangzhou;
    private TextView tv_wuhan;
    private WebView wv_city_link;
    Context context;
    private List<BaseFragment> pagers;
    private static final int SELECTCITY = 100;

    @Override
    public View initView(LayoutInflater inflater) {
        context = getActivity();
        // Inflating with a null parent gives the layout root no parent-supplied layout params.
        view = inflater.inflate(R.layout.query_social_security, null);

        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
