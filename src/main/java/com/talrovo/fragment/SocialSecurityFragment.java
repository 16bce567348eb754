/*
 * Supplies a tab page made only of the inflated social_security_fragment layout and keeps the host
 * activity as context; initData has no work to do.
 */
package com.talrovo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talrovo.baoshijie.R;
import com.talrovo.base.BaseFragment;

public class SocialSecurityFragment extends BaseFragment {
    Context context;
    @Override
    public View initView(LayoutInflater inflater) {
        context = getActivity();
        view = inflater.inflate(R.layout.social_security_fragment,  null);




        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
