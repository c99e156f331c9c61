/*
 * Contract for a tool that exports to a chosen file and supplies the filters for that dialog.
 */
package cdr.tool;

import cdr.fileIO.types.FileFilters;

import java.io.File;

public interface CDRToolExportable {
    public void exportFile(File file, String description);

    public FileFilters getExportFileFilters();
}
