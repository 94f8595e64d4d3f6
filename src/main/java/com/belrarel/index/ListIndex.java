package com.belrarel.index;

import com.belrarel.constraint.ConstrainedArrayList;
import com.belrarel.constraint.ConstraintException;

import java.util.List;

/**
 * An index stored as lists, probably created as an result of
 * some query.
 * @see #query
 */
public class ListIndex implements Queriable {

    /**
     * Kept exactly as passed in and returned directly by the getters, so changes through either
     * side are shared.
     */
    List pkgList;
    List fileList;
    
    /**
     * Construct a new ListIndex from two supplied lists.
     * It is not checked if these lists are consistent.
     */
    public ListIndex(List pl, List fl) {
        pkgList = pl;
        fileList = fl;
    }

    /**
     * Return the list of packages stored in this index.
     */
    public List getPackages() {
        return pkgList;
    }

    /**
     * Return the list of files stored in this index.
     */
    public List getFiles() {
        return fileList;
    }

    /**
     * Select from this index as XMLIndex selects from an index file: the packages that the
     * package query accepts, and the files that the file query accepts, of those packages only.
     */
    public ListIndex query(IndexQuery q) throws QueryException {
        ConstrainedArrayList pkgs = new ConstrainedArrayList(q.getPkgQuery());
        ConstrainedArrayList files = new ConstrainedArrayList(q.getFileQuery());

        for (int i = 0; i < pkgList.size(); i++) {
            try {
                pkgs.add(pkgList.get(i));
            } catch (ConstraintException e) {}
        }
        for (int i = 0; i < fileList.size(); i++) {
            IndexedFile f = (IndexedFile) fileList.get(i);
            try {
                if (pkgs.contains(f.getPackage()))
                    files.add(f);
            } catch (ConstraintException e) {}
        }
        return new ListIndex(pkgs, files);
    }
}
