/*
 * Hosts four fragment pages in a MyViewPager, switched by a RadioGroup tab bar and opening on the
 * work page at index 1. The tab listener maps each radio id to a page index and title. The adapter
 * serves the fragments straight from the pagers list, so list order fixes those indexes. A chat
 * connection listener, registered in onCreate and removed in onDestroy, reacts to disconnects with
 * a toast or a re-login dialog. Back exits only when pressed twice within two seconds.
 */
package com.talrovo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talrovo.baoshijie.R;
import com.talrovo.bean.TongxunLuBean;
import com.talrovo.fragment.HomeFragment;
import com.talrovo.fragment.MoreFragment;
import com.talrovo.fragment.SocialSecurityFragment;
import com.talrovo.huanxin.ChatActivity;
import com.talrovo.huanxin.EaseConversationListFragment;
import com.talrovo.pager.MyViewPager;
import com.talrovo.utils.ToastUtils;
import com.talrovo.widget.AlertDialog;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.domain.EaseUserInfos;
import com.easemob.util.NetUtils;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity{

    private RadioGroup main_radio;
    private TextView textTitle;
    private MyViewPager viewPager;
    /**
     * Order defines page indexes: 0 conversations, 1 home, 2 social security, 3 more. The tab
     * switch and the default page both rely on it.
     */
    private ArrayList<Fragment> pagers;
    private String[] substring;
    private EaseConversationListFragment chatFrament;
    private static final int SELECTCITY = 100;

    private TongxunLuBean code;
    /**
     * A single final instance, so the object removed in onDestroy is the same one added in
     * onCreate.
     */
    private final MyConnectionListener connectionListener = new MyConnectionListener();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        initView();

        /* 注册连接监听*/
        EMChatManager.getInstance().addConnectionListener(connectionListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
    }

    private void initView() {
        main_radio = (RadioGroup) findViewById(R.id.main_radio);
        textTitle = (TextView) findViewById(R.id.textTitle);
        viewPager = (MyViewPager) findViewById(R.id.viewpager_main);
        // A limit of 2 keeps up to two pages on each side alive. From the default index 1, pages 0
        // to 3 all fall within range, so every fragment stays loaded.
        viewPager.setOffscreenPageLimit(2);
        // 把Fragment加入到ArrayList中
        pagers = new ArrayList<Fragment>();
        chatFrament =new EaseConversationListFragment();
        // A conversation tap opens ChatActivity with the conversation's user name as userId and a
        // display name for the title.
        chatFrament.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener(){
            @Override
            public void onListItemClicked(EMConversation conversation) {
                Intent intent = new Intent(MainActivity.this, ChatActivity.class);
                Log.i(getLocalClassName() , conversation.getUserName());
                intent.putExtra("userId" ,conversation.getUserName());

                EaseUser eu = EaseUserInfos.findUserByHunxin(conversation.getUserName());
                // 不在本地用户缓存里的对方以会话名显示
                intent.putExtra("realname", eu != null ? eu.getNick() : conversation.getUserName());
                startActivity(intent);
            }
        });
        pagers.add(chatFrament);
        pagers.add(new HomeFragment());
        pagers.add(new SocialSecurityFragment());
        pagers.add(new MoreFragment());
        MyAdapter viewPagerAdapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // 默认显示工作页
        viewPager.setCurrentItem(1);
        // The adapter's getItemPosition defers to the default, which reports every page as
        // unchanged, so this call does not recreate fragments.
        viewPagerAdapter.notifyDataSetChanged();
        // RadioGroup的点击事件
        main_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab sets both the page index and the title text; tabs and swipes are only
                // linked through this listener.
                switch (checkedId) {
                    case R.id.rb_search:
                        viewPager.setCurrentItem(0);
                        textTitle.setText("消 息");
                        break;
                    case R.id.rb_home:
                        viewPager.setCurrentItem(1);
                        textTitle.setText("工 作");
                        break;
                    case R.id.rb_catgory:
                        viewPager.setCurrentItem(2);
                        textTitle.setText("缴 社 保");
                        break;
                    case R.id.rb_shoppingcar:
                        viewPager.setCurrentItem(3);
                        textTitle.setText("我 的");
                        break;

                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the prebuilt fragments from pagers rather than creating new ones, so the count and
     * positions follow that list exactly.
     */
    class MyAdapter extends FragmentStatePagerAdapter{

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int arg0) {
            return pagers.get(arg0);
        }

        @Override
        public int getCount() {
            return pagers.size();
        }
        @Override
        public int getItemPosition(Object object) {

            return super.getItemPosition(object);
        }
    }

    /**
     * Shows a non-cancelable notice whose only button opens LoginActivity. This activity is not
     * finished, so it stays in the back stack underneath.
     */
    public void showDialog(){
        new AlertDialog(MainActivity.this)
                .builder()
                .setMsg("帐号在其他设备登陆,请重新登录")
                .setCancelable(false)
                .setNegativeButton("确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                            }
                        }).show();

    }

    //  ****************************************************** 连接监听 *****************************************************

    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {

            MainActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // -1023: 帐号被移除; -1014: 帐号在其他设备登录
                    if (error == -1023) {
                        ToastUtils.showShort(getApplicationContext(), "帐号已经被移除");
                    } else if (error == -1014) {
                        showDialog();
                    } else if (!NetUtils.hasNetwork(MainActivity.this)) {
                        ToastUtils.showShort(getApplicationContext(), "当前网络不可用，请检查网络设置");
                    }
                }
            });
        }
    }

    //按两次返回键退出应用程序
    private long firstTime = 0l;
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // For example, with a first press at t, a second press at t+1500 exits, while one at
            // t+2500 shows the hint again and restarts the window from that press.
            if (secondTime - firstTime > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                // Returning true consumes the key-up, so the default back handling does not close
                // the activity on the first press.
                return true;
            } else{
                // Ends the whole process rather than just finishing this activity.
                System.exit(0);
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
