/*
 * Holds one drawer entry: an id, a title, and 0/1 flags for being a selectable topic and for
 * having expandable children.
 */
package com.dalroria.studynotes;

public class NoteItem {

	public int id;
	public String title;
	public int isTopic;
	public int visible = 1;
	public int expandable;

	
	/**
	 * Leaves expandable at 0, so items built this way are never expandable.
	 */
	public NoteItem(int id, String title, int isTopic) {
	
		this.id = id;
		this.title = title;
		this.isTopic = isTopic;
	
	}
	public NoteItem(int id, String title, int isTopic, int expandable ) {

		this.id = id;
		this.title = title;
		this.isTopic = isTopic;
		this.expandable = expandable;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
	
	public boolean isExpandable(){
		return expandable == 1;
	}

	/**
	 * An isTopic value of 1 marks the item selectable.
	 */
	public boolean isSelectable() {
		return isTopic == 1;
	}
}
