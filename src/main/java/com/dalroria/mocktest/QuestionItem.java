package com.dalroria.mocktest;

/**
 * Holds the fields of one question.
 */
public class QuestionItem {
	public int id, sectionId;
	public String title, description;
	public int limit, marks, duration;
	
	/**
	 * Argument order puts marks before limit, unlike the field declarations.
	 */
	public QuestionItem(int id, int sectionId, String title, String description, int marks, int limit, int duration){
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
}
