/*
 * Builds package and file records from an index XML document as SAX callbacks arrive, using an
 * integer state machine. startElement moves into a state, characters appends text to the field
 * that state names, and endElement moves back out. One IndexedPackage and one IndexedFile are
 * filled in place. Each finished file goes to a holding list; when its package closes, the package
 * is added to the caller's package list and the held files to the caller's file list. Nested
 * directory elements build slash-joined paths that are stamped onto the files inside them.
 */
package com.belrarel.index;

import com.belrarel.constraint.ConstrainedArrayList;
import com.belrarel.constraint.ConstrainedCollection;
import com.belrarel.constraint.ConstraintException;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLIndexParser extends DefaultHandler {
  /**
   * Caller-owned output lists; the parser only adds to them.
   */
  private List pkgList;
  private List fileList;
  /**
   * Files of the package being parsed, held back until its closing tag so they reach fileList
   * together with the package.
   */
  private List tmpFileList;
  
  /**
   * Objects being filled; each is replaced by a new instance only after it has been added to a
   * list, and is otherwise reset and reused.
   */
  private IndexedPackage pkg;
  private IndexedFile file;
  
  /**
   * Parser states; each names the element whose text or children are being read.
   */
  private static final int STATE_START = 0;
  private static final int STATE_INDEX = 1;
  private static final int STATE_PACKAGE = 2;
  private static final int STATE_DISK = 3;
  private static final int STATE_PATH = 4;
  private static final int STATE_LINK = 5;
  private static final int STATE_VERSION = 6;
  private static final int STATE_DESCRIPTION = 7;
  private static final int STATE_FILE = 8;
  private static final int STATE_FILETYPE = 9;
  private static final int STATE_FILESIZE = 10;
  private static final int STATE_DIRECTORY = 11;
  
  private int state = STATE_START;
  
  private static final int INITIAL_DEPTH = 8;
  /**
   * Nesting depth of directory elements inside the current package; 0 means files sit at the
   * package root and get the empty path in dirPath[0].
   */
  private int dirDepth = 0;
  /**
   * Index 0 is the package's root, the empty path of files outside any directory.
   */
  private String[] dirPath = new String[INITIAL_DEPTH];

  public XMLIndexParser(List plist, List flist) {
    pkgList = plist;
    fileList = flist;
    dirPath[0] = "";
    // When the output list is constrained, the holding list gets the same constraint, so a file
    // that breaks it is rejected as its element closes rather than when the package is merged.
    if (fileList instanceof ConstrainedCollection)
      tmpFileList = new ConstrainedArrayList(
          ((ConstrainedCollection)fileList).getConstraint());
    else
      tmpFileList = new ArrayList();
    
    pkg = new IndexedPackage();
    file = new IndexedFile();
  }
  
  public void startElement(String uri, String name, String qName,
      Attributes attrs) throws SAXException {
    switch (state) {
    case STATE_START:
      if (name.equals("indexedfiles"))
        state = STATE_INDEX;
      else 
        throw new SAXException("Parse error");
      break;
    case STATE_INDEX:
      if (name.equals("package")) {
        state = STATE_PACKAGE;
        // The package name is taken from the first attribute, whatever that attribute is called;
        // file and directory names below are read the same way.
        pkg.setName(attrs.getValue(0));
      }
      else 
        throw new SAXException("Parse error");
      break;
    case STATE_PACKAGE:
      if (name.equals("disk"))
        state = STATE_DISK;
      else if (name.equals("path"))
        state = STATE_PATH;
      else if (name.equals("link"))
        state = STATE_LINK;
      else if (name.equals("version"))
        state = STATE_VERSION;
      else if (name.equals("description"))
        state = STATE_DESCRIPTION;
      else if (name.equals("file")) {
        file.setName(attrs.getValue(0));
        file.setPackage(pkg);
        try {
          file.setPath(dirPath[dirDepth]);
        }
        catch (ArrayIndexOutOfBoundsException e) { }
        state = STATE_FILE;
        dirDepth = 0;
      }
      else if (name.equals("directory")) {
        // A top-level directory always restarts at depth 1, and its path is just its own name,
        // with no leading slash.
        dirDepth = 1;
        dirPath[dirDepth] = attrs.getValue(0);
        state = STATE_DIRECTORY;
      }
      else if (name.equals("type"))
        state = STATE_FILETYPE;
      else if (name.equals("size"))
        state = STATE_FILESIZE;
      break;
    case STATE_FILE:
      if (name.equals("type"))
        state = STATE_FILETYPE;
      else if (name.equals("size"))
        state = STATE_FILESIZE;
      break;
    case STATE_DIRECTORY:
      if (name.equals("directory")) {
        dirDepth++;
        // A directory past the array's length doubles it.
        if (dirDepth == dirPath.length) {
          // Copies entries 0 to dirDepth-1; reaching depth 8 with the initial array gives a
          // 16-slot array holding the 8 earlier paths.
          String[] longer = new String[2 * dirDepth];
          System.arraycopy(dirPath, 0, longer, 0, dirDepth);
          dirPath = longer;
        }
        try {
          // Each nested path joins the parent's path with a slash: directory a holding directory b
          // gives dirPath[1] = "a" and dirPath[2] = "a/b".
          dirPath[dirDepth] = dirPath[dirDepth-1] + "/" + attrs.getValue(0);
        }
        catch (ArrayIndexOutOfBoundsException e) { }
      }
      else if (name.equals("file")) {
        file.setName(attrs.getValue(0));
        file.setPackage(pkg);
        try {
          file.setPath(dirPath[dirDepth]);
        }
        catch (ArrayIndexOutOfBoundsException e) { }
        state = STATE_FILE;
      }
      break;
    }
  }
  
  public void characters(char[] ch, int start, int length)
    throws SAXException {
    // SAX may deliver one text node in several calls, so each case appends to the stored value
    // rather than replacing it; text in states not listed, such as whitespace between elements, is
    // dropped.
    String tmpstr = new String(ch, start, length);
    switch (state) {
    case STATE_DISK:
      pkg.setDisc(pkg.getDisc() + tmpstr);
      break;
    case STATE_PATH:
      pkg.setPath(pkg.getPath() + tmpstr);
      break;
    case STATE_LINK:
      pkg.setLink(pkg.getLink() + tmpstr);
      break;
    case STATE_VERSION:
      pkg.setVersion(pkg.getVersion() + tmpstr);
      break;
    case STATE_DESCRIPTION:
      pkg.setDescription(pkg.getDescription() + tmpstr);
      break;
    case STATE_FILETYPE:
      file.setType(file.getType() + tmpstr);
      break;
    case STATE_FILESIZE:
      file.setSize(file.getSizeStr() + tmpstr);
      break;
    }
  }
  
  public void endElement(String uri, String name, String qName)
    throws SAXException {
    switch (state) {
    case STATE_INDEX:
      if (name.equals("indexedfiles"))
        state = STATE_START;
      break;
    case STATE_PACKAGE:
      // Other end tags seen in the package state are ignored; only the package's own closing tag
      // leaves it.
      if (name.equals("package")) {
        state = STATE_INDEX;
        try {
          // If adding the package or its files breaks a constraint, the package object is reset
          // and reused for the next package instead of being replaced; the held files are cleared
          // either way.
          pkgList.add(pkg);
          fileList.addAll(tmpFileList);
          pkg = new IndexedPackage();
        }
        catch (ConstraintException e) {
          pkg.reset();
        }
        tmpFileList.clear();
      }
      break;
    case STATE_DISK:
      if (name.equals("disk"))
        state = STATE_PACKAGE;
      break;
    case STATE_PATH:
      if (name.equals("path"))
        state = STATE_PACKAGE;
      break;
    case STATE_LINK:
      if (name.equals("link"))
        state = STATE_PACKAGE;
      break;
    case STATE_VERSION:
      if (name.equals("version"))
        state = STATE_PACKAGE;
      break;
    case STATE_DESCRIPTION:
      if (name.equals("description"))
        state = STATE_PACKAGE;
      break;
    case STATE_FILE:
      if (name.equals("file")) {
        try {
          // A file that breaks the holding list's constraint is not kept; its object is reset and
          // refilled by the next file element.
          tmpFileList.add(file);
          file = new IndexedFile();
        }
        catch (ConstraintException e) {
          file.reset();
        }
        // Returns to the directory state when the file sat inside a directory, so later sibling
        // files get the same path.
        state = dirDepth == 0 ? STATE_PACKAGE : STATE_DIRECTORY;
      }
      break;
    case STATE_FILETYPE:
      if (name.equals("type"))
        state = STATE_FILE;
      break;
    case STATE_FILESIZE:
      if (name.equals("size"))
        state = STATE_FILE;
      break;
    case STATE_DIRECTORY:
      // Any end tag seen in the directory state closes one directory level; reaching depth 0 means
      // the outermost directory has closed.
      dirDepth--;
      state = dirDepth == 0 ? STATE_PACKAGE : STATE_DIRECTORY;
      break;
    }
  }
}
