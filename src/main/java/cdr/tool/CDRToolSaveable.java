/*
 * Contract for a tool that saves to a chosen file and supplies the filters for that dialog.
 */
package cdr.tool;

import cdr.fileIO.types.FileFilters;

import java.io.File;

public interface CDRToolSaveable {
    public void save(File file, String description);

    public FileFilters getSaveFileFilters();
}
