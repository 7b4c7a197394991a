package com.hyphenate.easeui.domain;

import java.io.Serializable;

/**
 * A chat contact: the IM username, the nick shown (the username while none is known), the
 * avatar, the hospital and the list it is kept in (groupId "0" a friend, else a group member).
 */
public class EaseUser implements Serializable {

    private final String username;
    private String nick;
    private String avatar;
    private String hospitalName;
    private String groupId;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick == null || nick.length() == 0 ? username : nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /** The sidebar letter: the first letter A-Z of the nick, else "#". */
    public String getInitialLetter() {
        String n = getNick();
        if (n != null && n.length() > 0) {
            char c = Character.toUpperCase(n.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
