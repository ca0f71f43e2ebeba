/*
 * Gson-mapped message-board entry whose private fields are read through getters. Gson keeps the
 * preset sample value of any field the JSON leaves out. Two getters depend on AppConfig: getType
 * shifts the type by the board colour setting, and getIconUrl builds a full address from a
 * relative icon path.
 */
package app.api.model;

import app.core.AppConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeavingMessage {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("programId")
    @Expose
    private int programId = -1;

    @SerializedName("nickname")
    @Expose
    private String nickname = "SampleUser";

    @SerializedName("ctime")
    @Expose
    private String createTime = "2021-12-09 14:14:25";

    @SerializedName("content")
    @Expose
    private String content = "服务器收到客户端发送的“10060获取留言板展示的留言”消息后" +
            "服务器收到客户端发送的“10060获取留言板展示的留言”消息后" +
            "服务器收到客户端发送的“10060获取留言板展示的留言”消息后" +
            "服务器收到客户端发送的“10060获取留言板展示的留言”消息后" +
            "服务器收到客户端发送的“10060获取留言板展示的留言”消息后" +
            "服务器收到客户端发送的“10060获取留言板展示的留言”消息后，" +
            "根据客户端10060消息中提供的参数，获取到留言数据，由服务器向客户端发送“" +
            "10061返回留言板展示的留言”消息。";

    @SerializedName("icon")
    @Expose
    private String iconUrl = "https://avatar.example/0_sample";

    @SerializedName("likes")
    @Expose
    private int likes = 88;

    @SerializedName("type")
    @Expose
    private int type = 0;

    public int getType() {
        // When AppConfig.messageBoardColor is not 0 the type is shifted by 6, so stored type 0 is returned as
        // 6.
        return AppConfig.messageBoardColor == 0?type:type + 6;
    }

    public int getLikes() {
        return likes;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getProgramId() {
        return programId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIconUrl() {
        return iconUrl.startsWith("http")?iconUrl:AppConfig.host("https://media.example" + iconUrl);
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public String toString() {
        // Uses getType rather than the raw field, so the logged type already includes the colour
        // shift.
        return "userName = " + nickname + ";content = " + content + ";time = " + createTime + ";type = " + getType() + ";id = " + id;
    }
}
