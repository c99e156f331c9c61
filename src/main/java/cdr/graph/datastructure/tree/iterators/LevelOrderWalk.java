/*
 * Walks a tree breadth-first from a given node, visiting the node and all its descendants level by
 * level; every iterator() call starts a fresh walk. The iterator keeps a FIFO queue of nodes not
 * yet returned.
 */
package cdr.graph.datastructure.tree.iterators;

import cdr.graph.datastructure.tree.TreeNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class LevelOrderWalk implements Iterable<TreeNode> {
    private final TreeNode node;

    private static class LevelOrderWalkIterator implements Iterator<TreeNode> {
        private List<TreeNode> queue = new ArrayList<>();

        public LevelOrderWalkIterator(TreeNode node) {
            queue = new LinkedList<>();
            queue.add(node);
        }

        @Override
        public boolean hasNext() {
            return !queue.isEmpty();
        }

        @Override
        public TreeNode next() {
            if (queue.isEmpty())
                return null;
            // Taking from the front and adding children at the back gives level order; for root R
            // with children A and B, where A has child C, the order is R, A, B, C.
            TreeNode node = queue.remove(0);
            for (TreeNode child : node.iterableChildren())
                queue.add(child);
            return node;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("This is an unmodifiable iterator");
        }
    }

    public LevelOrderWalk(TreeNode node) {
        this.node = node;
    }

    @Override
    public Iterator<TreeNode> iterator() {
        return new LevelOrderWalkIterator(node);
    }
}
