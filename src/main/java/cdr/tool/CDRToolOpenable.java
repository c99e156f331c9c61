/*
 * Contract for a tool that opens a chosen file and supplies the filters for that dialog.
 */
package cdr.tool;

import cdr.fileIO.types.FileFilters;

import java.io.File;

public interface CDRToolOpenable {
    public void open(File file, String description);

    public FileFilters getOpenFileFilters();
}
