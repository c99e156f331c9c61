/*
 * Runs a save dialog for a tool: runLater builds a chooser from the tool's save filters, and on
 * approval save receives the chosen file and the selected filter's description.
 */
package cdr.tool.swing;

import cdr.tool.CDRToolSaveable;
import cdr.tool.os.OSValidator;

import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class FileSaver extends AbstractFileSaver<CDRToolSaveable> {
    /**
     * Private, so instances are created only through runLater.
     */
    private FileSaver(CDRToolSaveable tool) {
        super(tool, tool.getSaveFileFilters());
    }

    @Override
    protected void save(CDRToolSaveable tool, File file, FileFilter filter) {
        tool.save(file, filter.getDescription());
    }

    private static void invokeLater(CDRToolSaveable tool) {
        SwingUtilities.invokeLater(new FileSaver(tool));
    }

    private static void launchThread(CDRToolSaveable tool) {
        new Thread(new FileSaver(tool)).start();
    }

    public static void runLater(CDRToolSaveable tool) {
        // On a Mac the dialog runs on the Swing event thread; elsewhere it runs on a new thread,
        // so the tool's save is called off the event thread there.
        if (OSValidator.isMac()) {
            invokeLater(tool);
        } else {
            launchThread(tool);
        }
    }
}
