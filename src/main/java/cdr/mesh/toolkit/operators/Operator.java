/*
 * A mesh edit set up by its constructor and applied by execute.
 */
package cdr.mesh.toolkit.operators;

public interface Operator {

    public void execute();
}
