/*
 * Shows the chooser as an open dialog and passes the approved file, with the filter selected at
 * that moment, to the subclass's open.
 */
package cdr.tool.swing;

import cdr.fileIO.types.FileFilters;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public abstract class AbstractFileOpener<T> extends AbstractFileChooser<T> {
    public AbstractFileOpener(T tool, FileFilters filters) {
        super(tool, filters);
    }

    @Override
    protected void choose(T tool, JFileChooser fc) {
        // Cancel or error returns without calling open, so the tool is left untouched.
        if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            open(tool, fc.getSelectedFile(), fc.getFileFilter());
        }
    }

    abstract protected void open(T tool, File file, FileFilter filter);
}
