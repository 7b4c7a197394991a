/*
 * Lets a screen react to just two group events: the current user's removal and the group's
 * destruction. Every other EMGroupChangeListener callback has an empty body here, so those events
 * are dropped. onUserRemoved and onGroupDestroy stay abstract, so any concrete subclass must
 * implement both. onGroupDestroyed forwards to onGroupDestroy unchanged, so subclasses handle
 * destruction through that method rather than the SDK callback.
 */
package com.hyphenate.easeui.ui;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.chat.EMMucSharedFile;

import java.util.List;

/** A group listener that reacts only to being removed from a group and to its end. */
public abstract class EaseGroupRemoveListener implements EMGroupChangeListener {

    /**
     * This and each other callback below with an empty body ignores its event; a subclass
     * overrides one only if it needs to react to it.
     */
    @Override
    public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
    }

    @Override
    public void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason) {
    }

    @Override
    public void onRequestToJoinAccepted(String groupId, String groupName, String accepter) {
    }

    @Override
    public void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason) {
    }

    @Override
    public void onInvitationAccepted(String groupId, String invitee, String reason) {
    }

    @Override
    public void onInvitationDeclined(String groupId, String invitee, String reason) {
    }

    /**
     * Redeclared abstract so the compiler makes every concrete subclass handle removal from the
     * group.
     */
    @Override
    public abstract void onUserRemoved(String groupId, String groupName);

    /** The SDK's group-destroyed event, passed on as onGroupDestroy. */
    @Override
    public void onGroupDestroyed(String groupId, String groupName) {
        // Both arguments pass through unchanged; a subclass that overrides onGroupDestroyed itself
        // bypasses onGroupDestroy.
        onGroupDestroy(groupId, groupName);
    }

    public abstract void onGroupDestroy(String groupId, String groupName);

    @Override
    public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
    }

    @Override
    public void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) {
    }

    @Override
    public void onMuteListRemoved(String groupId, List<String> mutes) {
    }

    @Override
    public void onWhiteListAdded(String groupId, List<String> whitelist) {
    }

    @Override
    public void onWhiteListRemoved(String groupId, List<String> whitelist) {
    }

    @Override
    public void onAllMemberMuteStateChanged(String groupId, boolean isMuted) {
    }

    @Override
    public void onAdminAdded(String groupId, String administrator) {
    }

    @Override
    public void onAdminRemoved(String groupId, String administrator) {
    }

    @Override
    public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {
    }

    @Override
    public void onMemberJoined(String groupId, String member) {
    }

    @Override
    public void onMemberExited(String groupId, String member) {
    }

    @Override
    public void onAnnouncementChanged(String groupId, String announcement) {
    }

    @Override
    public void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile) {
    }

    @Override
    public void onSharedFileDeleted(String groupId, String fileId) {
    }
}
