/*
 * Callbacks a tool uses to update its window title, save availability and status text.
 */
package cdr.tool;

public interface CDRToolUI {
    public void setFrameTitle(String name);

    public void enableSave();

    public void disableSave();

    public void setStatus(String status);
}
