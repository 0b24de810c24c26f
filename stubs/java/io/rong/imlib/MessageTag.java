/*
 * Stand-in for RongCloud IMLib (io.rong.imlib), which is not served. Only the members this app's
 * callers use.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a message type on the wire (value) and how it is kept: ISPERSISTED messages are stored,
 * ISCOUNTED ones also count as unread.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 3;

    String value();

    int flag() default NONE;
}
