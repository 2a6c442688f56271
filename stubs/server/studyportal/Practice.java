// Stand-in for the study portal's server, for the start and the tests: the practice test endpoints
// (instructions, the Go check, questions, grading with the question lists, solutions, bookmarks,
// feedback), computed from data/questions.json, data/subjects.json and what each student answered.
package studyportal;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import studyportal.PortalServer.Failure;
import studyportal.PortalServer.Request;

/**
 * /unit/json/practices/... The question lists (ids as in subjects.json): 0 new questions, 1 and 2
 * revision lists (a question waits there before it can be attempted again), 3 correct list,
 * 4 bookmark list, 5 the answered questions with the saved answers. A question moves as the app's
 * answer screen tells: from 0 or 2 to 3 when right, from 1 to 2 when right, from 0 to 1 when wrong;
 * otherwise it stays where it is. Bookmarks are kept beside the list.
 */
class Practice
{
	private static final String BASE = "/unit/json/practices";
	private static final int BOOKMARKS = 4;
	private static final int REVIEW = 5;

	/** One student's progress on one question. */
	static class Progress
	{
		int list;
		long due;
		boolean bookmarked;
		String savedAnswer;
		/** The list the question was last served from, which its answer is graded in. */
		int servedFrom = -1;
	}

	/** The chapter and question type a practice key names (Base64 of package n subtest n subject n chapter n type). */
	static class Key
	{
		String customerId;
		String packageId;
		String subjectId;
		String chapterId;
		String type;
		JSONObject pack;
	}

	private final PortalServer server;
	private final PortalData data;
	private final Subjects subjects;
	/** customer_id → question id → progress. */
	private final Map<String, Map<Integer, Progress>> progress = new HashMap<String, Map<Integer, Progress>>();
	/** The feedback students sent, in order. */
	final List<JSONObject> feedback = new ArrayList<JSONObject>();

	Practice(PortalServer server)
	{
		this.server = server;
		this.data = server.data();
		this.subjects = new Subjects(server);
	}

	void register()
	{
		server.route(BASE + "/instructions", this::instructions);
		server.route(BASE + "/checkquestion", this::checkQuestion);
		server.route(BASE + "/question", this::question);
		server.route(BASE + "/submitQuestion", this::submitQuestion);
		server.route(BASE + "/solution", this::solution);
		server.route(BASE + "/bookmark_question", this::bookmark);
		server.route(BASE + "/practicefeedback", this::feedback);
	}

	/** GET /instructions/{package_id}: data.package_detail, data.instruction (HTML). */
	JSONObject instructions(Request r) throws Failure, JSONException
	{
		String customerId = server.checkToken(r);
		JSONObject pack = subjects.ownedPackage(customerId, r.segment(0));
		JSONObject detail = new JSONObject();
		for (String name : new String[] { "package_id", "name", "subtest_name", "subject_name", "feature", "validity" })
			detail.put(name, pack.getString(name));

		int count = 0;
		TreeSet<Integer> chapters = new TreeSet<Integer>();
		for (JSONObject q : questions())
			if (q.getString("package").equals(pack.getString("package_id")))
			{
				count++;
				chapters.add(q.getInt("chapter"));
			}
		StringBuilder html = new StringBuilder("<h3>Practice Test - " + pack.getString("name") + "</h3><ul>");
		JSONArray lines = data.file("questions").getJSONArray("instructions");
		for (int i = 0; i < lines.length(); i++)
			html.append("<li>").append(lines.getString(i)).append("</li>");
		html.append("</ul><p>This program has ").append(count).append(" practice questions in ")
				.append(chapters.size()).append(" chapters.</p>");
		if (!Arrays.asList(pack.getString("feature").split(",")).contains("solution"))
			html.append("<p>Solutions are not part of this program.</p>");

		JSONObject payload = new JSONObject();
		payload.put("package_detail", detail);
		payload.put("instruction", html.toString());
		return PortalServer.ok(payload);
	}

