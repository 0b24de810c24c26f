/*
 * Stand-in for RongCloud IMKit (io.rong.imkit), which is not served. Only the members this app's
 * callers use.
 */
package io.rong.imkit.emoticon;

/**
 * A tab of the input's emoticon board. This kit draws no emoticon board.
 */
public interface IEmoticonTab {
}
