/*
 * Shows the work tab's four shortcut tiles for sign-in, notice, directory and leave, each opening
 * its own activity with the anim_in/anim_out transition. initView inflates work_fragment, binds
 * the tiles and registers this fragment as their shared listener, and initData has nothing to
 * load. It uses the same layout and tile handling as HomeFragment, but without the banner
 * carousel.
 */
package com.talrovo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrovo.activity.CompanyDirectoryActivity;
import com.talrovo.activity.LeaveActivity;
import com.talrovo.activity.NoticeActivity;
import com.talrovo.activity.SignActivity;
import com.talrovo.baoshijie.R;
import com.talrovo.base.BaseFragment;

import java.util.List;

public class WorkFragment extends BaseFragment implements View.OnClickListener{
    private LinearLayout ll_sign_in;
    private LinearLayout ll_notice;
    private LinearLayout ll_address;
    private LinearLayout ll_leave;
    Context context;
    private String city;
    private ImageView iv_picture;
    private List<ImageView> imageViewList;
    @Override
    public View initView(LayoutInflater inflater) {
        context = getActivity();
        view = inflater.inflate(R.layout.work_fragment,  null);
        ll_sign_in = (LinearLayout) view.findViewById(R.id.ll_sign_in);
        ll_notice = (LinearLayout) view.findViewById(R.id.ll_notice);
        ll_address = (LinearLayout) view.findViewById(R.id.ll_address);
        ll_leave = (LinearLayout) view.findViewById(R.id.ll_leave);
        // One listener serves all four tiles, so onClick must dispatch on the view id, and a view
        // whose id is not in the switch falls to default and does nothing.
        ll_sign_in.setOnClickListener(this);
        ll_notice.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ll_leave.setOnClickListener(this);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_sign_in:
                Intent intent = new Intent(getActivity(),SignActivity.class);
                startActivity(intent);
                // overridePendingTransition follows startActivity directly so the custom
                // transition applies to the launch just made. getActivity must be non-null here,
                // which holds while the fragment is attached and receiving clicks.
                getActivity().overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
                break;
            case R.id.ll_notice:
                Intent intent1 = new Intent(getActivity(), NoticeActivity.class);
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
                break;
            case R.id.ll_address:
                Intent intent2 = new Intent(getActivity(), CompanyDirectoryActivity.class);
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
                break;
            case R.id.ll_leave:
                Intent intent3 = new Intent(getActivity(), LeaveActivity.class);
                startActivity(intent3);
                getActivity().overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
                break;

            default:
                break;
        }
    }
}
