/*
 * Swing file filter that passes only regular files whose extension equals a fixed string, ignoring
 * case, and shows a fixed description.
 */
package cdr.fileIO.types;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class GenericFileFilter extends FileFilter
{
    private final String fileExtension;
    private final String description;

	public GenericFileFilter(String fileExtension, String description)
	{
		this.fileExtension = fileExtension;
		this.description = description;
	}
	
	/**
	 * The extension doubles as the description, so the chooser would show just "dxf", for example.
	 */
	public GenericFileFilter(String fileExtension)
	{
		this(fileExtension, fileExtension);
	}
	
    // Accept only files with the given file extension
    @Override
	public boolean accept(File file)
    {
    	// Directories and other non-regular entries always fail, so this filter alone does not let
    	// a chooser move into folders.
    	if (file.isFile())
    	{
	        String fileName = file.getName();
	        String extension = null;
	
	        // Get the file extension
	        int dotIndex = fileName.lastIndexOf('.');
	        // A dot at index 0 (".dxf") or at the end ("plan.") gives no extension; for "plan.DXF"
	        // the dot is at index 4, so the extension is "DXF", which matches "dxf".
	        if (dotIndex > 0 && dotIndex < fileName.length() - 1)
	        {
	            extension = fileName.substring(dotIndex + 1);
	        }
	        
	        if (extension != null && extension.equalsIgnoreCase(fileExtension))
	        {
	            return true;
	        }
	        else
	        {
	            return false;
	        }
    	}
    	
    	return false;
    }

    //The description of this filter
    @Override
	public String getDescription()
    {
        return description;
    }	
}
