/*
 * Three constructors fill an id and a name and then either a chapters array or an enabled flag;
 * fields a constructor does not set keep their defaults, so chapters is null and enabled is 1.
 */
package com.dalroria.widget;

import org.json.JSONArray;

/**
 * One spinner row: a subject (with its chapters), a chapter, a question type or a question list.
 * A chapter the server marks with enabled 0 is locked; rows with no flag are always open.
 */
public class ChapterEntry
{
	public int id;
	public String name;
	public JSONArray chapters;
	private int enabled = 1;

	public ChapterEntry(int id, String name, JSONArray chapters)
	{
		this.id = id;
		this.name = name;
		this.chapters = chapters;
	}

	public ChapterEntry(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public ChapterEntry(int id, String name, int enabled)
	{
		this.id = id;
		this.name = name;
		this.enabled = enabled;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public boolean isUnlocked()
	{
		// Any value other than exactly 1 reads as locked, not only 0; e.g. 2 gives false.
		return enabled == 1;
	}
}
