package space.data.query;

import java.util.ArrayList;
import java.util.List;

/**
 * What a package query found. resultType RESULT_DIRS carries the package's folders in dirItems;
 * RESULT_NONE means nothing is known of the package.
 */
public class PkgQueryResult {
    public static final int RESULT_NONE = 0;
    public static final int RESULT_DIRS = 3;

    public int resultType = RESULT_NONE;
    public List<PkgQueryDirItem> dirItems = new ArrayList<>();
}
