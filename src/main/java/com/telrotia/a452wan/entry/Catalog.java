/*
 * Tree node with an id, a title and child, a list of nested Catalog nodes, so the tree can be of
 * any depth.
 */
package com.telrotia.a452wan.entry;

import java.util.List;

public class Catalog {
    private String id;
    private String title;
    private List<Catalog> child;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Catalog> getChild() {
        return child;
    }
}