	/**
	 * GET /checkquestion/{key}/{list} (the Go check): data.list_ques (questions in the list),
	 * data.current_question (the first one that can be attempted now, or 0), data.time_left (until
	 * the first waiting one can be attempted, when none can be now).
	 */
	JSONObject checkQuestion(Request r) throws Failure, JSONException
	{
		Key key = key(r, r.segment(0));
		int list = list(r.segment(1));
		synchronized (this)
		{
			List<JSONObject> inList = inList(key, list);
			List<JSONObject> due = due(key, list, inList);
			JSONObject payload = new JSONObject();
			payload.put("list_ques", inList.size());
			payload.put("current_question", due.isEmpty() ? 0 : due.get(0).getInt("id"));
			String timeLeft = "";
			if (due.isEmpty() && !inList.isEmpty())
			{
				long first = Long.MAX_VALUE;
				for (JSONObject q : inList)
					first = Math.min(first, state(key.customerId, q).due);
				timeLeft = duration(first - System.currentTimeMillis());
			}
			payload.put("time_left", timeLeft);
			return PortalServer.ok(payload);
		}
	}

	/**
	 * POST /question/{key}/{list}/{para_id}, skipped = comma list of question ids: the next question
	 * of the list that can be attempted now, not among the skipped ones (the paragraph's next
	 * question first for comprehension). When only skipped ones are left, clear_skip 1 starts them
	 * over. current_question 0 when none is left.
	 */
	JSONObject question(Request r) throws Failure, JSONException
	{
		Key key = key(r, r.segment(0));
		int list = list(r.segment(1));
		String paraId = r.segments.size() > 2 ? r.segments.get(2) : "";
		List<String> skipped = Arrays.asList(r.param("skipped").split(","));
		synchronized (this)
		{
			List<JSONObject> inList = inList(key, list);
			List<JSONObject> due = due(key, list, inList);
			List<JSONObject> open = new ArrayList<JSONObject>();
			for (JSONObject q : due)
				if (!skipped.contains(String.valueOf(q.getInt("id"))))
					open.add(q);
			int clearSkip = 0;
			if (open.isEmpty() && !due.isEmpty())
			{
				clearSkip = 1;
				open.addAll(due);
			}
			JSONObject payload = new JSONObject();
			payload.put("clear_skip", clearSkip);
			payload.put("total", inList.size());
			payload.put("remaining", due.size());
			if (open.isEmpty())
			{
				payload.put("question", "");
				payload.put("current_question", 0);
				payload.put("answer", "");
				return PortalServer.ok(payload);
			}
			// Questions of the paragraph being read come first; otherwise the seed order holds.
			JSONObject q = open.get(0);
			for (JSONObject candidate : open)
				if (!paraId.isEmpty() && candidate.optString("para_id").equals(paraId))
				{
					q = candidate;
					break;
				}
			Progress p = state(key.customerId, q);
			p.servedFrom = list;
			String html = q.getString("question");
			if (q.has("para_id"))
			{
				html = data.file("questions").getJSONObject("paragraphs").getString(q.getString("para_id")) + html;
				payload.put("para_id", q.getString("para_id"));
			}
			if (q.has("left_col"))
			{
				payload.put("left_col", q.getInt("left_col"));
				payload.put("right_col", q.getInt("right_col"));
			}
			payload.put("question", html);
			payload.put("current_question", q.getInt("id"));
			// The review list shows the student's saved answer; the others send the right one, which
			// the app grades against.
			payload.put("answer", list == REVIEW ? p.savedAnswer : q.getString("answer"));
			return PortalServer.ok(payload);
		}
	}

	/**
	 * GET /submitQuestion/{key}/{question_id}/{userOption}/{right}/{right_answer}: grades the answer
	 * against the seed (whatever the app judged), moves the question between the lists and records
	 * the result for the performance page. data.right_status, show_hint, hint, right_answer (HTML).
	 */
	JSONObject submitQuestion(Request r) throws Failure, JSONException
	{
		Key key = key(r, r.segment(0));
		JSONObject q = question(key, r.segment(1));
		String userOption = r.segment(2);
		synchronized (this)
		{
			Progress p = state(key.customerId, q);
			int from = p.servedFrom >= 0 ? p.servedFrom : p.list;
			if (from == REVIEW)
				throw new Failure("invalid_request", "Answered questions are shown for review only.");
			boolean right = normalized(userOption).equals(normalized(q.getString("answer")));
			int to = p.list;
			if (from == 0)
				to = right ? 3 : 1;
			else if (from == 1 || from == 2)
				to = right ? from + 1 : from;
			if (from != BOOKMARKS)
			{
				p.list = to;
				JSONObject waits = data.file("questions").getJSONObject("waits");
				p.due = System.currentTimeMillis() + 60000L * waits.optLong(String.valueOf(to), 0);
			}
			p.savedAnswer = userOption;
			p.servedFrom = -1;

			JSONObject result = new JSONObject();
			result.put("package_id", key.packageId);
			result.put("subject_id", key.subjectId);
			result.put("chapter_id", key.chapterId);
			result.put("question_type", key.type);
			result.put("question_id", q.getInt("id"));
			result.put("answer", userOption);
			result.put("right_status", right ? 1 : 0);
			result.put("list", from);
			result.put("moved_to", from == BOOKMARKS ? from : to);
			result.put("date", PortalData.now());
			synchronized (data)
			{
				List<JSONObject> results = data.practiceResults.get(key.customerId);
				if (results == null)
					data.practiceResults.put(key.customerId, results = new ArrayList<JSONObject>());
				results.add(result);
			}

			JSONObject payload = new JSONObject();
			payload.put("right_status", right ? 1 : 0);
			String hint = q.optString("hint");
			payload.put("show_hint", hint.isEmpty() ? 0 : 1);
			payload.put("hint", hint);
			payload.put("right_answer", "<p><b>Correct answer:</b> " + display(q, q.getString("answer"))
					+ "</p><p><b>Your answer:</b> " + display(q, userOption) + "</p>");
			return PortalServer.ok(payload);
		}
	}

