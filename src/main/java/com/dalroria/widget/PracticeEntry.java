/*
 * Stores eight values passed to the constructor and exposes them through getters, several of which
 * overlap: name and package name both come from subtestName, and the trial flag and demo both come
 * from demo.
 */
package com.dalroria.widget;

/**
 * One package row of the test list. The list adapter reads the name, subject and trial flag;
 * the click listener reads the package details into the session.
 */
public class PracticeEntry
{
	private String index;
	private String subtestName;
	private String packageId;
	private String subtest;
	private int type;
	private String subjectName;
	private int demo;
	private String feature;

	public PracticeEntry(String index, String subtestName, String packageId, String subtest, int type,
			String subjectName, int demo, String feature)
	{
		this.index = index;
		this.subtestName = subtestName;
		this.packageId = packageId;
		this.subtest = subtest;
		this.type = type;
		this.subjectName = subjectName;
		this.demo = demo;
		this.feature = feature;
	}

	public String getName()
	{
		return subtestName;
	}

	public String getSubject()
	{
		return subjectName;
	}

	// 1 for a free-trial (demo) package
	public int getTrialFlag()
	{
		return demo;
	}

	public String getPackageId()
	{
		return packageId;
	}

	public String getSubtestId()
	{
		// Returns the subtest field, kept as text.
		return subtest;
	}

	public String getFeature()
	{
		return feature;
	}

	/**
	 * Same field as getName, so both always agree.
	 */
	public String getPackageName()
	{
		return subtestName;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * Same value as getTrialFlag.
	 */
	public int getDemo()
	{
		return demo;
	}
}
