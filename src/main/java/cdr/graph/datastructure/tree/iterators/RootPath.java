/*
 * Yields a node and then each of its ancestors in turn, following getParent until it returns null,
 * so the last node returned is the root. Each iterator() call starts again from the given node.
 */
package cdr.graph.datastructure.tree.iterators;

import cdr.graph.datastructure.tree.TreeNode;

import java.util.Iterator;

public class RootPath implements Iterable<TreeNode> {
    private final TreeNode node;

    private static class RootPathIterator implements Iterator<TreeNode> {
        private TreeNode node;

        public RootPathIterator(TreeNode node) {
            this.node = node;
        }

        @Override
        public boolean hasNext() {
            if (node != null)
                return true;
            return false;
        }

        @Override
        public TreeNode next() {
            if (node != null) {
                // The current node is returned and the cursor moves to its parent, so hasNext
                // turns false right after the root.
                TreeNode next = node;
                node = node.getParent();
                return next;
            }

            return null;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("This is an unmodifiable iterator");
        }
    }

    public RootPath(TreeNode node) {
        this.node = node;
    }

    @Override
    public Iterator<TreeNode> iterator() {
        return new RootPathIterator(node);
    }
}
