/*
 * Runs the profile tab: it shows or hides the account fields by login state, fills in the avatar,
 * nickname and phone from shared preferences, and sends each row's click to another screen. The
 * login-dependent visibility is applied again in onStart, onResume and onActivityResult, so it
 * follows logins and logouts made in other screens. onResume also caches the stored nickname in
 * changeName, which onActivityResult falls back on. The account row first requests the user's
 * details from the server. It opens DataActivity with request code 1 only when that request
 * succeeds, and the result then refreshes the nickname.
 */
package com.talrovo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrovo.activity.AboutUsActivity;
import com.talrovo.activity.DataActivity;
import com.talrovo.activity.LoginActivity;
import com.talrovo.activity.MessageActivity;
import com.talrovo.activity.SettingActivity;
import com.talrovo.baoshijie.R;
import com.talrovo.base.BaseFragment;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.utils.IsLoginUtils;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
import com.talrovo.utils.ToastUtils;
import com.talrovo.widget.AlertDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class MoreFragment extends BaseFragment implements View.OnClickListener {
    Context context;
    private TextView name,tv_login;
    private TextView account;
    private TextView tv_account;
    private RelativeLayout rel_my_account;
    private RelativeLayout rel_my_insured;
    private ImageView avatar;
    private RelativeLayout rel_my_order;
    private long firstTime = 0L;
    private String changeName;
    private RelativeLayout rel_system;
    private String avatar1;
    private String avatar2;

    @Override
    public View initView(LayoutInflater inflater) {
        context = getActivity();
        view = inflater.inflate(R.layout.more_activity, null);

        // This must follow the inflate, because the helper looks up every child view inside view.
        initView();
        return view;
    }


    /**
     * Binds the labels and rows and registers this fragment as click listener for the four
     * clickable rows, which onClick tells apart by id.
     */
    private void initView() {
        account = (TextView) view.findViewById(R.id.my_account_text1);
        tv_account = (TextView) view.findViewById(R.id.tv_account);
        tv_login = (TextView) view.findViewById(R.id.tv_login);
        rel_my_account = (RelativeLayout) view.findViewById(R.id.rel_my_account);

        rel_system = (RelativeLayout) view.findViewById(R.id.rel_system);
        rel_my_order = (RelativeLayout) view.findViewById(R.id.rel_my_order);
        rel_my_insured = (RelativeLayout) view.findViewById(R.id.rel_my_insured);
        name = (TextView) view.findViewById(R.id.my_account_text);
        avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        Log.i(getClass().getName(), avatar2 + "---");
        rel_my_account.setOnClickListener(this);

        rel_system.setOnClickListener(this);
        rel_my_order.setOnClickListener(this);
        rel_my_insured.setOnClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // When logged out, the account label, phone and nickname are hidden and the login prompt
        // is shown; when logged in, the reverse.
        if (!IsLoginUtils.isLogin(getActivity())) {
            account.setVisibility(View.GONE);
            tv_account.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
        } else {
            account.setVisibility(View.VISIBLE);
            tv_account.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_my_account:
                // The detail request runs only when isLoginAndLogin returns true for the host
                // activity.
                if (IsLoginUtils.isLoginAndLogin(getActivity())) {
                    //获取当前用户详情
                    final HttpUtils httpUtils = new HttpUtils();
                    //设置当前请求不缓存
                    httpUtils.configCurrentHttpCacheExpiry(0);
                    // Cache expiry 0 and the stored token header make each tap ask the server
                    // again with the current login.
                    RequestParams params = new RequestParams("UTF-8");
                    params.setContentType("application/json");
                    String token = SharedPreferencesUtil.getSharePreString(getActivity(), SPNameUtils.TOKEN, "");
                    // uid defaults to 0 when none is stored and is appended as the id query
                    // parameter, so uid 42 gives detail.ashx?id=42.
                    final int uid = SharedPreferencesUtil.getSharePreInt(getActivity(), SPNameUtils.UID, 0);
                    params.setHeader(SPNameUtils.TOKEN, token);
                    httpUtils.send(HttpRequest.HttpMethod.GET, BSJHttpApi.bsjUrl2 + "webapi/user/detail.ashx?id=" + uid, params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> textResponseInfo) {
                            // The callback can arrive after the fragment has left its activity,
                            // when getActivity would return null, so both callbacks return early
                            // in that case.
                            if (!isAdded()) {
                                return;
                            }
                            // Request code 1 is what onActivityResult checks before it takes the
                            // nickname from preferences.
                            startActivityForResult(new Intent(getActivity(), DataActivity.class), 1);
                            //跳出Activity的动画
                            getActivity().overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            if (!isAdded()) {
                                return;
                            }

                            // Any failure shows the fixed network-error text and ignores the
                            // library's message.
                            ToastUtils.showShort(getActivity(), "网络异常");
                        }
                    });
                }
                break;
            // The order row opens AboutUsActivity and the system row opens MessageActivity, both
            // with the slide transition.
            case R.id.rel_my_order:
                Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
                break;
            case R.id.rel_system:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                getActivity().overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
                break;
            case R.id.rel_my_insured:
                // A uid of 0 counts as not logged in, so the dialog offers a login instead of
                // opening settings.
                int uid = SharedPreferencesUtil.getSharePreInt(getActivity(), SPNameUtils.UID, 0);
                if (uid == 0) {
                    showDialog1();
                } else {
                    Intent intent1 = new Intent(getActivity(), SettingActivity.class);
                    startActivity(intent1);
                    getActivity().overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
                }
                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Visibility is refreshed here as well, because the launched screen may have logged the
        // user in or out.
        if (!IsLoginUtils.isLogin(getActivity())) {
            account.setVisibility(View.GONE);
            tv_account.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
        } else {
            account.setVisibility(View.VISIBLE);
            tv_account.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.GONE);
        }

        // The nickname comes from preferences only on RESULT_OK for request 1 with a non-empty
        // stored USERNAME. Otherwise changeName from the last onResume is used, or the placeholder
        // when that is empty. Example: RESULT_OK, code 1 and stored abc show abc; RESULT_CANCELED
        // with an empty changeName shows the placeholder.
        if (resultCode==Activity.RESULT_OK&&requestCode==1
                &&!"".equals(SharedPreferencesUtil.getSharePreString(getActivity().getApplicationContext(), SPNameUtils.USERNAME, ""))){
            name.setText(SharedPreferencesUtil.getSharePreString(getActivity().getApplicationContext(), SPNameUtils.USERNAME, ""));
        }else {
            if (TextUtils.isEmpty(changeName)){
                name.setText("请设置昵称");
            }else {
                name.setText(changeName);
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if (!IsLoginUtils.isLogin(getActivity())) {
            account.setVisibility(View.GONE);
            tv_account.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
        } else {
            account.setVisibility(View.VISIBLE);
            tv_account.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.GONE);
        }


        // The stored avatar path is appended to the server base URL and loaded through a new
        // BitmapUtils on each resume. If loading fails, the topwork drawable is shown instead.
        avatar1 = SharedPreferencesUtil.getSharePreString(getActivity(), SPNameUtils.AVATAR, "");
        BitmapUtils bitmapUtils = new BitmapUtils(getContext());
        bitmapUtils.display(avatar, BSJHttpApi.bsjUrl2 + avatar1, new BitmapLoadCallBack<ImageView>() {
            @Override
            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                container.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                avatar.setImageResource(R.drawable.topwork);

            }
        });
        // Cached for the fallback in onActivityResult; an empty value means no nickname is set, so
        // the placeholder is shown.
        changeName = SharedPreferencesUtil.getSharePreString(getActivity(), SPNameUtils.USERNAME, "");
        if (changeName.equals("")) {
            name.setText("请设置昵称");
        } else {
            name.setText(changeName);
        }
        // The stored phone number, empty by default, is shown as the account text.
        String phone = SharedPreferencesUtil.getSharePreString(getActivity(), SPNameUtils.PHONE, "");

        tv_account.setText(phone);
    }


    //定义对话框1
    public void showDialog1() {
        // Confirm opens LoginActivity with the slide transition and finishes the host activity, so
        // going back does not return here. Cancel adds no action of its own.
        new AlertDialog(getActivity()).builder()
                .setTitle("退出当前账号")
                .setMsg("您还未登录，是否登录")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        //跳出Activity的动画
                        getActivity().overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
                        getActivity().finish();

                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }
}
