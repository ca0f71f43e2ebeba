package app.api.model;

import app.core.AppConfig;
import c.e.c.e0.a_2;
import c.e.c.e0.c_2;

public class Message2 {

    @c_2("id")
    @a_2
    private int id;

    /**
     * Defaults apply whenever a key is missing from the JSON.
     */
    @c_2("programId")
    @a_2
    private int programId = -1;

    @c_2("nickname")
    @a_2
    private String nickname = "SampleUser";

    @c_2("ctime")
    @a_2
    private String createTime = "2021-12-09 14:14:25";

    @c_2("content")
    @a_2
    private String content = "服务器收到客户端发送的“10060获取留言板展示的留言”消息后" +
            "服务器收到客户端发送的“10060获取留言板展示的留言”消息后" +
            "服务器收到客户端发送的“10060获取留言板展示的留言”消息后" +
            "服务器收到客户端发送的“10060获取留言板展示的留言”消息后" +
            "服务器收到客户端发送的“10060获取留言板展示的留言”消息后" +
            "服务器收到客户端发送的“10060获取留言板展示的留言”消息后，" +
            "根据客户端10060消息中提供的参数，获取到留言数据，由服务器向客户端发送“" +
            "10061返回留言板展示的留言”消息。";

    @c_2("icon")
    @a_2
    private String iconUrl = "https://avatar.example/0_sample";

    @c_2("likes")
    @a_2
    private int likes = 88;

    @c_2("type")
    @a_2
    private int type = 0;

    public int getType() {
        // When AppConfig.status is not 0 the type is shifted by 6, so stored type 0 is returned as
        // 6.
        return AppConfig.status == 0?type:type + 6;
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
        return iconUrl.startsWith("http")?iconUrl:"https://media.example" + iconUrl;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public String toString() {
        // Uses getType, so the printed type includes any shift.
        return "userName = " + nickname + ";content = " + content + ";time = " + createTime + ";type = " + getType() + ";id = " + id;
    }
}
