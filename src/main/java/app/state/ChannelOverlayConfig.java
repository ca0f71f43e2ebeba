package app.state;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel's scrolling title bar and clock overlay settings, plain and unsynchronised.
 */
public class ChannelOverlayConfig{
    public boolean titleEnabled = false;
    public boolean clockEnabled = false;
    public int timeFormat = 0;
    public int titlePosition = 0;
    /**
     * Starts at 2, the top left corner.
     */
    public int clockPosition = 2;
    /**
     * Starts as an empty, mutable list rather than null, so callers can add titles directly.
     */
    public List<String> titles = new ArrayList<>();
}
