/* Stand-in for EaseUI's EaseUser (the chat UI kit is not served): the record EaseUserInfos keeps. */
package com.easemob.easeui.domain;

public class EaseUser {
    private final String username;
    private String nick;
    private String avatar;
    private String gender;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() { return username; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
}
