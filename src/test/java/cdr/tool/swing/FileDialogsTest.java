/*
 * Drives the open, save, import and export dialogs of a design tool end to end on Swing. Each
 * runLater call shows a chooser; answer finds it among the showing dialogs, records what it offers
 * and approves or cancels it on the event dispatch thread, and the tool double records which of
 * its methods was called with which file and description. The calls queue carries those records
 * from the event thread to the test thread, which waits on it with a timeout. The field last
 * persists between answers so a chooser that is still listed is not answered twice.
 */
package cdr.tool.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cdr.fileIO.types.FileFilters;
import cdr.fileIO.types.FileTypes;
import cdr.fileIO.types.GenericDirectoryFilter;
import cdr.fileIO.types.GenericFileFilter;
import cdr.joglFramework.GLTestSupport;
import cdr.tool.CDRTool;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A design tool's open, save, import and export dialogs. */
class FileDialogsTest {

	/**
	 * The descriptions are what the assertions read back, both from the chooser and from the
	 * description handed to the tool.
	 */
	private final FileFilter dxf = new GenericFileFilter("dxf", "DXF drawing");
	private final FileFilter svg = new GenericFileFilter("svg", "SVG drawing");
	private final FileFilter xls = new GenericFileFilter("xls", "Spreadsheet");
	/**
	 * Used only for export, which is expected to give a DIRECTORIES_ONLY chooser.
	 */
	private final FileFilter folder = new GenericDirectoryFilter("Folder");

	/** A tool that records each call as "method file description". */
	private final BlockingQueue<String> calls = new LinkedBlockingQueue<String>();
	/**
	 * Each getter gives the filters its dialog should offer and each action appends a record to
	 * calls; open offers two filters so the chooser's default, the first, can be told apart from
	 * the one picked.
	 */
	private final CDRTool tool = new CDRTool() {
		@Override
		public void save(File file, String description) {
			calls.add("save " + file.getName() + " " + description);
		}

		@Override
		public FileFilters getSaveFileFilters() {
			return FileTypes.filesOnly(svg);
		}

		@Override
		public void open(File file, String description) {
			calls.add("open " + file.getName() + " " + description);
		}

		@Override
		public FileFilters getOpenFileFilters() {
			return FileTypes.filesOnly(dxf, svg);
		}

		@Override
		public void exportFile(File file, String description) {
			calls.add("export " + file.getName() + " " + description);
		}

		@Override
		public FileFilters getExportFileFilters() {
			return FileTypes.directoriesOnly(folder);
		}

		@Override
		public void importFile(File file, String description) {
			calls.add("import " + file.getName() + " " + description);
		}

		@Override
		public FileFilters getImportFileFilters() {
			return FileTypes.filesOnly(xls);
		}
	};

	private JFileChooser last;

	// waits for a new chooser to show in a dialog; answers on the event thread with what it offers
	// ("OPEN" or "SAVE", the selection mode and the filters, the chosen one first), then picks the filter
	// and approves the file, or cancels when the file is null
	private String answer(final FileFilter filter, final File file) throws Exception {
		// One-element arrays let the anonymous classes hand results back, since captured locals
		// must be effectively final.
		final JFileChooser[] found = new JFileChooser[1];
		GLTestSupport.waitFor("a file chooser", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				try {
					// The window list and component tree are read inside invokeAndWait, on the
					// event thread.
					SwingUtilities.invokeAndWait(new Runnable() {
						@Override
						public void run() {
							for (Window window : Window.getWindows()) {
								JFileChooser chooser = window instanceof JDialog && window.isShowing() ? find(
										(JDialog) window) : null;
								// Skips the chooser answered last time, which may still be showing
								// while its dialog closes.
								if (chooser != null && chooser != last) {
									found[0] = chooser;
								}
							}
						}
					});
				} catch (Exception e) {
					// getAsBoolean cannot throw the checked exceptions of invokeAndWait, so they
					// are wrapped.
					throw new AssertionError(e);
				}
				return found[0] != null;
			}
		});
		last = found[0];
		final String[] offered = new String[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				JFileChooser chooser = found[0];
				// For the opener this gives "OPEN 0 DXF drawing [...]", 0 being FILES_ONLY; the
				// list prints the same filter objects the expected string uses, so their toString
				// output need not be known.
				offered[0] = (chooser.getDialogType() == JFileChooser.OPEN_DIALOG ? "OPEN " : "SAVE ")
						+ chooser.getFileSelectionMode() + " " + chooser.getFileFilter().getDescription() + " "
						+ Arrays.asList(chooser.getChoosableFileFilters());
				if (file == null) {
					chooser.cancelSelection();
				} else {
					// The filter is set before the file because JFileChooser.setFileFilter clears
					// a selected file that the new filter rejects.
					chooser.setFileFilter(filter);
					chooser.setSelectedFile(file);
					// Approving closes the dialog; the tool's call then shows up on the calls
					// queue, read by nextCall.
					chooser.approveSelection();
				}
			}
		});
		return offered[0];
	}

	/**
	 * Depth-first search of the component tree for the first JFileChooser; null when there is
	 * none.
	 */
	private static JFileChooser find(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof JFileChooser) {
				return (JFileChooser) component;
			}
			if (component instanceof Container) {
				JFileChooser chooser = find((Container) component);
				if (chooser != null) {
					return chooser;
				}
			}
		}
		return null;
	}

	private String nextCall() throws InterruptedException {
		// poll gives null after the timeout, so a call that never comes fails the assertion
		// instead of hanging the test.
		return calls.poll(GLTestSupport.TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
	}

	@Test
	void dialogsOfferTheToolsFiltersAndHandTheApprovedFileOn(@TempDir File dir) throws Exception {
		File drawing = new File(dir, "plan.svg");
		drawing.createNewFile();
		// files-only filters give a files-only chooser, so no folder can be approved
		String files = JFileChooser.FILES_ONLY + " ";

		FileOpener.runLater(tool);
		// The default filter is DXF drawing, the first offered, even though SVG drawing is then
		// picked and passed on.
		assertEquals("OPEN " + files + "DXF drawing " + Arrays.asList(dxf, svg), answer(svg, drawing));
		assertEquals("open plan.svg SVG drawing", nextCall());

		FileSaver.runLater(tool);
		assertEquals("SAVE " + files + "SVG drawing " + Arrays.asList(svg), answer(svg, new File(dir, "new.svg")));
		assertEquals("save new.svg SVG drawing", nextCall());

		FileImporter.runLater(tool);
		assertEquals("OPEN " + files + "Spreadsheet " + Arrays.asList(xls), answer(xls, new File(dir, "t.xls")));
		assertEquals("import t.xls Spreadsheet", nextCall());

		FileExporter.runLater(tool);
		// Export is a save dialog in DIRECTORIES_ONLY mode; the approved selection is the
		// temporary folder itself, so the tool gets its name.
		assertEquals("SAVE " + JFileChooser.DIRECTORIES_ONLY + " Folder " + Arrays.asList(folder),
				answer(folder, dir));
		assertEquals("export " + dir.getName() + " Folder", nextCall());
	}

	@Test
	void cancelledDialogCallsNothing(@TempDir File dir) throws Exception {
		FileOpener.runLater(tool);
		// A null file cancels; the filter is then not used.
		answer(null, null);
		FileSaver.runLater(tool);
		answer(svg, new File(dir, "after.svg"));
		// had the cancelled opener called the tool, its call would come first
		assertEquals("save after.svg SVG drawing", nextCall());
		assertEquals(0, calls.size());
	}
}
