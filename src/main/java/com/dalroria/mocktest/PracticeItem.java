/*
 * A data holder for one subject-wise mock test row. Its getters come in pairs that return the same
 * field under different names, so code using either naming reads the same row data. Only the
 * serial number is derived; the other getters return fields as stored.
 */
package com.dalroria.mocktest;

/**
 * Holds one subject-wise mock test of the mock test list.
 */
public class PracticeItem {
	public int index, id;
	public String name, status;
	public int enabled, templateId, pause;
	
	/**
	 * Argument order puts templateId before enabled, unlike the field declarations.
	 */
	public PracticeItem(int index, int id, String name, String status, int templateId, int enabled, int pause){
		this.index = index;
		this.id = id;
		this.name = name;
		this.status = status;
		this.enabled = enabled;
		this.templateId = templateId;
		this.pause = pause;
	}

	public int getSectionId(){
		return this.id;
	}
	
	public String getTitle(){
		return name;
	}
	
	/**
	 * One-based number from the zero-based index: index 0 gives 1.
	 */
	public int getNumber(){
		return this.index+1;
	}
	
	public String getDescription(){
		return status;
	}
	
	/**
	 * Returns the enabled flag, not a count.
	 */
	public int getLimit() {
		return this.enabled;
	}
	
	/**
	 * Returns the pause value as stored.
	 */
	public int getDuration(){
		return pause;
	}
	
	/**
	 * The getters below serve PracticeListAdapter, which gets the subject-wise mock tests built by
	 * MockListAcitvity as (index, mock id, name, action, template_id, enabled, pausemocktest).
	 */
	public int getSerialNo(){
		// Delegates to getNumber, so both return index + 1; for example, index 2 gives 3.
		return getNumber();
	}
	
	public String getName(){
		return name;
	}
	
	/**
	 * "Start", "Resume" or "Performance".
	 */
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
	
	/**
	 * The template id of the mock test.
	 */
	public int getMockSubTypeId(){
		return this.templateId;
	}
}
