package com.dalroria.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalroria.util.JsonStore;
import com.dalroria.widget.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores downloaded mock tests in SQLite. onCreate makes only the users table. The mock tables are
 * created on demand with "if not exists", so each save step creates the tables it writes to.
 */
public class MockDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Every method here uses this shared handle, not the helper's own getter. The constructor does
	 * not set it, so it must be assigned before any query runs.
	 */
	public static SQLiteDatabase database = null;

	public static String mockName = "", mockInstruction = "", mockAlias = "";
	public static String resumeTimer;

	public MockDatabaseHelper(final Context context) {
		super(context, "sampledata_db2.db", null, 1);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		db.execSQL("Create table users (username Text NOT NULL , password Text Not NULL , token Text Not Null)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	/**
	 * Reports whether a table with this exact name exists. String.valueOf turns a null name into
	 * the text "null", and the name is escaped before it goes into the query.
	 */
	public boolean tableExists(final String tableName) {
		Cursor c = database.rawQuery("Select 1 from sqlite_master Where type ='table' And name ="+DatabaseUtils.sqlEscapeString(String.valueOf(tableName)), null);
		boolean exist = true;
		if((c.moveToFirst() == false)) {
					exist = false;
		}
		else 
			c.close();
		
		c.close();
		return exist;
	}

	private String createSubjectTable = "Create table if not exists mock_subject " + "(id Integer primary key,"
			+ "mock_id Integer," + "core_id Integer," + "marks Integer default 0," + "order_id Integer,"
			+ "alias Text not null," + "instruction Text not null )";

	private String createSubSectionTable = "Create table if not exists mock_subSection "
			+ "(id Integer primary key,"
			+ "mock_id Integer,"
			+ "subject_id Integer,"
			+ "core_id Integer,"
			+ "show_data Integer,"
			+ "name Text not null,"
			+ "alias Text not null,"
			+ " instruction Text not null,"
			+ "QuesType Integer,"
			+ "no_of_question Integer,"
			+ "marks Integer," + "neg_marks Text not null , order_id Integer )";

	private String createQuestionsTable = "Create table if not exists mock_questions ( "
			+ "index_id Integer, "
			+ " student_id Integer, "
			+ " ques_id Integer, "
			+ " subject_id Integer, "
			+ " mock_id Integer,"
			+ " subSection_id Integer, "
			+ "MaxMarks Integer, "
			+ "negativeMark Text not null, "
			+ "order_id Integer, "
			+ "QuesType Integer, "
			+ "question Text not null , "
			+ "option1 Text not null, "
			+ "option2 Text not null, "
			+ "option3 Text not null, "
			+ "option4 Text not null,"
			+ "user_option Text not null , "
			+ "paragraph Text not null , " + "review Integer default 0, " + " PRIMARY KEY(index_id,ques_id,mock_id) )";

	private String createMatrixOptionsTable = "Create table if not exists matrix_options (mock_id Integer , ques_id Integer , content Text not null , left , order_id)";
	
	private String createTimerTable = "Create table if not exists  mock_timer (mock_id Integer primary key , timer Text not null)";
	
	/**
	 * Creates the template table if needed, then writes one row per template_id, replacing any
	 * older row with the same id. A missing or non-numeric field makes getInt throw; the error is
	 * logged and nothing is written.
	 */
	public void saveMockTemplate(final JSONObject jsonObj) {
		final String createMockTemplateTable = "Create table if not exists mock_template (template_id Integer primary key,"
				+ "instruction Text not null, " + "marks Integer," + "duration Integer, " + "minutes Integer,"
				+ "no_of_question Integer);";
		execSql(createMockTemplateTable);
		
		try {
			// No column list is given, so the values must follow the table's column order. Quoted
			// numbers such as '30' are stored as integers because the columns are declared
			// Integer.
			database.execSQL("Replace INTO mock_template values('" + jsonObj.getInt("template_id") + "',"
					+ DatabaseUtils.sqlEscapeString(jsonObj.getString("instruction")) + ","
					+ "'" + jsonObj.getInt("marks") + "','" + jsonObj.getInt("duration") + "',"
					+ "'" + jsonObj.getInt("minutes") + "','" + jsonObj.getInt("no_of_question") + "')");

		} catch (final Exception e) {
			ErrorLogger.logError(e);
		}
	}

	/**
	 * Removes only this mock's questions and matrix options; its subject, subsection and timer
	 * rows stay.
	 */
	public void deleteMockData(final int mockId, final int surveyId) {
		database.execSQL("Delete From mock_questions where mock_id =" + mockId);
		database.execSQL("Delete From matrix_options where mock_id = " + mockId);
	}
	
	/**
	 * Saves a mock's subjects, sections, questions and matrix options from the server array. Any
	 * exception, including a bad field or an unreadable customer id, removes this mock's questions
	 * and matrix options. Subject and subsection rows written before the failure remain.
	 */
	public void saveMockData(final JSONArray jsonArray, final int mockId) {
		JSONObject subjectObj;
		JSONObject obj;
		JSONObject sectionDetailObj;
		JSONObject contentObj;
		JSONObject questionObj;
		JSONObject matrixOptionsObj;
		// Running position across all subjects and sections, starting at 1. With two sections of 5
		// questions, the second section's questions get 6 to 10. It is part of the question key.
		int questionIndex = 1;
		JSONArray sectionArray;
		JSONArray questionsArray;
		
		//Create the mock test tables if they do not exist
		execSql(createSubjectTable);
		execSql(createQuestionsTable);
		execSql(createSubSectionTable);
		execSql(createMatrixOptionsTable);

		//Delete the old matrix options of this mock
		database.execSQL("Delete From matrix_options where mock_id = " + mockId);

		try {
			for (int j = 0; j < jsonArray.length(); j++) {
				subjectObj = jsonArray.getJSONObject(j);
				final JSONObject subjObj = subjectObj.getJSONObject("Subject");
				
				// Static, so after the loop it holds the value of the last subject.
				resumeTimer = subjObj.getString("resume_timer");
				
				// getString reads a JSON null back as the text "null", so a timer is saved only
				// when a real value was sent.
				if(!"null".equals(resumeTimer)) {
					saveResumeTimer(mockId,resumeTimer);
				}
				
				//Build SQL and save the subject
				final String subjectSql = "Replace INTO mock_subject values('" + subjObj.getInt("id") + "',"
						+ subjObj.getInt("mock_id") + ","
						+ subjObj.getInt("core_id") + "," + "'" + subjObj.getInt("marks") + "'," + "'" + subjObj.getInt("order_id")
						+ "'," + DatabaseUtils.sqlEscapeString(subjObj.getString("alias")) + ","
						+ DatabaseUtils.sqlEscapeString(subjObj.getString("instruction")) + ")";
				database.execSQL(subjectSql);
				
				sectionArray = jsonArray.getJSONObject(j).getJSONArray("Section");

				for (int i = 0; i < sectionArray.length(); i++) {
					
					obj = sectionArray.getJSONObject(i);
					sectionDetailObj = sectionArray.getJSONObject(i).getJSONObject("SectionDetail");
					
					//Build SQL and save the new subsection
					final String subSectionSql = "Replace INTO mock_subSection values('" + sectionDetailObj.getInt("id") + "','"
							+ sectionDetailObj.getInt("mock_id") + "'," + sectionDetailObj.getInt("subject_id") + ","
							+ sectionDetailObj.getInt("core_id") + "," + "'" + sectionDetailObj.getInt("show_data") + "',"
							+ DatabaseUtils.sqlEscapeString(sectionDetailObj.getString("name")) + "," + DatabaseUtils.sqlEscapeString(sectionDetailObj.getString("alias")) + ","
							+ DatabaseUtils.sqlEscapeString(sectionDetailObj.getString("instruction")) + ","
							+ "'" + sectionDetailObj.getInt("QuesType") + "'," + "'"
							+ sectionDetailObj.getInt("no_of_question") + "'," + "'" + sectionDetailObj.getInt("marks") + "',"
							+ DatabaseUtils.sqlEscapeString(sectionDetailObj.getString("neg_marks")) + "," + "'"
							+ sectionDetailObj.getInt("order_id") + "')";
					
					database.execSQL(subSectionSql);
					
					questionsArray = obj.getJSONArray("Questions");
					
					for (int k = 0; k < questionsArray.length(); k++) {

						//Current user id is stored in customer_id
						JsonStore jsonStore = new JsonStore();
						// parseInt throws if the stored id is missing or not numeric, which sends
						// the whole save to the rollback in the catch.
						int customerId = Integer.parseInt(jsonStore.getString("customer_id"));
						
						//Get the question object
						questionObj = questionsArray.getJSONObject(k).getJSONObject("question");
						
						//Get the main question content
						contentObj = questionsArray.getJSONObject(k).getJSONObject("main");

						//Build SQL and save the question
						final String questionSql = "Replace into mock_questions values('" + questionIndex + "'," + "'" + customerId
								+ "','" + questionObj.getInt("ques_id") + "'," + "'" + contentObj.getInt("subject_id")
								+ "'," + "'" + questionObj.getInt("mock_id") + "'," + "'"
								+ questionObj.getInt("subSection_id") + "'," + "'" + questionObj.getInt("MaxMarks")
								+ "'," + DatabaseUtils.sqlEscapeString(questionObj.getString("negativeMark")) + "," + "'"
								+ questionObj.getInt("order_id") + "'," + "'" + contentObj.getInt("question_type")
								+ "'," + DatabaseUtils.sqlEscapeString(contentObj.getString("question")) + ","
								+ DatabaseUtils.sqlEscapeString(contentObj.getString("option1")) + ","
								+ DatabaseUtils.sqlEscapeString(contentObj.getString("option2")) + ","
								+ DatabaseUtils.sqlEscapeString(contentObj.getString("option3")) + ","
								+ DatabaseUtils.sqlEscapeString(contentObj.getString("option4")) + ","
								+ DatabaseUtils.sqlEscapeString(questionObj.getString("right_ans")) + ","
								+ DatabaseUtils.sqlEscapeString(contentObj.getString("paragraph")) + ","
								+ questionObj.getInt("review") + ")";
						database.execSQL(questionSql);

						// Only type 1 questions carry a matrix_options object. For them
						// getJSONObject throws if it is absent.
						if (contentObj.getInt("question_type") == 1) {
						
							matrixOptionsObj = questionsArray.getJSONObject(k).getJSONObject("main")
									.getJSONObject("matrix_options");
							JSONArray leftArray = matrixOptionsObj.getJSONArray("left");
							for (int m = 0; m < leftArray.length(); m++) {
								obj = leftArray.getJSONObject(m);
								// Rows are tagged with the mockId argument, which is the value the
								// delete at the start of this method matches on.
								final String matrixSql = "Insert INTO matrix_options values(" + mockId + ","
										+ obj.getInt("ques_id") + ","
										+ DatabaseUtils.sqlEscapeString(obj.getString("content")) + ","
										+ obj.getInt("left_column") + "," + obj.getInt("order_id") + ")";
								database.execSQL(matrixSql);

							}

						}
						questionIndex++;
					}
				}
			}

		} catch (final Exception e) {
			deleteMockData(mockId, 0);
			ErrorLogger.logError(e);
		}
	}

	public void execSql(final String sql) {
		database.execSQL(sql);
	}
	
	/**
	 * Keeps one timer per mock and replaces any earlier value. A null timer is stored as the text
	 * "null" because of String.valueOf.
	 */
	public void saveResumeTimer(final int mockId,final String timer) {		
		this.execSql(createTimerTable);
		database.execSQL("Replace into mock_timer(mock_id , timer) values("+mockId+","+DatabaseUtils.sqlEscapeString(String.valueOf(timer))+")");		
	}
}
