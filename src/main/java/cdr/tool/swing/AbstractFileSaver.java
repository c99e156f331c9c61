/*
 * Shows the chooser as a save dialog and passes the approved file, with the filter selected at
 * that moment, to the subclass's save.
 */
package cdr.tool.swing;

import cdr.fileIO.types.FileFilters;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public abstract class AbstractFileSaver<T> extends AbstractFileChooser<T> {
    public AbstractFileSaver(T tool, FileFilters filters) {
        super(tool, filters);
    }

    @Override
    protected void choose(T tool, JFileChooser fc) {
        // Cancel or error returns without calling save, so the tool is left untouched.
        if (fc.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            save(tool, fc.getSelectedFile(), fc.getFileFilter());
        }
    }

    abstract protected void save(T tool, File file, FileFilter filter);
}
