/*
 * Runs an open dialog for a tool: runLater builds a chooser from the tool's open filters, and on
 * approval open receives the chosen file and the selected filter's description.
 */
package cdr.tool.swing;

import cdr.tool.CDRToolOpenable;
import cdr.tool.os.OSValidator;

import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class FileOpener extends AbstractFileOpener<CDRToolOpenable> {
    /**
     * Private, so instances are created only through runLater.
     */
    private FileOpener(CDRToolOpenable tool) {
        super(tool, tool.getOpenFileFilters());
    }

    @Override
    protected void open(CDRToolOpenable tool, File file, FileFilter filter) {
        tool.open(file, filter.getDescription());
    }

    private static void invokeLater(CDRToolOpenable tool) {
        SwingUtilities.invokeLater(new FileOpener(tool));
    }

    private static void launchThread(CDRToolOpenable tool) {
        new Thread(new FileOpener(tool)).start();
    }

    public static void runLater(CDRToolOpenable tool) {
        // On a Mac the dialog runs on the Swing event thread; elsewhere it runs on a new thread,
        // so the tool's open is called off the event thread there.
        if (OSValidator.isMac()) {
            invokeLater(tool);
        } else {
            launchThread(tool);
        }
    }
}
