/*
 * Custom RongIM message content carrying a red packet's id, type, title and subtitle, plus the
 * optional sender UserInfo. encode writes these fields as a UTF-8 JSON object, and the byte[]
 * constructor reads the same keys back. writeToParcel and the Parcel constructor must keep an
 * identical field order. The MessageTag value is the type name under which the SDK sends and
 * matches this content.
 */
package com.evtania.linlin.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 3, value = "EHUU:redpackMsg")
public class RedPackageMessege extends MessageContent {
    private String redpackId;
    private String subtitle;
    private String redpackType; //3是普通
    private String title;

    public RedPackageMessege() {

    }

    public RedPackageMessege(String redpackId, String redType, String subtitle, String title) {
        this.redpackId = redpackId;
        this.redpackType = redType;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Static factory with the same argument order as the constructor: id, type, subtitle, title.
     */
    public static RedPackageMessege obtain(String redpackId, String redType, String subtitle, String title) {
        return new RedPackageMessege(redpackId, redType, subtitle, title);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // org.json's put removes the key when the value is null, so null fields are simply
            // absent and decode back as null.
            jsonObj.put("redpackId", getRedpackId());
            jsonObj.put("redpackType", getRedpackType());
            jsonObj.put("subtitle", getSubtitle());
            jsonObj.put("title", getTitle());

            // User info is written only when present.
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());

        } catch (Exception e) {
            // A failure partway through still lets the partly filled object be serialized below.
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when UTF-8 encoding is unavailable.
        return null;
    }

    /**
     * Fields are set only for keys that are present, so missing keys leave them null. If "user" is
     * not a JSON object, getJSONObject throws and the exception is caught, leaving the earlier
     * fields set and userInfo unset.
     */
    public RedPackageMessege(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("redpackId"))
                this.setRedpackId(jsonObj.optString("redpackId"));
            if (jsonObj.has("redpackType"))
                this.setRedpackType(jsonObj.optString("redpackType"));
            if (jsonObj.has("subtitle"))
                this.setSubtitle(jsonObj.optString("subtitle"));
            if (jsonObj.has("title"))
                this.setTitle(jsonObj.optString("title"));
            if (jsonObj.has("user"))
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, type, subtitle, title, then user info.
     */
    public RedPackageMessege(Parcel in) {
        redpackId = in.readString();
        redpackType = in.readString();
        subtitle = in.readString();
        title = in.readString();
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(redpackId);
        dest.writeString(redpackType);
        dest.writeString(subtitle);
        dest.writeString(title);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    public String getRedpackType() {
        return redpackType;
    }

    public void setRedpackType(String redpackType) {
        this.redpackType = redpackType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRedpackId() {
        return redpackId;
    }

    public void setRedpackId(String id) {
        this.redpackId = id;
    }

    /**
     * Required by Parcelable; rebuilds each message through the Parcel constructor.
     */
    public static final Parcelable.Creator<RedPackageMessege> CREATOR = new Parcelable.Creator<RedPackageMessege>() {

        @Override
        public RedPackageMessege createFromParcel(Parcel source) {
            return new RedPackageMessege(source);
        }

        @Override
        public RedPackageMessege[] newArray(int size) {
            return new RedPackageMessege[size];
        }
    };
}
