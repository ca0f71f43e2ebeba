/*
 * Gson-mapped description of one program: its layout, per-screen media lists, canvas, background
 * music and optional time and title overlays. It also holds the board colour settings and, in
 * UnionData, the server flag, server address and slave count. Nested JSON lists become Screen,
 * MediaItem and ProgramTitle objects.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Program {
    public int index;
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("type")
    @Expose
    public String type = "0";
    @SerializedName("layout")
    @Expose
    public int layout;
    @SerializedName("cover_url")
    @Expose
    public String coverUrl;
    @SerializedName("direction")
    @Expose
    public String direction;

    /**
     * The JSON key "content" holds the list of screens, each with its screen number and media
     * items.
     */
    @SerializedName("content")
    @Expose
    public List<Screen> screens;

    @SerializedName("canvas_type")
    @Expose
    public int canvasType;
    @SerializedName("canvas_size")
    @Expose
    public String canvasSize;

    @SerializedName("music_url")
    @Expose
    public String musicUrl;
    @SerializedName("music_name")
    @Expose
    public String musicName;
    @SerializedName("music_size")
    @Expose
    public long musicSize;

    @SerializedName("etime")
    @Expose
    public long endMillis;

    @SerializedName("is_using_time")
    @Expose
    public int isUsingTime;
    @SerializedName("time_content")
    @Expose
    public int timeContent;
    @SerializedName("time_site")
    @Expose
    public int timeSite;

    @SerializedName("is_using_title")
    @Expose
    public int isUsingTitle;
    @SerializedName("title_site")
    @Expose
    public int titleSite;
    @SerializedName("title_content")
    @Expose
    public List<ProgramTitle> titles;

    @SerializedName("message_board_config")
    @Expose
    public MessageBoardConfig messageBoardConfig;

    @SerializedName("union_data")
    @Expose
    public UnionData unionData;

}
