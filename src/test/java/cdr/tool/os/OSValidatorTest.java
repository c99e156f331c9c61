package cdr.tool.os;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The operating system that the dialogs and the wheel adapters ask about. */
class OSValidatorTest {

	@Test
	void namesTheRunningSystem() {
		// The expectations come from os.name itself, so this runs on any system. AIX counts as
		// Unix, and only an exact "SunOS" counts as Solaris.
		String name = System.getProperty("os.name");
		assertEquals(name.startsWith("Linux") || name.equals("AIX"), OSValidator.isUnix(), name);
		assertEquals(name.startsWith("Windows"), OSValidator.isWindows(), name);
		assertEquals(name.startsWith("Mac"), OSValidator.isMac(), name);
		assertEquals(name.equals("SunOS"), OSValidator.isSolaris(), name);
	}
}
