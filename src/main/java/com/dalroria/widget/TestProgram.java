/*
 * Holds a program's id, name and validity string exactly as passed in; getExpiry hands back the
 * stored validity unchanged.
 */
package com.dalroria.widget;

/**
 * One row of "My Test Programs". The expiry is a "yyyy-MM-dd" date, or "0" once expired.
 */
public class TestProgram
{
	private String id;
	private String name;
	private String validity;

	public TestProgram(String id, String name, String validity)
	{
		this.id = id;
		this.name = name;
		this.validity = validity;
	}

	public String getName()
	{
		return name;
	}

	public String getExpiry()
	{
		return validity;
	}
}
