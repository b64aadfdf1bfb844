/*
 * Static helpers that read a file's parent folder, a path's parent and a file's name through
 * java.io.File; none of them touch the disk.
 */
package ab.commons.io;

import java.io.File;

public class FileUtils {

	public static File getParentFolder(File file) {
		// The path is made absolute first, so a bare name such as "a.txt" yields the working
		// directory instead of null.
		return file.getAbsoluteFile().getParentFile();
	}

	/**
	 * Returns null when the path has no parent.
	 */
	public static String getParentDir(String path) {
		return new File(path).getParent();
	}

	public static String getName(File file) {
		return file.getName();
	}

}
