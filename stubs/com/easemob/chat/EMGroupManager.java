/*
 * Stand-in for the Easemob SDK's EMGroupManager (a chat service with sign-in, not had here). The
 * groups come from the run's settings: a JSON file named by the system property
 * "easemob.settings", {"groups": [{"groupId", "groupName", "members": ["dc_1", ...]}]}; the
 * signed-in user's groups are those that list the user. A group created here (createPrivateGroup)
 * is kept for the run with its creator and the given members; its description and invite setting
 * are not kept, as nothing reads them.
 */
package com.easemob.chat;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();
    private final List<EMGroup> groups = new ArrayList<EMGroup>();
    private final List<EMGroup> created = new ArrayList<EMGroup>();

    static class Settings {
        List<EMGroup> groups = new ArrayList<EMGroup>();
    }

    public static EMGroupManager getInstance() {
        return instance;
    }

    public synchronized void loadAllGroups() {
        groups.clear();
        String path = System.getProperty("easemob.settings");
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        List<EMGroup> all = new ArrayList<EMGroup>(created);
        if (path != null) {
            try {
                Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8");
                try {
                    all.addAll(new Gson().fromJson(reader, Settings.class).groups);
                } finally {
                    reader.close();
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + path, e);
            }
        }
        for (EMGroup group : all) {
            if (group.members.contains(user)) {
                groups.add(group);
            }
        }
    }

    public synchronized EMGroup createPrivateGroup(String groupName, String desc, String[] members, boolean allowInvite) {
        EMGroup group = new EMGroup();
        group.groupId = "group" + (created.size() + 1);
        group.groupName = groupName;
        group.members.add(EMChatManager.getInstance().getCurrentUser());
        group.members.addAll(Arrays.asList(members));
        created.add(group);
        groups.add(group);
        return group;
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>(groups);
    }

    public synchronized EMGroup getGroup(String groupId) {
        for (EMGroup group : groups) {
            if (group.groupId.equals(groupId)) {
                return group;
            }
        }
        return null;
    }
}
