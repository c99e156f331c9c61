/*
 * Runs an import dialog for a tool: runLater builds a chooser from the tool's import filters, and
 * on approval importFile receives the chosen file and the selected filter's description.
 */
package cdr.tool.swing;

import cdr.tool.CDRToolImportable;
import cdr.tool.os.OSValidator;

import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class FileImporter extends AbstractFileOpener<CDRToolImportable> {
    /**
     * Private, so instances are created only through runLater.
     */
    private FileImporter(CDRToolImportable tool) {
        super(tool, tool.getImportFileFilters());
    }

    @Override
    protected void open(CDRToolImportable tool, File file, FileFilter filter) {
        tool.importFile(file, filter.getDescription());
    }

    private static void invokeLater(CDRToolImportable tool) {
        SwingUtilities.invokeLater(new FileImporter(tool));
    }

    private static void launchThread(CDRToolImportable tool) {
        new Thread(new FileImporter(tool)).start();
    }

    public static void runLater(CDRToolImportable tool) {
        // On a Mac the dialog runs on the Swing event thread; elsewhere it runs on a new thread,
        // so importFile is called off the event thread there.
        if (OSValidator.isMac()) {
            invokeLater(tool);
        } else {
            launchThread(tool);
        }
    }
}
