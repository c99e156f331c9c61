/*
 * Hands out shared Swing FileFilter and java.io FilenameFilter instances for DXF, SVG and XLS
 * files, and wraps lists of filters into FileFilters objects. Each getter builds its filter on the
 * first call and returns that same instance afterwards. The filesOnly and directoriesOnly
 * factories differ only in the acceptFiles and acceptDirectories answers of the object they
 * return. Both report the first filter in their list as the default.
 */
package cdr.fileIO.types;

import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.filechooser.FileFilter;

public class FileTypes
{
	/**
	 * Each static field starts as null and is filled by its getter on first use, so callers share
	 * one filter per type.
	 */
	private static FileFilter directoryFilter;
	private static FileFilter dxfFileFilter;
	private static FilenameFilter dxfFilenameFilter;
	private static FileFilter svgFileFilter;
	private static FilenameFilter svgFilenameFilter;
	private static FileFilter xlsFileFilter;
	private static FilenameFilter xlsFilenameFilter;
	
	public static FileFilter getDXFFileFilter()
	{
		if (dxfFileFilter == null)
		{
			// The description string is what a Swing file chooser shows for this filter; matching
			// uses only the "dxf" extension.
			dxfFileFilter = new GenericFileFilter("dxf", "AutoCAD Interchange File (*.dxf)");
		}
		
		return dxfFileFilter;
	}
	
	public static FilenameFilter getDXFFilenameFilter()
	{
		if (dxfFilenameFilter == null)
		{
			dxfFilenameFilter = new GenericFilenameFilter("dxf");
		}
		
		return dxfFilenameFilter;
	}
	
	public static FileFilter getSVGFileFilter()
	{
		if (svgFileFilter == null)
		{
			svgFileFilter = new GenericFileFilter("svg", "Scalable Vector Graphic (*.svg)");
		}
		
		return svgFileFilter;
	}
	
	public static FilenameFilter getSVGFilenameFilter()
	{
		if (svgFilenameFilter == null)
		{
			svgFilenameFilter = new GenericFilenameFilter("svg");
		}
		
		return svgFilenameFilter;
	}
	
	public static FileFilter getXLSFileFilter()
	{
		if (xlsFileFilter == null)
		{
			xlsFileFilter = new GenericFileFilter("xls", "Microsoft Excel 97/2000/XP (*.xls)");
		}
		
		return xlsFileFilter;
	}
	
	public static FilenameFilter getXLSFilenameFilter()
	{
		if (xlsFilenameFilter == null)
		{
			xlsFilenameFilter = new GenericFilenameFilter("xls");
		}
		
		return xlsFilenameFilter;
	}
	
	@SuppressWarnings("unused")
	public static FileFilter getDirectoryFileFilter()
	{
		if (directoryFilter == null)
			directoryFilter = new GenericDirectoryFilter("Directory");
		
		return directoryFilter;
	}
	
	/**
	 * With no arguments, the varargs form yields an empty list, so getDefaultFilter returns null.
	 */
	public static FileFilters filesOnly(FileFilter... filter)
	{
		return new FileOnlyFilters(filter);
	}
	
	public static FileFilters filesOnly(List<FileFilter> fileFilters)
	{
		return new FileOnlyFilters(fileFilters);
	}
	
	public static FileFilters directoriesOnly(FileFilter... filter)
	{
		return new DirectoryOnlyFilter(filter);
	}
	
	public static FileFilters directoriesOnly(List<FileFilter> filter)
	{
		return new DirectoryOnlyFilter(filter);
	}
	
	/**
	 * Chooser settings that allow plain files only, with the given filters offered in their given
	 * order.
	 */
	private static class FileOnlyFilters implements FileFilters
	{
		private final List<FileFilter> fileFilters;
		public FileOnlyFilters(FileFilter... filter)
		{
			// Arrays.asList gives a fixed-size list backed by the varargs array, so the filter
			// order stays as the caller passed it.
			this.fileFilters = Arrays.asList(filter);
		}
		
		public FileOnlyFilters(List<FileFilter> fileFilters)
		{
			// The caller's list is stored without a copy, so later changes to it show up in
			// getFileFilters and getDefaultFilter.
			this.fileFilters = fileFilters;
		}
		
		@Override
		public boolean acceptDirectories()
		{
			return false;
		}

		@Override
		public boolean acceptFiles()
		{
			return true;
		}

		@Override
		public List<FileFilter> getFileFilters()
		{
			// Callers get a read-only view; it still reflects changes made through the caller's
			// own list reference.
			return Collections.unmodifiableList(fileFilters);
		}

		@Override
		public FileFilter getDefaultFilter()
		{
			// The first filter is the default, for example the SVG filter in filesOnly(svg, dxf);
			// an empty list gives null.
			return fileFilters.isEmpty() ? null : fileFilters.get(0);
		}
	}
	
	/**
	 * Same as FileOnlyFilters, except it reports directories as acceptable and plain files as not.
	 */
	private static class DirectoryOnlyFilter implements FileFilters
	{
		private final List<FileFilter> fileFilters;
		public DirectoryOnlyFilter(FileFilter... filter)
		{
			this.fileFilters = Arrays.asList(filter);
		}
		
		public DirectoryOnlyFilter(List<FileFilter> fileFilters)
		{
			this.fileFilters = fileFilters;
		}
		
		
		@Override
		public boolean acceptDirectories()
		{
			return true;
		}

		@Override
		public boolean acceptFiles()
		{
			return false;
		}

		@Override
		public List<FileFilter> getFileFilters()
		{
			return Collections.unmodifiableList(fileFilters);
		}

		@Override
		public FileFilter getDefaultFilter()
		{
			return fileFilters.isEmpty() ? null : fileFilters.get(0);
		}
	}
}