	/** POST /solution/ (qid, pid = the key): data.answer, the solution HTML, for packages with solutions. */
	JSONObject solution(Request r) throws Failure, JSONException
	{
		Key key = key(r, decoded(r.param("pid")));
		if (!Arrays.asList(key.pack.getString("feature").split(",")).contains("solution"))
			throw new Failure("not_allowed", "Solutions are not part of this program.");
		JSONObject q = question(key, r.param("qid"));
		return PortalServer.ok(new JSONObject().put("answer", q.getString("solution")));
	}

	/** GET /bookmark_question/{key}/{question_id}/{1|0}: adds to or removes from the bookmark list; data.bookmark_status. */
	JSONObject bookmark(Request r) throws Failure, JSONException
	{
		Key key = key(r, r.segment(0));
		JSONObject q = question(key, r.segment(1));
		boolean add = r.segment(2).equals("1");
		synchronized (this)
		{
			state(key.customerId, q).bookmarked = add;
		}
		return PortalServer.ok(new JSONObject().put("bookmark_status",
				add ? "Question has been added to Bookmark List." : "Question has been removed from Bookmark List."));
	}

	/**
	 * POST /practicefeedback (question_id, urlKey, question_status, and need_imp, user_data for
	 * "Needs Improvement"): records it. The part and, for Question/Answer/Hint, the text are required.
	 */
	JSONObject feedback(Request r) throws Failure, JSONException
	{
		Key key = key(r, decoded(r.param("urlKey")));
		JSONObject q = question(key, r.param("question_id"));
		String status = r.param("question_status");
		String part = r.param("need_imp");
		if (status.isEmpty())
			throw new Failure("invalid_request", "Please select an option.");
		if (status.equalsIgnoreCase("Needs Improvement") && part.isEmpty())
			throw new Failure("invalid_request", "Please select an option.");
		if (Arrays.asList("question", "answer", "hint").contains(part.toLowerCase()) && r.param("user_data").trim().isEmpty())
			throw new Failure("invalid_request", "Please provide your valuable input.");
		JSONObject entry = new JSONObject();
		entry.put("customer_id", key.customerId);
		entry.put("question_id", q.getInt("id"));
		entry.put("question_status", status);
		entry.put("need_imp", part);
		entry.put("user_data", r.param("user_data"));
		entry.put("date", PortalData.now());
		synchronized (this)
		{
			feedback.add(entry);
			entry.put("feedback_id", feedback.size());
		}
		return PortalServer.ok(new JSONObject().put("feedback_id", entry.getInt("feedback_id")));
	}

	// ---- helpers

