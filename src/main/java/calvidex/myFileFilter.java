/*
 * Accepts every directory, and any other file whose lower-cased name ends with a dot plus one of
 * the added extensions, so case does not matter. addExtension stores each extension lower-cased
 * with its dot already in front.
 */
package calvidex;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows the folders and the files ending in one of its extensions.
 */
public class myFileFilter extends FileFilter {
  Vector extensions = new Vector();
  String description = "";

  public void addExtension(String extension) {
    extensions.addElement("." + extension.toLowerCase());
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  /**
   * If no extension was added, only folders pass.
   */
  public boolean accept(File f) {
    if (f.isDirectory()) {
      return true;
    }
    String name = f.getName().toLowerCase();
    for (int i = 0; i < extensions.size(); i++) {
      if (name.endsWith((String) extensions.elementAt(i))) {
        return true;
      }
    }
    return false;
  }
}
