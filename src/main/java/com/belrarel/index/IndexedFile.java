package com.belrarel.index;

/**
 * This structure contains information about one file on the disk.
 * The files name, its type and its path are included.
 */
public class IndexedFile
{
    /**
     * After construction or reset the strings are empty and Size is 0, never null; only Package
     * starts null.
     */
    private String Name;
    private String Path;
    private String Type;
    private int Size;
    /**
     * Package-private, so classes in this package can link a file to its package without the
     * setter.
     */
    IndexedPackage Package;

    /** Create a new File object with default values.
     */
    public IndexedFile() {
	reset();
    }

    /** Reset the IndexedFile object, by setting all values to default.
     */
    public void reset() {
	Type = "";
	Path = "";
	Name = "";
	Size = 0;
	Package = null;
    }

    /** Set the file name for this entry.
     * @param name The filename
     */
    public void setName(String name) {
	Name = name;
    }

    /** Return the file name for this entry.
     * @return The filename
     */
    public String getName() {
	return Name;
    }

    /** Set the file path for this entry. This is the path that the file
     * would be found in if the package where installed relative to
     * the file-system root.
     * @param Path The path to the file relative to the filesystem root
     */
    public void setPath(String Path) {
	this.Path = Path;
    }

    /** Return the path (relative to the filesystem root) to the file, if
     * it were to be installed.
     * @return The path to the file relative to the filesystem root
     */
    public String getPath() {
	return Path;
    }

    /** Set a type string representing the file's type.
     * @param ftype The file type string
     */
    public void setType(String ftype) {
	Type = ftype;
    }

    /** Return the file's type string.
     * @return The file type string.
     */
    public String getType() {
	return Type;
    }

    public void setSize(int s) {
        Size = s;
    }

    public void setSize(String s) throws NumberFormatException {
        // Non-numeric text throws NumberFormatException before the assignment, leaving the
        // previous Size unchanged.
        Size = Integer.parseInt(s);
    }

    public int getSize() {
        return Size;
    }

    /**
     * Decimal form of Size, for example 1024 gives "1024".
     */
    public String getSizeStr() {
        return String.valueOf(Size);
    }

    /** Set the package to which this file belongs
     * @param pkg The package containing this file
     */
    public void setPackage(IndexedPackage pkg) {
	Package = pkg;
    }

    /** Return the package to which this file belongs.
     * @see IndexedPackage
     * @return The package containing this file
     */
    public IndexedPackage getPackage() {
	return Package;
    }

    public void dump() {
	System.out.println("File:    " + Name);
	System.out.println("Path:    " + Path);
	System.out.println("Type:    " + Type);
	System.out.println("Size:    " + Size);
	// Needs a package to be set, because Package is null after construction or reset.
	System.out.println("Package: " + Package.getName() );
	System.out.println();
    }
}
