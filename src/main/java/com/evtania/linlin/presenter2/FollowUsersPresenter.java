/*
 * Presenter for the follow list. Loading and member invitation go to a FollowModel. Two list
 * helpers work on the users' checked flags: one checks or unchecks every user, the other collects
 * the checked ids and tells the view when nothing is chosen.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.response.FollowBean;
import com.evtania.linlin.contract.FollowContract;
import com.evtania.linlin.presenter.FollowModel;

import java.util.List;

public class FollowUsersPresenter extends BasePresenter<FollowContract.FollowView, FollowModel> implements FollowContract.Presenter {
    @Override
    protected Model createModel() {
        return new FollowModel(this);
    }

    public void loadFollowList(int followSelected) {
        model.loadFollowList(followSelected);
    }

    /**
     * The model is cast to FollowModel to reach inviteMembers.
     */
    public void requestFollowAction(int itemId, String keyword, List<String> members) {
        ((FollowModel)model).inviteMembers(itemId, keyword, members);
    }

    // 全选/全不选所有列表项
    public boolean setAllChecked(List<FollowBean.UsersBean> users, boolean state) {
        // A null or empty list returns false and changes nothing; otherwise every user's flag is
        // set and true is returned.
        if (users == null || users.size() == 0) {
            return false;
        }
        for (FollowBean.UsersBean user : users) {
            user.setChecked(state);
        }
        return true;
    }

    // 收集被选中的列表项的id
    public boolean collectCheckedIds(List<FollowBean.UsersBean> users, List<String> ids) {
        // A null or empty list shows the no-friend tip and leaves ids as it was. Otherwise ids is
        // cleared and refilled, e.g. checked users 3 and 7 give ["3","7"]; if none is checked, the
        // no-member tip is shown and false is returned.
        if (users == null || users.size() == 0) {
            getView().showNoFriendChosen();
            return false;
        }

        ids.clear();
        for (FollowBean.UsersBean user : users) {
            if (user.isChecked()) {
                ids.add(user.getId() + "");
            }
        }
        if (ids.isEmpty()) {
            getView().showNoMemberChosen();
            return false;
        }
        return true;
    }
}
