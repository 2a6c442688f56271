// Stand-in for the study portal's server, for the start and the tests: the subject list that the
// study-notes and the practice chapter screens fill their spinners from (data/subjects.json).
package studyportal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import studyportal.PortalServer.Failure;
import studyportal.PortalServer.Request;

/** /unit/json/practices/subjectlist/{package_id}, and the package/subject/chapter look-ups the other practice endpoints share. */
class Subjects
{
	private final PortalServer server;
	private final PortalData data;

	Subjects(PortalServer server)
	{
		this.server = server;
		this.data = server.data();
	}

	void register()
	{
		server.route("/unit/json/practices/subjectlist", this::subjectList);
	}

	/**
	 * GET /subjectlist/{package_id}: data.subjects[] {id, name, chapters:[{Id, name, enabled}]},
	 * data.question_type[] and data.question_list[] {id, name}; each list (and each subject's
	 * chapters) starts with a placeholder of id 0, which the spinners treat as "not selected".
	 */
	JSONObject subjectList(Request r) throws Failure, JSONException
	{
		String customerId = server.checkToken(r);
		String packageId = r.segment(0);
		ownedPackage(customerId, packageId);
		JSONObject seed = data.file("subjects");
		JSONObject placeholders = seed.getJSONObject("placeholders");

		JSONArray subjects = new JSONArray();
		subjects.put(new JSONObject().put("id", 0).put("name", placeholders.getString("subject"))
				.put("chapters", new JSONArray().put(chapterPlaceholder(placeholders))));
		JSONArray own = subjectsOf(packageId);
		for (int i = 0; i < own.length(); i++)
		{
			JSONObject s = own.getJSONObject(i);
			JSONArray chapters = new JSONArray().put(chapterPlaceholder(placeholders));
			JSONArray seedChapters = s.getJSONArray("chapters");
			for (int j = 0; j < seedChapters.length(); j++)
			{
				JSONObject c = seedChapters.getJSONObject(j);
				chapters.put(new JSONObject().put("Id", c.getInt("Id")).put("name", c.getString("name")).put("enabled", c.getInt("enabled")));
			}
			subjects.put(new JSONObject().put("id", s.getInt("id")).put("name", s.getString("name")).put("chapters", chapters));
		}

		JSONObject payload = new JSONObject();
		payload.put("subjects", subjects);
		payload.put("question_type", withPlaceholder(placeholders.getString("question_type"), seed.getJSONArray("question_types")));
		payload.put("question_list", withPlaceholder(placeholders.getString("question_list"), seed.getJSONArray("question_lists")));
		return PortalServer.ok(payload);
	}

	/** The package, if the student holds it; else status 0. */
	JSONObject ownedPackage(String customerId, String packageId) throws Failure, JSONException
	{
		JSONObject student = data.student(customerId);
		JSONObject pack = data.packageById(packageId);
		JSONArray held = student == null ? null : student.optJSONArray("packages");
		for (int i = 0; pack != null && held != null && i < held.length(); i++)
			if (held.getString(i).equals(packageId))
				return pack;
		throw new Failure("access_denied", "This program is not in your account.");
	}

	/** The seed subjects of a package (none for a package without subjects). */
	JSONArray subjectsOf(String packageId) throws JSONException
	{
		JSONArray subjects = data.file("subjects").getJSONObject("packages").optJSONArray(packageId);
		return subjects == null ? new JSONArray() : subjects;
	}

	/**
	 * The seed chapter that the ids name, checked against the student's packages: the package held,
	 * the subtest the package's, the chapter in that subject and not locked; else status 0.
	 */
	JSONObject chapter(String customerId, String packageId, String subtestId, String subjectId, String chapterId) throws Failure, JSONException
	{
		JSONObject pack = ownedPackage(customerId, packageId);
		if (!pack.getString("subtest").equals(subtestId))
			throw new Failure("invalid_request", "The program and its test do not match.");
		JSONArray subjects = subjectsOf(packageId);
		for (int i = 0; i < subjects.length(); i++)
		{
			JSONObject s = subjects.getJSONObject(i);
			if (!String.valueOf(s.getInt("id")).equals(subjectId))
				continue;
			JSONArray chapters = s.getJSONArray("chapters");
			for (int j = 0; j < chapters.length(); j++)
			{
				JSONObject c = chapters.getJSONObject(j);
				if (!String.valueOf(c.getInt("Id")).equals(chapterId))
					continue;
				if (c.getInt("enabled") != 1)
					throw new Failure("chapter_locked", "This chapter is locked.");
				return c;
			}
		}
		throw new Failure("invalid_request", "No such subject or chapter in this program.");
	}

	private static JSONObject chapterPlaceholder(JSONObject placeholders) throws JSONException
	{
		return new JSONObject().put("Id", 0).put("name", placeholders.getString("chapter")).put("enabled", 1);
	}

	private static JSONArray withPlaceholder(String placeholder, JSONArray seed) throws JSONException
	{
		JSONArray list = new JSONArray().put(new JSONObject().put("id", 0).put("name", placeholder));
		for (int i = 0; i < seed.length(); i++)
			list.put(new JSONObject().put("id", seed.getJSONObject(i).getInt("id")).put("name", seed.getJSONObject(i).getString("name")));
		return list;
	}
}