	/** The key's chapter and type, checked against the student's packages (token, package, subtest, chapter unlocked). */
	private Key key(Request r, String encoded) throws Failure, JSONException
	{
		String customerId = server.checkToken(r);
		String[] parts;
		try
		{
			parts = new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8).split("n");
		}
		catch (IllegalArgumentException e)
		{
			throw new Failure("invalid_request", "The practice key is not valid.");
		}
		if (parts.length != 5)
			throw new Failure("invalid_request", "The practice key is not valid.");
		Key key = new Key();
		key.customerId = customerId;
		key.packageId = parts[0];
		key.subjectId = parts[2];
		key.chapterId = parts[3];
		key.type = parts[4];
		subjects.chapter(customerId, parts[0], parts[1], parts[2], parts[3]);
		key.pack = subjects.ownedPackage(customerId, parts[0]);
		return key;
	}

	/** A key the app sent as a form value: URL-encoded once more than the path segments. */
	private static String decoded(String value)
	{
		try
		{
			return value.contains("%") ? URLDecoder.decode(value, "UTF-8") : value;
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static int list(String segment) throws Failure
	{
		try
		{
			int list = Integer.parseInt(segment);
			if (list >= 0 && list <= REVIEW)
				return list;
		}
		catch (NumberFormatException e)
		{
		}
		throw new Failure("invalid_request", "No such question list.");
	}

	private List<JSONObject> questions() throws JSONException
	{
		JSONArray all = data.file("questions").getJSONArray("questions");
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++)
			result.add(all.getJSONObject(i));
		return result;
	}

	/** The seed questions of the key's chapter and type. */
	private List<JSONObject> questions(Key key) throws JSONException
	{
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject q : questions())
			if (q.getString("package").equals(key.packageId) && String.valueOf(q.getInt("subject")).equals(key.subjectId)
					&& String.valueOf(q.getInt("chapter")).equals(key.chapterId) && String.valueOf(q.getInt("type")).equals(key.type))
				result.add(q);
		return result;
	}

	private JSONObject question(Key key, String id) throws Failure, JSONException
	{
		for (JSONObject q : questions(key))
			if (String.valueOf(q.getInt("id")).equals(id))
				return q;
		throw new Failure("invalid_request", "No such question in this chapter.");
	}

	private Progress state(String customerId, JSONObject q) throws JSONException
	{
		Map<Integer, Progress> own = progress.get(customerId);
		if (own == null)
			progress.put(customerId, own = new HashMap<Integer, Progress>());
		Progress p = own.get(q.getInt("id"));
		if (p == null)
			own.put(q.getInt("id"), p = new Progress());
		return p;
	}

	private List<JSONObject> inList(Key key, int list) throws JSONException
	{
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject q : questions(key))
		{
			Progress p = state(key.customerId, q);
			if (list == BOOKMARKS ? p.bookmarked : list == REVIEW ? p.savedAnswer != null : p.list == list)
				result.add(q);
		}
		return result;
	}

	/** Those of the list that can be attempted now (the revision lists make a question wait). */
	private List<JSONObject> due(Key key, int list, List<JSONObject> inList) throws JSONException
	{
		List<JSONObject> result = new ArrayList<JSONObject>();
		long now = System.currentTimeMillis();
		for (JSONObject q : inList)
			if (list == BOOKMARKS || list == REVIEW || state(key.customerId, q).due <= now)
				result.add(q);
		return result;
	}

	/** An answer in a comparable form: its parts sorted ("3,1" and "1,3" are the same choice). */
	private static String normalized(String answer)
	{
		return new TreeSet<String>(Arrays.asList(answer.replace(" ", "").split(","))).toString();
	}

	/** An answer as the student reads it: letters for options, A-2 for matrix cells, the number for integers. */
	private static String display(JSONObject q, String answer) throws JSONException
	{
		int type = q.getInt("type");
		StringBuilder out = new StringBuilder();
		for (String part : answer.split(","))
		{
			if (out.length() > 0)
				out.append(", ");
			try
			{
				int n = Integer.parseInt(part.trim());
				if (type == 1)
				{
					int cell = n - 12;
					out.append((char) ('A' + cell / q.getInt("right_col"))).append('-').append(cell % q.getInt("right_col") + 1);
				}
				else if (type == 7)
					out.append(n);
				else
					out.append((char) ('A' + n - 1));
			}
			catch (NumberFormatException e)
			{
				out.append(part);
			}
		}
		return out.toString();
	}

	/** e.g. "23 hours 59 minutes", "2 days 23 hours". */
	static String duration(long millis)
	{
		long minutes = Math.max(1, millis / 60000);
		long days = minutes / 1440;
		long hours = minutes % 1440 / 60;
		minutes = minutes % 60;
		if (days > 0)
			return days + (days == 1 ? " day " : " days ") + hours + (hours == 1 ? " hour" : " hours");
		if (hours > 0)
			return hours + (hours == 1 ? " hour " : " hours ") + minutes + (minutes == 1 ? " minute" : " minutes");
		return minutes + (minutes == 1 ? " minute" : " minutes");
	}
}
