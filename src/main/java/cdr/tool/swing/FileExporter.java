/*
 * Runs an export dialog for a tool: runLater builds a chooser from the tool's export filters, and
 * on approval exportFile receives the chosen file and the selected filter's description.
 */
package cdr.tool.swing;

import cdr.tool.CDRToolExportable;
import cdr.tool.os.OSValidator;

import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class FileExporter extends AbstractFileSaver<CDRToolExportable> {
    /**
     * Private, so instances are created only through runLater.
     */
    private FileExporter(CDRToolExportable tool) {
        super(tool, tool.getExportFileFilters());
    }

    @Override
    protected void save(CDRToolExportable tool, File file, FileFilter filter) {
        tool.exportFile(file, filter.getDescription());
    }

    private static void invokeLater(CDRToolExportable tool) {
        SwingUtilities.invokeLater(new FileExporter(tool));
    }

    private static void launchThread(CDRToolExportable tool) {
        new Thread(new FileExporter(tool)).start();
    }

    public static void runLater(CDRToolExportable tool) {
        // On a Mac the dialog runs on the Swing event thread; elsewhere it runs on a new thread,
        // so exportFile is called off the event thread there.
        if (OSValidator.isMac()) {
            invokeLater(tool);
        } else {
            launchThread(tool);
        }
    }
}
