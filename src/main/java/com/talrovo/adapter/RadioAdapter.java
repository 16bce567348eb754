/*
 * Builds a checkbox list of the known EaseUser entries once, in the constructor. It leaves out the
 * signed-in user's saved IM id and any username that the group manager resolves to a group. Each
 * box shows the user's nick, or the username when no nick is set. Checking or unchecking a box
 * adds or removes that username in the caller's list, so that list holds the current selection.
 */
package com.talrovo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.easemob.chat.EMGroupManager;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.domain.EaseUserInfos;
import com.talrovo.baoshijie.R;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择群成员：已知的用户（自己与群聊除外）每人一个勾选框，勾选的环信账号记入给定的列表
 */
public class RadioAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Shared with the caller and changed in place. It also sets each box's starting state, so
     * names already in it show as checked.
     */
    private final ArrayList<String> usernames;
    private final List<EaseUser> people = new ArrayList<EaseUser>();

    public RadioAdapter(Context context, ArrayList<String> usernames) {
        this.context = context;
        this.usernames = usernames;
        String self = SharedPreferencesUtil.getSharePreString(context, SPNameUtils.IMID, "");
        for (EaseUser user : EaseUserInfos.easeUsers) {
            // Users are filtered only here. A user added to EaseUserInfos later does not appear
            // until a new adapter is built.
            if (!user.getUsername().equals(self) && EMGroupManager.getInstance().getGroup(user.getUsername()) == null) {
                people.add(user);
            }
        }
    }

    @Override
    public int getCount() {
        return people.size();
    }

    @Override
    public Object getItem(int position) {
        return people.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.radio_button, null);
        }
        final EaseUser user = people.get(position);
        CheckBox checkBox = (CheckBox) convertView;
        // The listener is cleared before setChecked because a recycled checkbox still carries the
        // previous row's listener. Without this, setting the box would add or remove the previous
        // user's name.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(user.getNick() == null ? user.getUsername() : user.getNick());
        checkBox.setChecked(usernames.contains(user.getUsername()));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The check stops a repeated check event from adding the same username twice.
                    if (!usernames.contains(user.getUsername())) {
                        usernames.add(user.getUsername());
                    }
                } else {
                    usernames.remove(user.getUsername());
                }
            }
        });
        return convertView;
    }
}
