/*
 * Stand-in for RongCloud IMLib (io.rong.imlib.model), which is not served. Only the members this
 * app's callers use.
 */
package io.rong.imlib.model;

import android.net.Uri;

/**
 * A group's id, name and picture, as the kit shows them.
 */
public class Group {

    private final String id;
    private final String name;
    private final Uri portraitUri;

    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
