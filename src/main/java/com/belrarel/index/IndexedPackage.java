package com.belrarel.index;

/**
 * This class contains information about one package.
 * The packages name, its description and its path are included.
 */
public class IndexedPackage
{
    /**
     * All fields are empty strings after construction or reset, so getters return non-null until a
     * setter stores null.
     */
    private String Name;
    /**
     * ResultsFrame compares this with the current disc name to decide whether the package can be
     * viewed.
     */
    private String Disc;
    private String Description;
    private String Path;
    private String Version;
    private String Link;

    /** Create a new Package object, using default values.
     */
    public IndexedPackage() {
	reset();
    }

    /** Reset all values in the Package object to default
     */
    public void reset() {
	Link = "";
	Version = "";
	Path = "";
	Description = "";
	Disc = "";
	Name = "";
    }

    /** Set the package name
     * @param name Set the name of this package
     */
    public void setName(String name) {
	Name = name;
    }

    /** Get the name of this package.
     * @return The name of this package
     */
    public String getName() {
	return Name;
    }

    /** Set the disc value for this package
     * @param disc The disc field of this package
     */
    public void setDisc(String disc) {
	Disc = disc;
    }

    /** Return the disc field for this package
     * @return The disc field
     */
    public String getDisc() {
	return Disc;
    }

    /** Set the description of this package.
     * @param description The description field of this package
     */
    public void setDescription(String description) {
	Description = description;
    }

    /** Return the description of this package.
     * @return The description field
     */
    public String getDescription() {
	return Description;
    }

    /** Set the path of this package
     * @param path The path of this package
     */
    public void setPath(String path) {
	Path = path;
    }

    /** Return the path of this package
     * @return The path field
     */
    public String getPath() {
	return Path;
    }

    public void setVersion(String ver) {
        Version = ver;
    }

    public String getVersion() {
        return Version;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getLink() {
        return Link;
    }

    public void dump() {
	System.out.println("Package: " + Name);
	System.out.println("Version: " + Version);
	System.out.println("Disc:    " + Disc);
	// Description is printed on the line below its label, unlike the other fields.
	System.out.println("Description:\n" + Description);
	System.out.println("Path:    " + Path);
	System.out.println("Link:    " + Link);
	System.out.println();
    }
}
