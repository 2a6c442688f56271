// Stand-in for the study portal's server, for the start and the tests: the overall performance page
// that the app's WebView loads, computed from the student's recorded practice answers and mock tests.
package studyportal;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import studyportal.PortalServer.Request;

/** /preparation/Student/performance/index.php?s=Base64(customer_id + "_" + email)&h=1 (h=1: without the site's header). */
class Performance
{
	private final PortalServer server;
	private final PortalData data;

	Performance(PortalServer server)
	{
		this.server = server;
		this.data = server.data();
	}

	void register()
	{
		server.route("/preparation/Student/performance/index.php", this::page);
	}

	JSONObject page(Request r) throws JSONException
	{
		StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Performance</title>"
				+ "<style>body{font-family:sans-serif;color:#333}table{border-collapse:collapse;width:100%}"
				+ "th,td{border:1px solid #ccc;padding:4px;text-align:left}th{background:#eee}</style></head><body>");
		if (!r.param("h").equals("1"))
			html.append("<div><b>Study Portal</b> | Student area</div>");
		JSONObject student = student(r.param("s"));
		if (student == null)
			return PortalServer.page(html.append("<p>No student matches this link.</p></body></html>").toString());
		String customerId = student.getString("customer_id");
		html.append("<h2>Overall Performance of ").append(escape(student.getString("firstname") + " " + student.getString("lastname"))).append("</h2>");

		List<JSONObject> practice;
		List<JSONObject> mocks;
		synchronized (data)
		{
			practice = copy(data.practiceResults.get(customerId));
			mocks = copy(data.mockResults.get(customerId));
		}

		html.append("<h3>Practice Tests</h3>");
		if (practice.isEmpty())
			html.append("<p>No practice questions attempted yet.</p>");
		else
		{
			int right = 0;
			Map<String, int[]> byChapter = new LinkedHashMap<String, int[]>();
			for (JSONObject result : practice)
			{
				int ok = result.getInt("right_status") == 1 ? 1 : 0;
				right += ok;
				String chapter = chapterName(result.getString("package_id"), result.getString("subject_id"), result.getString("chapter_id"));
				int[] counts = byChapter.get(chapter);
				if (counts == null)
					byChapter.put(chapter, counts = new int[2]);
				counts[0]++;
				counts[1] += ok;
			}
			html.append("<p>Questions attempted: ").append(practice.size()).append(", right: ").append(right)
					.append(", accuracy: ").append(Math.round(100.0 * right / practice.size())).append("%</p>");
			html.append("<table><tr><th>Subject - Chapter</th><th>Attempted</th><th>Right</th><th>Accuracy</th></tr>");
			for (Map.Entry<String, int[]> row : byChapter.entrySet())
				html.append("<tr><td>").append(escape(row.getKey())).append("</td><td>").append(row.getValue()[0]).append("</td><td>")
						.append(row.getValue()[1]).append("</td><td>").append(Math.round(100.0 * row.getValue()[1] / row.getValue()[0]))
						.append("%</td></tr>");
			html.append("</table>");
		}

		html.append("<h3>Mock Tests</h3>");
		if (mocks.isEmpty())
			html.append("<p>No mock tests submitted yet.</p>");
		else
		{
			// The records MockTests keeps for each submitted test.
			html.append("<table><tr><th>Mock Test</th><th>Submitted</th><th>Score</th><th>Right</th><th>Wrong</th><th>Unattempted</th></tr>");
			for (JSONObject result : mocks)
				html.append("<tr><td>").append(escape(result.optString("mock_name"))).append("</td><td>").append(result.optString("submitted"))
						.append("</td><td>").append(number(result.optDouble("score"))).append(" / ").append(number(result.optDouble("max_marks")))
						.append("</td><td>").append(result.optInt("right")).append("</td><td>").append(result.optInt("wrong"))
						.append("</td><td>").append(result.optInt("unattempted")).append("</td></tr>");
			html.append("</table>");
		}
		return PortalServer.page(html.append("</body></html>").toString());
	}

	/** The student that s names (Base64 of customer_id_email), or null. */
	private JSONObject student(String s) throws JSONException
	{
		String text;
		try
		{
			text = new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
		int cut = text.indexOf('_');
		if (cut < 0)
			return null;
		JSONObject student = data.student(text.substring(0, cut));
		return student != null && student.getString("email").equalsIgnoreCase(text.substring(cut + 1)) ? student : null;
	}

	private String chapterName(String packageId, String subjectId, String chapterId) throws JSONException
	{
		JSONArray subjects = data.file("subjects").getJSONObject("packages").optJSONArray(packageId);
		for (int i = 0; subjects != null && i < subjects.length(); i++)
		{
			JSONObject subject = subjects.getJSONObject(i);
			JSONArray chapters = subject.getJSONArray("chapters");
			for (int j = 0; String.valueOf(subject.getInt("id")).equals(subjectId) && j < chapters.length(); j++)
				if (String.valueOf(chapters.getJSONObject(j).getInt("Id")).equals(chapterId))
					return subject.getString("name").replace("&amp;", "&") + " - " + chapters.getJSONObject(j).getString("name");
		}
		return "Chapter " + chapterId;
	}

	private static List<JSONObject> copy(List<JSONObject> list)
	{
		return list == null ? new ArrayList<JSONObject>() : new ArrayList<JSONObject>(list);
	}

	/** 12.0 as "12", 10.5 as "10.5". */
	private static String number(double value)
	{
		return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
	}

	private static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
