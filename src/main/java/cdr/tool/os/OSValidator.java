/*
 * Classifies the running operating system by substring tests on the lowercased os.name system
 * property. That property is read once and kept in a static field.
 */
package cdr.tool.os;

public class OSValidator {
	private static String os = null;

	public static boolean isWindows() {
		return contains("win");
	}

	public static boolean isMac() {
		return contains("mac");
	}

	public static boolean isUnix() {
		return (contains("nix") || contains("nux") || contains("aix"));
	}

	public static boolean isSolaris() {
		return contains("sunos");
	}

	private static boolean contains(String string) {
		return getOS().contains(string);
	}


	private static String getOS() {
		// Read on first use; later calls reuse the cached lowercase value.
		if (os == null) {
			os = System.getProperty("os.name").toLowerCase();
		}
		return os;
	}
}
