/*
 * A Swing file chooser filter that lets only directories through and rejects every plain file,
 * showing the caller-given description as its label in the chooser.
 */
package cdr.fileIO.types;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class GenericDirectoryFilter extends FileFilter
{
    private final String description;

	public GenericDirectoryFilter(String description)
	{
		this.description = description;
	}
	
    // Accept only directories
    @Override
	public boolean accept(File file)
    {
    	return file.isDirectory();
    }

    //The description of this filter
    @Override
	public String getDescription()
    {
        return description;
    }	
}
