package com.evtania.linlin.util;

/**
 * Kept by FollowListPresenter, which makes one and uses nothing of it: the follow lists come from
 * the server already grouped by index letter.
 */
public class IndexUtils {
}
