package app.api.model;

import c.e.c.e0.a_2;
import c.e.c.e0.c_2;

import java.util.List;

public class Program {
    /**
     * Has no JSON mapping, so it is not read from the payload.
     */
    public int index;
    @c_2("id")
    @a_2
    public int id;
    @c_2("name")
    @a_2
    public String name;
    @c_2("type")
    @a_2
    public String type = "0";
    @c_2("layout")
    @a_2
    public int layout;
    @c_2("cover_url")
    @a_2
    public String coverUrl;
    @c_2("direction")
    @a_2
    public String direction;

    @c_2("content")
    @a_2
    public List<Screen> screens;

    @c_2("canvas_type")
    @a_2
    public int canvasType;
    @c_2("canvas_size")
    @a_2
    public String canvasSize;

    @c_2("music_url")
    @a_2
    public String musicUrl;
    @c_2("music_name")
    @a_2
    public String musicName;
    @c_2("music_size")
    @a_2
    public long musicSize;

    @c_2("etime")
    @a_2
    public long endMillis;

    @c_2("is_using_time")
    @a_2
    public int isUsingTime;
    @c_2("time_content")
    @a_2
    public int timeContent;
    @c_2("time_site")
    @a_2
    public int timeSite;

    @c_2("is_using_title")
    @a_2
    public int isUsingTitle;
    @c_2("title_site")
    @a_2
    public int titleSite;
    @c_2("title_content")
    @a_2
    public List<ProgramTitle> titles;

    @c_2("message_board_config")
    @a_2
    public MessageBoardConfig messageBoardConfig;

    @c_2("union_data")
    @a_2
    public UnionData unionData;

}
