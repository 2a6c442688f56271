package com.dalroria.mocktest;

/**
 * Holds one subject-wise mock test of the mock test list.
 */
public class PracticeItem {
	public int id, sectionId;
	public String title, description;
	public int limit, marks, duration;
	
	/**
	 * Argument order puts marks before limit, unlike the field declarations.
	 */
	public PracticeItem(int id, int sectionId, String title, String description, int marks, int limit, int duration){
		this.id = id;
		this.sectionId = sectionId;
		this.title = title;
		this.description = description;
		this.limit = limit;
		this.marks = marks;
		this.duration = duration;
	}

	public int getSectionId(){
		return this.sectionId;
	}
	
	public String getTitle(){
		return title;
	}
	
	/**
	 * One-based number from the zero-based id: id 0 gives 1.
	 */
	public int getNumber(){
		return this.id+1;
	}
	
	public String getDescription(){
		return description;
	}
	
	public int getLimit() {
		return this.limit;
	}
	
	public int getDuration(){
		return duration;
	}
	
	/**
	 * The getters below serve PracticeListAdapter, which gets the subject-wise mock tests built by
	 * MockListAcitvity as (index, mock id, name, action, template_id, enabled, pausemocktest).
	 */
	public int getSerialNo(){
		return getNumber();
	}
	
	public String getName(){
		return title;
	}
	
	/**
	 * "Start", "Resume" or "Performance".
	 */
	public String getAction(){
		return description;
	}
	
	/**
	 * The enabled flag: 1 makes the row's action clickable.
	 */
	public int getStatus(){
		return this.limit;
	}
	
	public int getMockId(){
		return this.sectionId;
	}
	
	/**
	 * The template id of the mock test.
	 */
	public int getMockSubTypeId(){
		return this.marks;
	}
}
