/*
 * Walks a tree depth-first in pre-order from a given node, each node coming before its
 * descendants; every iterator() call starts a fresh walk. The stack is an ArrayList whose last
 * element is the top.
 */
package cdr.graph.datastructure.tree.iterators;

import cdr.graph.datastructure.tree.TreeNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PreOrderWalk implements Iterable<TreeNode> {
    private final TreeNode node;

    private static class PreOrderWalkIterator implements Iterator<TreeNode> {
        private List<TreeNode> stack = new ArrayList<>();

        public PreOrderWalkIterator(TreeNode node) {
            stack = new ArrayList<>();
            stack.add(node);
        }

        @Override
        public boolean hasNext() {
            return !stack.isEmpty();
        }

        @Override
        public TreeNode next() {
            if (stack.isEmpty())
                return null;
            // All children are inserted at the same slot just above the remaining stack, so they
            // end up reversed: children A, B, C leave the tail as C, B, A, and A's subtree is
            // popped and walked before B's.
            TreeNode node = stack.remove(stack.size() - 1);
            int top = stack.size();
            for (TreeNode child : node.iterableChildren())
                stack.add(top, child);
            return node;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("This is an unmodifiable iterator");
        }
    }

    public PreOrderWalk(TreeNode node) {
        this.node = node;
    }

    @Override
    public Iterator<TreeNode> iterator() {
        return new PreOrderWalkIterator(node);
    }
}
