/*
 * Goes through the chat SDK's conversation list and keeps group conversations supplied with group
 * names and logos. For each group conversation, loadGroup looks the group up in the local greenDAO
 * table and hands it to ChatLauncher. Only when the group is absent does fetchGroupInfo ask the
 * server, save the result and then hand it over. Group conversations whose latest message is an
 * information notice containing the not-in-group text are removed instead, and system
 * conversations are pinned to the top.
 */
package com.evtania.linlin.presenter;

import android.text.TextUtils;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.handler.ApiException;
import com.evtania.linlin.api.handler.ApiObserver;
import com.evtania.linlin.base.BaseModel;
import com.evtania.linlin.bean.db.Group;
import com.evtania.linlin.bean.db.GroupDao;
import com.evtania.linlin.bean.response.GroupInfoIMBean;
import com.evtania.linlin.comm.ChatLauncher;
import com.evtania.linlin.comm.DaoSessionHolder;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.contract.ConversationContract;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;
import com.evtania.linlin.presenter2.OrderPresenter;
import com.evtania.linlin.ui.base.BaseFragment2;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

import java.util.List;

public class ConversationPresenter extends BaseModel<OrderPresenter> implements ConversationContract {

    /**
     * Opened once per presenter from the shared DaoSession; both the lookup in loadGroup and the
     * save in fetchGroupInfo use it.
     */
    private GroupDao groupDao;

    public ConversationPresenter(OrderPresenter view) {
        super(view);
        groupDao = DaoSessionHolder.getInstance().getDaoSession().getGroupDao();
    }

    @Override
    public void loadConversations() {
      ChatLauncher.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
          @Override
          public void onSuccess(List<Conversation> list) {
              // A null or empty list ends the pass with no changes.
              if (null == list || list.size() == 0)
                  return;
              for (Conversation conversation : list) {
                  if (conversation.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                  } else if (conversation.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                      String groupId = conversation.getTargetId();
                      // A group conversation with an empty target id is skipped, since no group
                      // can be looked up without one.
                      if (!TextUtils.isEmpty(groupId)) {
                          MessageContent mc = conversation.getLatestMessage();
                          if (mc != null && mc instanceof InformationNotificationMessage) {
                              if (((InformationNotificationMessage) mc).getMessage().contains("你不在该群")) {
                                  // 已不在该群，则删除该会话
                                  RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);
                                  // continue skips loadGroup, so a removed conversation never
                                  // triggers a lookup or a network request.
                                  continue;
                              }
                          }
                          // For a group missing locally this starts a network request and returns
                          // at once; ChatLauncher is updated when the request completes.
                          loadGroup(groupId);
                      }

                  } else if (conversation.getConversationType().equals(Conversation.ConversationType.SYSTEM)) {
                      // 置顶系统消息
                      RongIM.getInstance().setConversationToTop(Conversation.ConversationType.SYSTEM, conversation.getTargetId(), true, null);

                  }
              }
          }

          @Override
          public void onError(RongIMClient.ErrorCode errorCode) {
              Logger.e("RongCloud getConversationList error,error code :" + errorCode.getValue());
          }
      });
    }

    @Override
    public void fetchGroupInfo(String groupId) {
        // The view must be a BaseFragment2, since it is cast for the lifecycle binding. A new
        // service proxy is built on each call.
        ApiClient.getInstance().createService(ApiService.class).getGroupInfo(groupId)
                .compose(RxTransformers.mainBindActivityLifecycle((BaseFragment2) view.getView()))
                .subscribe(new ApiObserver() {
                    @Override
                    public void onNext(Object o) {
                        saveGroup((GroupInfoIMBean) o);
                    }

                    public void saveGroup(GroupInfoIMBean bean) {
                        Group group = new Group();
                        group.setGroupId(bean.getId());
                        group.setName(bean.getName());
                        // The stored logo is the path from ImageLoader.formatImagePath appended to
                        // a fixed host prefix, so the saved Group holds a full address.
                        group.setLogo("http://images.example/store" +
                                ImageLoader.formatImagePath(bean.getLogo()));
                        // The group is saved before refreshGroupInfo, so later loadGroup calls for
                        // this id find it locally and skip the server.
                        groupDao.save(group);
                        ChatLauncher.getInstance().refreshGroupInfo(group);
                    }

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // On failure nothing is saved, so the next loadGroup for this id asks the
                        // server again.
                        Logger.e(e.getErrorMessage());
                    }
                });
    }

    @Override
    public void loadGroup(String groupId) {
        Group group = (Group) groupDao.queryBuilder()
                .where(GroupDao.Properties.GroupId.eq(groupId))
                .unique();
        if (group != null) {
            ChatLauncher.getInstance().refreshGroupInfo(group);
        } else {
            fetchGroupInfo(groupId);
        }
    }
}
