/*
 * Abstract node with parent and sibling links; getRoot climbs parent links until one is null, and
 * clone delegates to copy.
 */
package com.belvaria.mxmusicplayer;

/**
 * 树节点
 */
public abstract class TreeNode {
    public TreeNode parent;
    private TreeNode sibling;

    public void setParent(TreeNode newParent) {
        parent = newParent;
    }

    public void setSibling(TreeNode newSibling) {
        sibling = newSibling;
    }

    public TreeNode getParent() {
        return parent;
    }

    public TreeNode getRoot() {
        TreeNode root = this;
        TreeNode currentParent = parent;
        // Parent links must not form a cycle, or this loop never ends; a node with no parent is
        // its own root.
        while (currentParent != null) {
            TreeNode savedParent = currentParent.getParent();
            root = currentParent;
            currentParent = savedParent;
        }
        return root;
    }

    public abstract TreeNode copy();

    public Object clone() {
        return copy();
    }
}
