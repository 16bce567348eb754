/* Stand-in for the Easemob SDK's EMGroup. */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    String groupId;
    String groupName;
    List<String> members = new ArrayList<String>();

    public String getGroupId() { return groupId; }
    public String getGroupName() { return groupName; }
}
