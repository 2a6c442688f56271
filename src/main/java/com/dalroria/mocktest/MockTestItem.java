/*
 * A plain data holder for one mock test row, with public fields and getters that give the row's
 * roles.
 */
package com.dalroria.mocktest;

/**
 * Holds one full-length mock test of the mock test list.
 */
public class MockTestItem {
	/**
	 * id is returned by getMockId, and index is used only to form the one-based serial number.
	 */
	public int index, id;
	public String name, status;
	/**
	 * templateId and pause have no getter here, so callers read them through the public fields.
	 */
	public int templateId, enabled, pause;
	
	/**
	 * index is the zero-based position in the server's list, status is the action text ("Start",
	 * "Resume" or "Performance") and enabled is 1 when the test may be opened.
	 */
	public MockTestItem(int index, int id, String name, String status, int templateId, int enabled, int pause){
		this.index = index;
		this.id = id;
		this.name = name;
		this.status = status;
		this.templateId = templateId;
		this.enabled = enabled;
		this.pause = pause;
	}
	
	/**
	 * One-based number from the zero-based index: index 0 gives 1.
	 */
	public int getSerialNo(){
		return this.index+1;
	}
	
	public String getName(){
		return name;
	}
	
	public String getAction(){
		return status;
	}
	
	/**
	 * The enabled flag: 1 makes the row's action clickable.
	 */
	public int getStatus(){
		return this.enabled;
	}
	
	public int getMockId(){
		return this.id;
	}
}
