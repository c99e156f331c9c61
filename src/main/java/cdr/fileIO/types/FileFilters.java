/*
 * Describes a set of Swing file filters, with a default filter, and whether files or directories
 * may be chosen.
 */
package cdr.fileIO.types;

import java.util.List;

import javax.swing.filechooser.FileFilter;

public interface FileFilters
{
	public boolean acceptDirectories();
	
	public boolean acceptFiles();
	
	public List<FileFilter> getFileFilters();
	
	public FileFilter getDefaultFilter();
}
