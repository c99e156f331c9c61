/*
 * Combines the save, open, export and import contracts into one tool type.
 */
package cdr.tool;

public interface CDRTool extends CDRToolSaveable, CDRToolOpenable,
                                 CDRToolExportable, CDRToolImportable {
}
