/*
 * Presenter for group member management. Loading, removal and state updates go to a
 * GroupAdminPresenter model, while filterMembers searches locally by name and hands the matches to
 * the view.
 */
package com.evtania.linlin.presenter2;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.response.GroupMemberBean;
import com.evtania.linlin.contract.GroupMemberManagementContract;
import com.evtania.linlin.presenter.GroupAdminPresenter;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberSearchPresenter extends BasePresenter<GroupMemberManagementContract.GroupMemberManagementView, GroupAdminPresenter> implements GroupMemberManagementContract.Presenter {
    /**
     * The same list instance is cleared, refilled on every search and handed to the view.
     */
    List<GroupMemberBean> list = new ArrayList<>();

    @Override
    protected Model createModel() {
        return new GroupAdminPresenter(this);
    }

    public void requestMemberList(String id, String keyword, int pageIndex, int pageSize) {
        model.loadMembers(id, keyword, pageIndex, pageSize);
    }

    public void filterMembers(String keyword, List<GroupMemberBean> members) {
        // A null member list does nothing, not even a view update. Otherwise the match is a
        // case-sensitive substring test on the name, so an empty keyword matches every member.
        if (members != null) {
            list.clear();
            for (GroupMemberBean member : members) {
                if (member.getName().contains(keyword)) {
                    list.add(member);
                }
            }
            getView().showSearchResult(list);
        }
    }

    public void deleteMembers(String id, List<String> members) {
        ((GroupAdminPresenter) model).removeMembers(id, members);
    }

    public void requestMemberAction(int operation, String id, int state) {
        // Arguments are passed through unchanged.
        model.updateMemberState(operation, id, state);
    }
}
