package app.state;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain mutable paging and selection state with no synchronisation.
 */
public class ListState{
    public boolean isRefreshing = false;
    public boolean hasError = false;
    public int currentPage = 0;
    public int pageCount = 0;
    /**
     * Starts at 2 items per page.
     */
    public int pageSize = 2;
    public List<String> selectedItems = new ArrayList<>();
}
