/*
 * Contract for a tool that imports a chosen file and supplies the filters for that dialog.
 */
package cdr.tool;

import cdr.fileIO.types.FileFilters;

import java.io.File;

public interface CDRToolImportable {
    public void importFile(File file, String description);

    public FileFilters getImportFileFilters();
}
