package space.data.query;

/**
 * The answer to a package query.
 */
public class PkgQueryData {
    public PkgQueryResult result;
}
