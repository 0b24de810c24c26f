/*
 * Works out gag changes for a group's members and reports them. setMembers compares each member's
 * gag flag with its checked flag, splits the ids into those to gag and those to free, then shows
 * either a no-change tip or a confirmation. submitGag sends the id strings from the last
 * setMembers call, so setMembers must run first. On success, onGagSaved makes each gag flag match
 * its checked flag and posts the net change count and a refresh event over RxBus.
 */
package com.evtania.linlin.presenter2;

import android.text.TextUtils;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.response.GroupMemberBean;
import com.evtania.linlin.bean.rxbus.GroupGagNumber;
import com.evtania.linlin.contract.GroupGagContract;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.presenter.GroupMemberPresenter;

import java.util.List;

public class GroupGagPresenter extends BasePresenter<GroupGagContract.GroupGagView, GroupMemberPresenter> implements GroupGagContract.Presenter {
    private List<GroupMemberBean> members;
    /**
     * Index 0 holds the comma-joined ids to gag, index 1 the ids to free.
     */
    private String[] memberIds;
    /**
     * Net change: plus one per newly gagged member, minus one per freed member.
     */
    private int checkedCount;

    @Override
    protected Model createModel() {
        return new GroupMemberPresenter(this);
    }

    public void loadMembers(String id, String keyword, int pageIndex, int pageSize) {
        model.loadMembers(id, keyword, pageIndex, pageSize);
    }

    // 处理加载到的用户列表
    public void setMembers(List<GroupMemberBean> members) {
        this.members = members;
        memberIds = splitMemberIds(members);
        // Both strings empty means no member changes state.
        if (TextUtils.isEmpty(memberIds[0]) && TextUtils.isEmpty(memberIds[1])) {
            getView().showNotGaggedTip();
        } else {
            getView().showConfirmDialog();
        }
    }

    // 提交被禁言和被解禁的用户ID
    public void submitGag(String id, List<GroupMemberBean> members, int state) {
        // Sends the ids prepared by setMembers, with state converted to text.
        model.updateMember(id, memberIds[0], memberIds[1], state + "");
    }

    // 处理更新禁言结果
    public void onGagSaved(Boolean success) {
        if (success) {
            // After this, the next setMembers sees no change for these members.
            for (GroupMemberBean member : members) {
                member.setGag(member.isChecked());
            }
            // 发送禁言成员数量的变化
            RxBus.post(new GroupGagNumber(checkedCount));
            RxBus.post("group_ui_refresh");
        }
        getView().showGagResult(success);
    }

    /***
     * 1. 将被操作禁言/解禁成员的id分开
     * 2. 根据禁言的id和解除禁言的id，是否为空，判断按钮是否可点击
     * 3. 记录被操作的用户数量
     */
    // 根据用户禁言状态过滤得到禁言和不禁言用户ID列表
    private String[] splitMemberIds(List<GroupMemberBean> members) {
        String idToGag = "";    // 即将被禁言的用户ID
        String idToFree = "";   // 即将被取消禁言的用户ID
        checkedCount = 0;
        // Example: member 5 (not gagged, checked), member 8 (gagged, unchecked) and member 9 (not
        // gagged, checked) give idToGag 5,9, idToFree 8 and checkedCount 1. Members whose flags
        // already agree are skipped.
        for (GroupMemberBean member : members) {
            // 原来没被禁言，切换到禁言状态
            if (!member.isGag() && member.isChecked()) {
                idToGag = idToGag + (TextUtils.isEmpty(idToGag) ? member.getId() + "" : "," + member.getId());
                checkedCount++;
            }
            // 原来被禁言，切换到解禁状态
            else if (member.isGag() && !member.isChecked()) {
                idToFree = idToFree + (TextUtils.isEmpty(idToFree) ? member.getId() + "" : "," + member.getId());
                checkedCount--;
            }
        }
        return new String[]{idToGag, idToFree};
    }
}
