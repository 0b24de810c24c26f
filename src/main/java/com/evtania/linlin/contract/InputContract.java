package com.evtania.linlin.contract;

/**
 * The invite by phone or LL id (InviteMemberByPhoneOrLLIdActivity).
 */
public interface InputContract {

    /**
     * What the screen implements: the view its presenter is bound to.
     */
    interface InputView extends GroupInviteContract.GroupInviteView {
    }
}
