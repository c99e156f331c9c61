/*
 * Base runnable that builds a file chooser from a FileFilters description and then hands it to a
 * subclass, which shows the open or save dialog. The selection mode, the filter list and the
 * default filter all come from the filters given at construction. Each run builds a fresh chooser.
 */
package cdr.tool.swing;

import cdr.fileIO.types.FileFilters;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public abstract class AbstractFileChooser<T> implements Runnable {
    private final T tool;
    private final FileFilters filters;

    public AbstractFileChooser(T tool, FileFilters filters) {
        this.tool = tool;
        this.filters = filters;
    }

    public void run() {
        JFileChooser fc = new JFileChooser();
        // Hides the catch-all filter, so the user must pick one of the supplied filters, whose
        // description subclasses pass on to the tool.
        fc.setAcceptAllFileFilterUsed(false);
        // Directories only when the filters accept only directories, and both when they accept
        // both. Any set that rejects directories gets files only, even if it rejects files too.
        if (filters.acceptDirectories() && !filters.acceptFiles()) {
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        } else if (filters.acceptDirectories() && filters.acceptFiles()) {
            fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        } else {
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        }
        for (FileFilter filter : filters.getFileFilters()) {
            fc.addChoosableFileFilter(filter);
        }
        if (filters.getDefaultFilter() != null) {
            fc.setFileFilter(filters.getDefaultFilter());
        }
        // Browsing starts in the process's working directory.
        fc.setCurrentDirectory(new File("./"));
        choose(tool, fc);
    }

    abstract protected void choose(T tool, JFileChooser fc);
}
