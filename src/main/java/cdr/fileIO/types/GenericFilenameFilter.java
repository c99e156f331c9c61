package cdr.fileIO.types;

import java.io.File;
import java.io.FilenameFilter;

public class GenericFilenameFilter extends GenericFileFilter implements FilenameFilter
{
	public GenericFilenameFilter(String fileExtension)
	{
		super(fileExtension);
	}
	
    // Accept only files with the given file extension
	@Override
	public boolean accept(File directory, String name)
	{
		return accept(new File(directory, name));
	}
}
