/*
 * Holds one node of a folder tree: ids and names, plus parent and child links that callers wire up
 * separately through setParent and addChild.
 */
package com.zalnono.shared.qualitycenter.model;

import java.util.ArrayList;
import java.util.List;

public class Folder {

	private Folder parent;
	private List<Folder> children;
	private int id;
	private String name;
	private int parentID;
	private String entityName;

	public Folder(int id, final String name, final int parentID,
			final String entityName) {
		this.id = id;
		this.name = name;
		this.parentID = parentID;
		this.children = new ArrayList<Folder>();
		this.entityName = entityName;
	}

	public Folder getParent() {
		return parent;
	}

	/**
	 * Returns the given parent, not this folder.
	 */
	public Folder setParent(final Folder parent) {
		this.parent = parent;
		return parent;
	}

	public List<Folder> getChildren() {
		return children;
	}

	public int getId() {
		return id;
	}

	/**
	 * Leaves the child's parent link unset, so call setParent separately.
	 */
	public void addChild(final Folder child) {
		this.children.add(child);
	}

	public int getParentID() {
		return parentID;
	}

	public String getName() {
		return name;
	}

	public String getEntityName() {
		return entityName;
	}

}
