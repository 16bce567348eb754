/*
 * Drives the home tab: a banner carousel fed by the server, plus four shortcut tiles that open the
 * sign-in, notice, directory and leave screens. initView binds the pager and tiles, and initData
 * calls getBanner, which fetches image paths, builds one ImageView per path and installs
 * MyPagerAdapter. A Handler moves the pager one page forward every 2000 ms from onStart until
 * onStop clears its queue. The adapter's huge page count and modulo indexing let that loop wrap
 * over the few images.
 */
package com.talrovo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrovo.activity.CompanyDirectoryActivity;
import com.talrovo.activity.LeaveActivity;
import com.talrovo.activity.NoticeActivity;
import com.talrovo.activity.SignActivity;
import com.talrovo.baoshijie.R;
import com.talrovo.base.BaseFragment;
import com.talrovo.bean.BaiduBean;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.utils.LogUtils;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
import com.talrovo.utils.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener{
    private LinearLayout ll_sign_in;
    private LinearLayout ll_notice;
    private LinearLayout ll_address;
    private LinearLayout ll_leave;
    Context context;
    private String city;
    private ImageView iv_picture;
    private List<ImageView> imageViewList;
    private String [] substring;
    private ViewPager viewPager;
    private int currentItem = 0; // 当前页面
    private List<View> dots;
    private List<BaiduBean> lists = new ArrayList<>();
    private boolean inStop = false;
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public LoaderManager getLoaderManager() {
        return super.getLoaderManager();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        context = getActivity();
        view = inflater.inflate(R.layout.work_fragment,  null);
        viewPager = (ViewPager) view.findViewById(R.id.vp);//ViewPager容器

        viewPager.setOffscreenPageLimit(0);
        ll_sign_in = (LinearLayout) view.findViewById(R.id.ll_sign_in);
        ll_notice = (LinearLayout) view.findViewById(R.id.ll_notice);
        ll_address = (LinearLayout) view.findViewById(R.id.ll_address);
        ll_leave = (LinearLayout) view.findViewById(R.id.ll_leave);
        // All four tiles share this fragment as listener, and onClick tells them apart by view id.
        ll_sign_in.setOnClickListener(this);
        ll_notice.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ll_leave.setOnClickListener(this);
        return view;
    }
    // 获取轮播
    private void getBanner(){
        HttpUtils http = new HttpUtils();
        // A new client with cache expiry 0 on each call means every visit fetches the banner list
        // again instead of reusing a cached response.
        http.configCurrentHttpCacheExpiry(0);
        RequestParams params = new RequestParams("UTF-8");
        params.setContentType("application/json");
        // The login token is read from shared preferences, defaulting to an empty string when none
        // is stored, and is sent as the token header.
        String token = SharedPreferencesUtil.getSharePreString(getActivity(),SPNameUtils.TOKEN,"");
        params.setHeader("token",token);
        http.send(HttpRequest.HttpMethod.GET, BSJHttpApi.bsjUrl2+"webapi/AppBanner.ashx", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is treated as a flat list of paths: newlines, quotes and spaces are
                // stripped, then the first and last characters are dropped and the rest is split
                // on commas. For example ["a.jpg", "b.jpg"] becomes [a.jpg,b.jpg], then
                // a.jpg,b.jpg, then two entries. After stripping, the body must still be at least
                // two characters long for the substring call.
                responseInfo.result = responseInfo.result.replace("\n", "").replace("\"", "").replace(" ", "");
                responseInfo.result = responseInfo.result.substring(1,responseInfo.result.length()-1);
                LogUtils.i("get222",responseInfo.result);
                substring = responseInfo.result.split(",");
                Log.i("xxx000",substring[0]);
                // The list is rebuilt on each successful fetch and filled before the adapter is
                // set, because the adapter reads it as soon as pages are created. Each path gets
                // the base URL prefixed and is loaded by ImageLoader into a stretched FIT_XY view.
                imageViewList = new ArrayList<>();
                for(int i = 0;i<substring.length;i++){
                    ImageView view = new ImageView(context);
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.getInstance().displayImage(BSJHttpApi.bsjUrl2+substring[i],view);
                    imageViewList.add(view);
                }
                // 设置适配器
                viewPager.setAdapter(new MyPagerAdapter() );

            }
            @Override
            public void onFailure(HttpException e , String s) {
                // On failure the library's message is toasted, and the pager keeps whatever
                // adapter it had before.
                ToastUtils.showShort(getActivity(),s);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The callback writes into viewPager, so initView must have run before this request
        // completes.
        getBanner();

    }
    /**
     * Each message moves the pager one page forward and queues the next one, so one message keeps
     * the carousel rolling every 2000 ms until the queue is cleared.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            startRoll();
        };
    };

    /**
     * Posts one empty message with a 2000 ms delay; the handler ignores its content and treats it
     * only as a tick.
     */
    private void startRoll() {
        Message msg = Message.obtain();
        mHandler.sendMessageDelayed(msg, 2000);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rolling restarts on each onStart. Because onStop removes every pending message, a stop
        // and start leaves one tick chain instead of two stacked ones.
        startRoll();
    }

    @Override
    public void onStop() {
        System.out.println("onStop");
        // Passing null clears all callbacks and messages for this handler, which halts the chain
        // while the fragment is stopped.
        mHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }
    /**
     * Pages are the ImageView objects from imageViewList, and each one is reused for many
     * positions.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With Integer.MAX_VALUE pages, auto-advance and swiping in practice never reach an
            // end, and instantiateItem folds each position back onto the image list.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            // Maps a position onto the image list: with three images, position 7 gives 7 % 3 = 1,
            // the second image. The list must be non-empty, or the modulo divides by zero.
            if(position%imageViewList.size() < 0) {
                view  = imageViewList.get(imageViewList.size() + position);
            } else {
                view  = imageViewList.get(position%imageViewList.size());
            }
            // 如果View已经在之前添加到了一个父组件，则必须先remove，否则会抛出IllegalStateException。
            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }
            // 添加当前需要显示的View
            container.addView(view);
            // 返回该View
            return view;
        }

        /**
         * Nothing is removed here; a page stays in the container until instantiateItem reuses that
         * ImageView and detaches it first.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
    /**
     * 当ViewPaper显示的Item发生变化时，对应显示小圆圈
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        // This method will be invoked when the current page is scrolled
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        // 状态改变时调用， 0代表空闲，1代表正在滑动， 2代表选项已经确定
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
        /**
         * Index of the dot highlighted last, so the next selection can reset it to the normal
         * look.
         */
        private int oldPosition = 0;

        // 当选项确定之后调用
        @Override
        public void onPageSelected(int position) {

            currentItem = position; // position 代表新选择的viewPager中的item的位置
            // The old dot is reset before the new one is focused, so selecting the same position
            // again leaves it focused. Dots are indexed by the raw pager position.
            dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            dots.get(position).setBackgroundResource(R.drawable.dot_focused); // 换成新的dot
            oldPosition = position;
        }

    }
    /**
     * Each tile opens its screen with the anim_in/anim_out transition, called right after
     * startActivity so that it applies to that launch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_sign_in:
                Intent intent = new Intent(getActivity(),SignActivity.class);
                startActivity(intent);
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
