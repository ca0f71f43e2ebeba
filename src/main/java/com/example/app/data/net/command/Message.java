/*
 * Base JSON envelope for every command: screen id, msgid, msgtype, data, and optional reply and
 * request fields, plus the code it inherits from BaseResponse. Each construction takes the next
 * value of a shared static counter as msgId, so ids rise by one per instance within the process.
 * Subclasses pass their CommandNames code through the int constructor.
 */
package com.example.app.data.net.command;

import app.api.BaseResponse;
import app.core.util.AppInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

public class Message extends BaseResponse {
    @Expose
    @SerializedName("scrnID")
    public String screenId;

    @Expose
    @SerializedName("msgid")
    public int msgId;

    @Expose
    @SerializedName("msgtype")
    public int msgType;

    @Expose
    @SerializedName("data")
    public String data;

    /**
     * ctype, ptype, rtype and replyid are boxed Integers so they can stay null, unlike the int
     * msgid and msgtype, which default to 0.
     */
    @Expose
    @SerializedName("ctype")
    public Integer ctype;

    @Expose
    @SerializedName("ptype")
    public Integer ptype;

    @Expose
    @SerializedName("rtype")
    public Integer rtype;

    @Expose
    @SerializedName("rData")
    public String rData;

    @Expose
    @SerializedName("replyid")
    public Integer replyId = null;

    @Expose
    @SerializedName("action")
    public String action;

    @Expose
    @SerializedName("reqid")
    private String reqId;

    @Expose
    @SerializedName("content")
    public String content;

    /**
     * With both directions off, Gson skips this field when it is built to exclude fields that lack
     * Expose.
     */
    @Expose(deserialize = false, serialize = false)
    public JsonObject element;

    /**
     * Shared by all messages. incrementAndGet gives the first message id 1, and after
     * Integer.MAX_VALUE the ids wrap to negative values.
     */
    @Expose(deserialize = false, serialize = false)
    public volatile static AtomicInteger counter = new AtomicInteger(0);

    /**
     * Leaves msgType at 0 and screenId null. Gson uses a no-arg constructor when one exists, so
     * parsing also advances the counter before msgid is overwritten from the JSON.
     */
    public Message() {
        code = 0;
        msgId = counter.incrementAndGet();
    }

    public Message(int msgType) {
        code = 0;
        msgId = counter.incrementAndGet();
        this.msgType = msgType;
        // The screen id is copied from AppInfo.screenId at construction and does not follow later
        // changes to it.
        this.screenId = AppInfo.screenId;
    }
}
