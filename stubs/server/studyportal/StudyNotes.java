// Stand-in for the study portal's server, for the start and the tests: the study notes, a
// chapter's topic tree and one note's HTML (data/studynotes.json, chapters of data/subjects.json).
package studyportal;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import studyportal.PortalServer.Failure;
import studyportal.PortalServer.Request;

/** /unit/json/practices/studynotes/{urlKey} and /unit/json/practices/getstudynote/{subtest}/{topic}/{sub}/{package}. */
class StudyNotes
{
	private final PortalServer server;
	private final PortalData data;
	private final Subjects subjects;

	StudyNotes(PortalServer server)
	{
		this.server = server;
		this.data = server.data();
		this.subjects = new Subjects(server);
	}

	void register()
	{
		server.route("/unit/json/practices/studynotes", this::topics);
		server.route("/unit/json/practices/getstudynote", this::studyNote);
	}

	/**
	 * GET /studynotes/{urlKey}, the key Base64 of "package n subtest n subject n chapter" (the
	 * practice flow's key adds "n question type"): data.Topics[] {Id, name, istopic, hasChild,
	 * subtopic:[{Id, name, istopic}]}. A topic with subtopics lists its own note first, as a child
	 * with istopic 1 and the topic's Id.
	 */
	JSONObject topics(Request r) throws Failure, JSONException
	{
		String customerId = server.checkToken(r);
		String[] ids;
		try
		{
			ids = new String(Base64.getMimeDecoder().decode(r.segment(0)), StandardCharsets.UTF_8).trim().split("n");
		}
		catch (IllegalArgumentException e)
		{
			throw new Failure("invalid_request", "The study notes link is not valid.");
		}
		if (ids.length != 4 && ids.length != 5)
			throw new Failure("invalid_request", "The study notes link is not valid.");
		String chapterId = String.valueOf(subjects.chapter(customerId, ids[0], ids[1], ids[2], ids[3]).getInt("Id"));

		JSONArray result = new JSONArray();
		JSONArray seed = topicsOf(chapterId);
		for (int i = 0; i < seed.length(); i++)
		{
			JSONObject t = seed.getJSONObject(i);
			JSONArray subs = t.optJSONArray("subtopics");
			JSONArray subtopic = new JSONArray();
			if (subs != null && subs.length() > 0)
			{
				subtopic.put(new JSONObject().put("Id", t.getInt("Id")).put("name", t.getString("name")).put("istopic", 1));
				for (int j = 0; j < subs.length(); j++)
					subtopic.put(new JSONObject().put("Id", subs.getJSONObject(j).getInt("Id"))
							.put("name", subs.getJSONObject(j).getString("name")).put("istopic", 0));
			}
			result.put(new JSONObject().put("Id", t.getInt("Id")).put("name", t.getString("name")).put("istopic", 1)
					.put("hasChild", subtopic.length() > 0 ? 1 : 0).put("subtopic", subtopic));
		}
		return PortalServer.ok(new JSONObject().put("Topics", result));
	}

	/**
	 * GET /getstudynote/{subtest}/{topic}/{sub or 0}/{package}: data.studynote, the HTML of the
	 * topic's note (sub 0 or the topic's own Id) or of its subtopic's, in an open chapter of a
	 * package the student holds.
	 */
	JSONObject studyNote(Request r) throws Failure, JSONException
	{
		String customerId = server.checkToken(r);
		String subtestId = r.segment(0), topicId = r.segment(1), subId = r.segment(2), packageId = r.segment(3);
		if (!subjects.ownedPackage(customerId, packageId).getString("subtest").equals(subtestId))
			throw new Failure("invalid_request", "The program and its test do not match.");
		JSONArray subjectList = subjects.subjectsOf(packageId);
		for (int i = 0; i < subjectList.length(); i++)
		{
			JSONArray chapters = subjectList.getJSONObject(i).getJSONArray("chapters");
			for (int j = 0; j < chapters.length(); j++)
			{
				if (chapters.getJSONObject(j).getInt("enabled") != 1)
					continue;
				JSONArray topics = topicsOf(String.valueOf(chapters.getJSONObject(j).getInt("Id")));
				for (int k = 0; k < topics.length(); k++)
				{
					JSONObject note = topics.getJSONObject(k);
					if (!String.valueOf(note.getInt("Id")).equals(topicId))
						continue;
					if (!subId.equals("0") && !subId.equals(topicId))
						note = subtopic(note, subId);
					return PortalServer.ok(new JSONObject().put("studynote",
							"<h3>" + note.getString("name") + "</h3>" + note.getString("note")));
				}
			}
		}
		throw new Failure("invalid_request", "No such study note in this program.");
	}

	private JSONArray topicsOf(String chapterId) throws JSONException
	{
		JSONArray topics = data.file("studynotes").getJSONObject("chapters").optJSONArray(chapterId);
		return topics == null ? new JSONArray() : topics;
	}

	private static JSONObject subtopic(JSONObject topic, String subId) throws Failure, JSONException
	{
		JSONArray subs = topic.optJSONArray("subtopics");
		for (int i = 0; subs != null && i < subs.length(); i++)
			if (String.valueOf(subs.getJSONObject(i).getInt("Id")).equals(subId))
				return subs.getJSONObject(i);
		throw new Failure("invalid_request", "No such study note in this program.");
	}
}
