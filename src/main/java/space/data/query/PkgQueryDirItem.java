package space.data.query;

import java.util.Collection;

/**
 * One folder of a package, by path from the storage root, and what is known of it.
 */
public class PkgQueryDirItem {
    public boolean valid;
    public String path;
    public QueryInfo queryInfo;

    public static class QueryInfo {
        public DirData dirData;
    }

    /**
     * dirType 1: a folder that is safe to clean with the app gone (no alert); 2: one that may
     * hold the user's own files (clean with an alert). cleanCode names the kind of folder.
     * instExcludes are the packages (as MD5 halves) that keep the folder in use while installed,
     * otherPkgRegexes the package name patterns of other apps that use it.
     */
    public static class DirData {
        public NameInfo nameInfo;
        public int dirType;
        public int cleanCode;
        public Collection<Long> instExcludes;
        public Collection<String> otherPkgRegexes;
    }

    public static class NameInfo {
        public String name;
    }
}
