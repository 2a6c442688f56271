// Stand-in for the study portal's server, for the start and the tests: the mock test endpoints
// (list, instructions, questions, the zip of the test's pictures, saved answers, review marks and
// time, submission and grading, performance report, evaluation, question view, feedback), answered
// from data/mocktests.json and from what the app sent.
package studyportal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;

import studyportal.PortalServer.Failure;
import studyportal.PortalServer.Request;

/**
 * /unit/json/mocktests/... and /unit/json/zip/mock_test_{id}.zip. A test a student has not
 * submitted keeps the answers, review marks and time left that the app sent (savequestion,
 * markreview, resetquestion, pausetest); a submission is graded and recorded in
 * PortalData.mockResults, one record per test (see grade), which the list, the report, the
 * evaluation and the overall performance page read.
 */
class MockTests
{
	private static final String BASE = "/unit/json/mocktests";
	private static final String ZIP = "/unit/json/zip/";
	private static final Pattern ZIP_NAME = Pattern.compile("mock_test_(\\d+)\\.zip");
	private static final Pattern TIMER = Pattern.compile("\\d{1,2}(:\\d{2}){1,2}");

	private final PortalServer server;
	private final PortalData data;
	/** Unsubmitted tests by customer_id + "/" + mock id. Guarded by data. */
	private final Map<String, Attempt> attempts = new HashMap<String, Attempt>();
	/** A submission's subjects and answers (see grade), by customer_id + "/" + mock id. Guarded by data. */
	private final Map<String, JSONObject> graded = new HashMap<String, JSONObject>();
	/** The question feedback students sent. Guarded by data. */
	private final List<JSONObject> feedback = new ArrayList<JSONObject>();

	/** What a student saved in a test not yet submitted: answers and review marks by ques_id, time left. */
	private static class Attempt
	{
		final Map<Integer, String> answers = new HashMap<Integer, String>();
		final Map<Integer, Integer> review = new HashMap<Integer, Integer>();
		String timer;
	}

	/** One question of a mock, with its subject and section, in the order the test shows them. */
	private static class Question
	{
		final JSONObject subject, section, q;

		Question(JSONObject subject, JSONObject section, JSONObject q)
		{
			this.subject = subject;
			this.section = section;
			this.q = q;
		}

		int id()
		{
			return q.optInt("ques_id");
		}

		int type()
		{
			return section.optInt("QuesType");
		}

		int marks()
		{
			return section.optInt("marks");
		}

		double negative()
		{
			return Double.parseDouble(section.optString("neg_marks", "0"));
		}

		/** The right answer in the app's encoding (matrix: ",12,14" style numbers, see matrixCode). */
		String answer()
		{
			if (type() != 1)
				return q.optString("answer");
			StringBuilder codes = new StringBuilder();
			for (String pair : q.optString("answer").split(","))
			{
				String[] parts = pair.trim().split("-");
				codes.append(',').append(matrixCode(parts[0].charAt(0) - 'A' + 1, Integer.parseInt(parts[1]), q.optJSONArray("right").length()));
			}
			return codes.toString();
		}
	}

	MockTests(PortalServer server)
	{
		this.server = server;
		this.data = server.data();
	}

	void register()
	{
		server.route(BASE + "/full_list", this::fullList);
		server.route(BASE + "/instruction", this::instruction);
		server.route(BASE + "/question_list", this::questionList);
		server.route(BASE + "/savequestion", this::saveQuestion);
		server.route(BASE + "/markreview", this::markReview);
		server.route(BASE + "/resetquestion", this::resetQuestion);
		server.route(BASE + "/pausetest", this::pauseTest);
		server.route(BASE + "/submitMockTest", this::submit);
		server.route(BASE + "/performance", this::performance);
		server.route(BASE + "/mock_evaluation", this::evaluation);
		server.route(BASE + "/questionView", this::questionView);
		server.route(BASE + "/practicefeedback", this::practiceFeedback);
		server.rawRoute(ZIP, this::zip);
	}

	/** GET /full_list/{package_id}/5/{customer_id}: the package's full-length and subject-wise tests. */
	JSONObject fullList(Request r) throws Failure, JSONException
	{
		String owner = student(r, r.segment(2));
		String packageId = r.segment(0);
		holds(owner, packageId);
		JSONArray full = new JSONArray();
		JSONArray subjectWise = new JSONArray();
		synchronized (data)
		{
			for (JSONObject mock : mocks())
			{
				if (!mock.getString("package_id").equals(packageId))
					continue;
				int id = mock.getInt("id");
				JSONObject result = result(owner, id);
				Attempt attempt = attempts.get(owner + "/" + id);
				JSONObject row = new JSONObject();
				row.put("id", id);
				row.put("name", mock.getString("name"));
				row.put("attempted", result == null ? JSONObject.NULL : result.getString("submitted"));
				boolean saved = attempt != null && (!attempt.answers.isEmpty() || attempt.review.containsValue(1));
				row.put("pausemocktest", result == null && saved ? 1 : 0);
				row.put("template_id", mock.getInt("template_id"));
				row.put("enabled", mock.getInt("enabled"));
				("full".equals(mock.getString("kind")) ? full : subjectWise).put(row);
			}
		}
		JSONObject payload = new JSONObject();
		payload.put("mocktest", full);
		payload.put("subectlevel", subjectWise);
		return PortalServer.ok(payload);
	}

	/** GET /instruction/{mock_id}: the test's summary and instructions. */
	JSONObject instruction(Request r) throws Failure, JSONException
	{
		String owner = server.checkToken(r);
		JSONObject mock = openMock(owner, r.segment(0));
		List<Question> questions = questions(mock);
		StringBuilder html = new StringBuilder("<h3>" + mock.getString("name") + "</h3><p>" + questions.size()
				+ " questions, " + format(maxMarks(questions)) + " marks, " + duration(mock) + ".</p><ul>");
		JSONArray subjects = mock.getJSONArray("subjects");
		for (int i = 0; i < subjects.length(); i++)
		{
			JSONObject subject = subjects.getJSONObject(i);
			html.append("<li>").append(subject.getString("alias")).append(": ");
			JSONArray sections = subject.getJSONArray("sections");
			for (int j = 0; j < sections.length(); j++)
				html.append(j > 0 ? ", " : "").append(sections.getJSONObject(j).getString("name"))
						.append(" (").append(sections.getJSONObject(j).getJSONArray("questions").length()).append(")");
			html.append("</li>");
		}
		html.append("</ul>").append(mock.getString("instruction"));
		JSONObject payload = new JSONObject();
		payload.put("template_id", mock.getInt("template_id"));
		payload.put("mock_name", mock.getString("name"));
		payload.put("instruction", html.toString());
		return PortalServer.ok(payload);
	}

	/**
	 * POST mock_id, student_id, store_path: the template and the questions, each with the student's
	 * saved answer (right_ans) and review mark, and the time left (resume_timer) of a paused test.
	 * Pictures are referred to under store_path + "mock_test_{id}/", where the app unpacks the zip.
	 */
	JSONObject questionList(Request r) throws Failure, JSONException
	{
		String owner = student(r, r.param("student_id"));
		JSONObject mock = openMock(owner, r.param("mock_id"));
		int mockId = mock.getInt("id");
		int templateId = mock.getInt("template_id");
		List<Question> questions = questions(mock);
		String pictures = r.param("store_path") + "mock_test_" + mockId + "/";

		JSONObject template = new JSONObject();
		template.put("template_id", templateId);
		template.put("instruction", mock.getString("instruction"));
		template.put("marks", (int) maxMarks(questions));
		template.put("duration", mock.getInt("duration"));
		template.put("minutes", mock.getInt("minutes"));
		template.put("no_of_question", questions.size());

		Attempt attempt;
		synchronized (data)
		{
			attempt = copy(attempts.get(owner + "/" + mockId));
		}
		JSONArray details = new JSONArray();
		JSONArray subjects = mock.getJSONArray("subjects");
		int order = 1;
		for (int i = 0; i < subjects.length(); i++)
		{
			JSONObject s = subjects.getJSONObject(i);
			JSONObject subject = new JSONObject();
			subject.put("id", s.getInt("id"));
			subject.put("mock_id", templateId);
			subject.put("core_id", s.getInt("core_id"));
			subject.put("marks", (int) maxMarks(questionsOf(s)));
			subject.put("order_id", s.getInt("order_id"));
			subject.put("alias", s.getString("alias"));
			subject.put("instruction", s.getString("instruction"));
			subject.put("resume_timer", attempt.timer == null ? JSONObject.NULL : attempt.timer);
			JSONArray sections = new JSONArray();
			JSONArray seedSections = s.getJSONArray("sections");
			for (int j = 0; j < seedSections.length(); j++)
			{
				JSONObject sec = seedSections.getJSONObject(j);
				JSONObject detail = new JSONObject();
				detail.put("id", sec.getInt("id"));
				detail.put("mock_id", templateId);
				detail.put("subject_id", s.getInt("id"));
				detail.put("core_id", s.getInt("core_id"));
				detail.put("show_data", 1);
				detail.put("name", sec.getString("name"));
				detail.put("alias", sec.getString("alias"));
				detail.put("QuesType", sec.getInt("QuesType"));
				detail.put("no_of_question", sec.getJSONArray("questions").length());
				detail.put("marks", sec.getInt("marks"));
				detail.put("neg_marks", sec.getString("neg_marks"));
				detail.put("instruction", sec.getString("instruction"));
				detail.put("order_id", sec.getInt("order_id"));
				JSONArray items = new JSONArray();
				JSONArray seedQuestions = sec.getJSONArray("questions");
				for (int k = 0; k < seedQuestions.length(); k++)
				{
					Question q = new Question(s, sec, seedQuestions.getJSONObject(k));
					JSONObject question = new JSONObject();
					question.put("ques_id", q.id());
					question.put("mock_id", mockId);
					question.put("subSection_id", sec.getInt("id"));
					question.put("MaxMarks", q.marks());
					question.put("negativeMark", sec.getString("neg_marks"));
					question.put("order_id", order++);
					String saved = attempt.answers.get(q.id());
					question.put("right_ans", saved == null ? JSONObject.NULL : saved);
					Integer review = attempt.review.get(q.id());
					question.put("review", review == null ? 0 : review);
					JSONObject main = new JSONObject();
					main.put("subject_id", s.getInt("core_id"));
					main.put("question_type", q.type());
					String image = q.q.optString("image");
					main.put("question", q.q.getString("question")
							+ (image.isEmpty() ? "" : "<br/><img src=\"" + pictures + image + "\" alt=\"figure\"/>"));
					JSONArray options = q.q.optJSONArray("options");
					for (int o = 0; o < 4; o++)
						main.put("option" + (o + 1), options == null ? "" : options.getString(o));
					main.put("paragraph", q.q.optString("paragraph"));
					if (q.type() == 1)
						main.put("matrix_options", new JSONObject().put("left", matrixItems(q)));
					items.put(new JSONObject().put("question", question).put("main", main));
				}
				sections.put(new JSONObject().put("SectionDetail", detail).put("Questions", items));
			}
			details.put(new JSONObject().put("Subject", subject).put("Section", sections));
		}
		JSONObject payload = new JSONObject();
		payload.put("TemplateDetails", template);
		payload.put("MockDetails", details);
		return PortalServer.ok(payload);
	}

	/** POST index_id, mock_id, ques_id, answer_id, student_id, review, package_id: keeps the answer. */
	JSONObject saveQuestion(Request r) throws Failure, JSONException
	{
		Attempt attempt = attempt(r);
		int quesId = Integer.parseInt(r.param("ques_id"));
		synchronized (data)
		{
			putAnswer(attempt, quesId, r.param("answer_id"));
			attempt.review.put(quesId, "1".equals(r.param("review")) ? 1 : 0);
		}
		return message("Your answer has been saved.");
	}

	/** POST ... answer_id, review 1, flagged, timer: keeps the answer (if any), the review mark and the time left. */
	JSONObject markReview(Request r) throws Failure, JSONException
	{
		Attempt attempt = attempt(r);
		int quesId = Integer.parseInt(r.param("ques_id"));
		synchronized (data)
		{
			putAnswer(attempt, quesId, r.param("answer_id"));
			attempt.review.put(quesId, 1);
			if (TIMER.matcher(r.param("timer")).matches())
				attempt.timer = r.param("timer");
		}
		return message("The question has been marked for review.");
	}

	/** POST index_id, mock_id, ques_id, student_id, package_id: clears the answer and the review mark. */
	JSONObject resetQuestion(Request r) throws Failure, JSONException
	{
		Attempt attempt = attempt(r);
		int quesId = Integer.parseInt(r.param("ques_id"));
		synchronized (data)
		{
			attempt.answers.remove(quesId);
			attempt.review.remove(quesId);
		}
		return message("Your answer has been cleared.");
	}

	/**
	 * POST mock_id, student_id, package_id, timer, flagged (the positions marked for review, as
	 * "[2, 7]"): keeps the time left and the review marks of the paused test.
	 */
	JSONObject pauseTest(Request r) throws Failure, JSONException
	{
		String owner = student(r, r.param("student_id"));
		JSONObject mock = openMock(owner, r.param("mock_id"));
		List<Question> questions = questions(mock);
		List<String> flagged = Arrays.asList(r.param("flagged").replaceAll("[\\[\\] ]", "").split(","));
		synchronized (data)
		{
			Attempt attempt = attempt(owner, mock);
			if (TIMER.matcher(r.param("timer")).matches())
				attempt.timer = r.param("timer");
			for (int i = 0; i < questions.size(); i++)
				attempt.review.put(questions.get(i).id(), flagged.contains("" + (i + 1)) ? 1 : 0);
		}
		return message("The test has been paused.");
	}

	/**
	 * POST userResponse ({"index_n":{"index_id","mock_id","ques_id","user_option"}, ...}),
	 * student_id, mock_id, package_id: grades the answers sent and records the result; a test is
	 * graded once.
	 */
	JSONObject submit(Request r) throws Failure, JSONException
	{
		String owner = student(r, r.param("student_id"));
		JSONObject mock = openMock(owner, r.param("mock_id"));
		int mockId = mock.getInt("id");
		Map<Integer, String> given = new HashMap<Integer, String>();
		JSONObject response;
		try
		{
			response = new JSONObject(r.param("userResponse"));
		}
		catch (JSONException e)
		{
			throw new Failure("invalid_request", "The answers could not be read.");
		}
		for (Iterator<String> keys = response.keys(); keys.hasNext();)
		{
			JSONObject answer = response.getJSONObject(keys.next());
			String option = answer.optString("user_option");
			if (answer.optInt("mock_id") == mockId && !option.isEmpty() && !"null".equals(option))
				given.put(answer.optInt("ques_id"), option);
		}
		synchronized (data)
		{
			if (result(owner, mockId) != null)
				return message("This mock test has already been submitted.");
			List<JSONObject> results = data.mockResults.get(owner);
			if (results == null)
				data.mockResults.put(owner, results = new ArrayList<JSONObject>());
			results.add(grade(owner, mock, given));
			attempts.remove(owner + "/" + mockId);
		}
		return message("Mock Test Submitted Successfully.");
	}

	/** POST mock_id, package_id, student_id: the report of the submitted test, as HTML. */
	JSONObject performance(Request r) throws Failure, JSONException
	{
		String owner = student(r, r.param("student_id"));
		JSONObject mock = mock(owner, r.param("mock_id"));
		JSONObject result = submitted(owner, mock.getInt("id"));
		StringBuilder html = new StringBuilder();
		html.append("<h3>").append(result.getString("mock_name")).append("</h3>")
				.append("<p>Submitted on ").append(result.getString("submitted")).append("</p>")
				.append("<table border=\"1\" cellpadding=\"4\">")
				.append("<tr><th>Score</th><td>").append(format(result.getDouble("score"))).append(" / ").append(format(result.getDouble("max_marks"))).append("</td></tr>")
				.append("<tr><th>Right</th><td>").append(result.getInt("right")).append("</td></tr>")
				.append("<tr><th>Wrong</th><td>").append(result.getInt("wrong")).append("</td></tr>")
				.append("<tr><th>Unattempted</th><td>").append(result.getInt("unattempted")).append("</td></tr>")
				.append("</table><h4>By subject</h4><table border=\"1\" cellpadding=\"4\">")
				.append("<tr><th>Subject</th><th>Score</th><th>Right</th><th>Wrong</th><th>Unattempted</th></tr>");
		JSONArray subjects = result.getJSONArray("subjects");
		for (int i = 0; i < subjects.length(); i++)
		{
			JSONObject s = subjects.getJSONObject(i);
			html.append("<tr><td>").append(s.getString("name")).append("</td><td>").append(format(s.getDouble("score")))
					.append(" / ").append(format(s.getDouble("max_marks"))).append("</td><td>").append(s.getInt("right"))
					.append("</td><td>").append(s.getInt("wrong")).append("</td><td>").append(s.getInt("unattempted")).append("</td></tr>");
		}
		html.append("</table>");
		JSONObject payload = new JSONObject();
		payload.put("performance", html.toString());
		return PortalServer.ok(payload);
	}

	/** POST mock_id, package_id, student_id: each question's result ("1" right, "0" wrong, null unattempted). */
	JSONObject evaluation(Request r) throws Failure, JSONException
	{
		String owner = student(r, r.param("student_id"));
		JSONObject mock = mock(owner, r.param("mock_id"));
		JSONObject answers = submitted(owner, mock.getInt("id")).getJSONObject("answers");
		JSONArray details = new JSONArray();
		JSONArray subjects = mock.getJSONArray("subjects");
		for (int i = 0; i < subjects.length(); i++)
		{
			JSONObject s = subjects.getJSONObject(i);
			JSONArray sections = new JSONArray();
			JSONArray seedSections = s.getJSONArray("sections");
			for (int j = 0; j < seedSections.length(); j++)
			{
				JSONObject sec = seedSections.getJSONObject(j);
				JSONArray items = new JSONArray();
				JSONArray seedQuestions = sec.getJSONArray("questions");
				for (int k = 0; k < seedQuestions.length(); k++)
				{
					String quesId = "" + seedQuestions.getJSONObject(k).getInt("ques_id");
					items.put(new JSONObject().put("Question", new JSONObject().put("ques_id", quesId))
							.put("UserOption", new JSONObject().put("attempted", answers.getJSONObject(quesId).get("attempted"))));
				}
				sections.put(new JSONObject().put("SectionDetail", new JSONObject().put("alias", sec.getString("alias"))).put("Questions", items));
			}
			details.put(new JSONObject().put("Subject", new JSONObject().put("core_id", s.getInt("core_id")).put("alias", s.getString("alias")))
					.put("Section", sections));
		}
		JSONObject payload = new JSONObject();
		payload.put("mock_name", mock.getString("name"));
		payload.put("MockDetails", details);
		return PortalServer.ok(payload);
	}

	/**
	 * GET /questionView/{ques_id}/{n}/{package_id}/{student_id}: a question of a submitted test with
	 * the student's answer; the solution when the test's package has the "solution" feature.
	 */
	JSONObject questionView(Request r) throws Failure, JSONException
	{
		String owner = student(r, r.segment(3));
		int quesId = number(r.segment(0));
		for (JSONObject mock : mocks())
			for (Question q : questions(mock))
				if (q.id() == quesId)
				{
					holds(owner, mock.getString("package_id"));
					JSONObject answer = submitted(owner, mock.getInt("id")).getJSONObject("answers").getJSONObject("" + quesId);
					String given = answer.isNull("user_option") ? "" : answer.getString("user_option");
					StringBuilder html = new StringBuilder();
					if (!q.q.optString("paragraph").isEmpty())
						html.append("<p>").append(q.q.getString("paragraph")).append("</p>");
					html.append("<p><b>Question ").append(r.segment(1)).append(".</b> ").append(q.q.getString("question")).append("</p>");
					html.append(choices(q));
					html.append("<p>Your answer: ").append(given.isEmpty() ? "not attempted" : readable(q, given)
							+ ("1".equals(answer.opt("attempted")) ? " (right)" : " (wrong)")).append("</p>");
					boolean solution = Arrays.asList(data.packageById(mock.getString("package_id")).getString("feature").split(",")).contains("solution");
					JSONObject payload = new JSONObject();
					payload.put("Question", html.toString());
					payload.put("answer", solution ? "<p><b>Answer: " + readable(q, q.answer()) + "</b></p><p>" + q.q.getString("solution") + "</p>" : "");
					payload.put("hint_value", q.q.optString("hint"));
					payload.put("show_hint", q.q.optString("hint").isEmpty() ? 0 : 1);
					return PortalServer.ok(payload);
				}
		throw new Failure("not_found", "No such question.");
	}

	/** POST question_id, urlKey, question_status, need_imp, user_data: records the feedback. */
	JSONObject practiceFeedback(Request r) throws Failure, JSONException
	{
		String owner = server.checkToken(r);
		int quesId = number(r.param("question_id"));
		boolean known = false;
		for (JSONObject mock : mocks())
			for (Question q : questions(mock))
				known |= q.id() == quesId;
		if (!known)
			throw new Failure("not_found", "No such question.");
		if (r.param("question_status").isEmpty())
			throw new Failure("Please select an option.", "Please select an option.");
		JSONObject entry = new JSONObject();
		entry.put("customer_id", owner);
		entry.put("question_id", quesId);
		entry.put("question_status", r.param("question_status"));
		entry.put("need_imp", r.param("need_imp"));
		entry.put("user_data", r.param("user_data"));
		entry.put("urlKey", r.param("urlKey"));
		entry.put("received", PortalData.now());
		synchronized (data)
		{
			feedback.add(entry);
		}
		return message("Thank you for your feedback.");
	}

	/** GET /unit/json/zip/mock_test_{id}.zip (no token): the test's pictures under one top folder mock_test_{id}/. */
	void zip(HttpExchange exchange) throws IOException
	{
		String name = exchange.getRequestURI().getPath().substring(ZIP.length());
		Matcher matcher = ZIP_NAME.matcher(name);
		JSONObject mock = null;
		try
		{
			for (JSONObject m : mocks())
				if (matcher.matches() && m.getInt("id") == Integer.parseInt(matcher.group(1)))
					mock = m;
			byte[] body;
			int code = 200;
			if (mock == null)
			{
				code = 404;
				body = PortalServer.failure("not_found", "No such file: " + name).toString().getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			}
			else
			{
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				ZipOutputStream zip = new ZipOutputStream(buffer);
				String folder = "mock_test_" + mock.getInt("id") + "/";
				zip.putNextEntry(new ZipEntry(folder));
				zip.closeEntry();
				for (Question q : questions(mock))
					if (!q.q.optString("image").isEmpty())
					{
						zip.putNextEntry(new ZipEntry(folder + q.q.getString("image")));
						// Each picture is a generated 24 x 16 PNG of a single colour, taken from
						// the hash of its file name, not the question's real figure. The app still
						// receives a valid PNG under the name the question's img tag refers to,
						// but the picture shows nothing of the question.
						zip.write(png(q.q.getString("image").hashCode()));
						zip.closeEntry();
					}
				zip.close();
				body = buffer.toByteArray();
				exchange.getResponseHeaders().set("Content-Type", "application/zip");
			}
			exchange.sendResponseHeaders(code, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		catch (JSONException e)
		{
			throw new IOException(e);
		}
	}

	// ---- grading

	/**
	 * Grades the answers given (by ques_id) and returns the submission's record for
	 * PortalData.mockResults (one per test, by customer_id): mock_name, submitted (date and time),
	 * score, max_marks, right, wrong, unattempted, mock_id, package_id. Keeps in graded the
	 * subjects [{name, score, max_marks, right, wrong, unattempted}] and answers {ques_id:
	 * {user_option, attempted: "1" right, "0" wrong, null unattempted}}. Call holding data.
	 */
	private JSONObject grade(String customerId, JSONObject mock, Map<Integer, String> given) throws JSONException
	{
		Map<String, double[]> subjects = new LinkedHashMap<String, double[]>();
		double[] total = new double[5];
		JSONObject answers = new JSONObject();
		for (Question q : questions(mock))
		{
			String name = q.subject.getString("alias");
			if (!subjects.containsKey(name))
				subjects.put(name, new double[5]);
			// score, max, right, wrong, unattempted
			double[] s = subjects.get(name);
			String option = given.get(q.id());
			boolean right = option != null && canonical(q, option).equals(canonical(q, q.answer()));
			for (double[] sum : Arrays.asList(s, total))
			{
				sum[1] += q.marks();
				if (option == null)
					sum[4]++;
				else if (right)
				{
					sum[0] += q.marks();
					sum[2]++;
				}
				else
				{
					sum[0] -= q.negative();
					sum[3]++;
				}
			}
			JSONObject answer = new JSONObject();
			answer.put("user_option", option == null ? JSONObject.NULL : option);
			answer.put("attempted", option == null ? JSONObject.NULL : right ? "1" : "0");
			answers.put("" + q.id(), answer);
		}
		JSONObject record = new JSONObject();
		record.put("mock_name", mock.getString("name"));
		record.put("submitted", PortalData.now());
		counts(record, total);
		record.put("mock_id", mock.getInt("id"));
		record.put("package_id", mock.getString("package_id"));
		JSONArray bySubject = new JSONArray();
		for (Map.Entry<String, double[]> s : subjects.entrySet())
			bySubject.put(counts(new JSONObject().put("name", s.getKey()), s.getValue()));
		graded.put(customerId + "/" + mock.getInt("id"), new JSONObject().put("subjects", bySubject).put("answers", answers));
		return record;
	}

	private static JSONObject counts(JSONObject into, double[] sum) throws JSONException
	{
		into.put("score", sum[0]);
		into.put("max_marks", sum[1]);
		into.put("right", (int) sum[2]);
		into.put("wrong", (int) sum[3]);
		into.put("unattempted", (int) sum[4]);
		return into;
	}

	/** An answer in a comparable form: the chosen numbers sorted for multiple and matrix answers. */
	private static String canonical(Question q, String answer)
	{
		if (q.type() != 1 && q.type() != 4)
			return answer.trim();
		TreeSet<Integer> chosen = new TreeSet<Integer>();
		for (String part : answer.split(","))
			if (!part.trim().isEmpty())
				chosen.add(Integer.parseInt(part.trim()));
		return chosen.toString();
	}

	/**
	 * The number the app stores for the matrix box of Column A row (1 = A) and Column B item: its
	 * boxes are numbered 12, 13, ... row by row, one per Column B item.
	 */
	private static int matrixCode(int row, int item, int items)
	{
		return 12 + (row - 1) * items + (item - 1);
	}

	/** An answer as the student reads it: options A-D, matrix pairs "A-2", integers as they are. */
	private static String readable(Question q, String answer)
	{
		if (q.type() == 7)
			return answer;
		StringBuilder out = new StringBuilder();
		for (String part : answer.split(","))
		{
			if (part.trim().isEmpty())
				continue;
			int n = Integer.parseInt(part.trim());
			out.append(out.length() > 0 ? ", " : "");
			if (q.type() == 1)
			{
				int items = q.q.optJSONArray("right").length();
				out.append((char) ('A' + (n - 12) / items)).append('-').append((n - 12) % items + 1);
			}
			else
				out.append((char) ('A' + n - 1));
		}
		return out.toString();
	}

	/** The options (A-D) or the two matrix columns, as HTML. */
	private static String choices(Question q) throws JSONException
	{
		StringBuilder html = new StringBuilder();
		JSONArray options = q.q.optJSONArray("options");
		if (q.type() == 1)
		{
			html.append("<table><tr><th>Column A</th><th>Column B</th></tr>");
			JSONArray left = q.q.getJSONArray("left");
			JSONArray right = q.q.getJSONArray("right");
			for (int i = 0; i < Math.max(left.length(), right.length()); i++)
				html.append("<tr><td>").append(i < left.length() ? (char) ('A' + i) + ". " + left.getString(i) : "")
						.append("</td><td>").append(i < right.length() ? (i + 1) + ". " + right.getString(i) : "").append("</td></tr>");
			html.append("</table>");
		}
		else if (options != null)
		{
			html.append("<ol type=\"A\">");
			for (int i = 0; i < options.length(); i++)
				html.append("<li>").append(options.getString(i)).append("</li>");
			html.append("</ol>");
		}
		return html.toString();
	}

	/** Column A items (left_column 1) then Column B items (left_column 0), as the app reads them. */
	private static JSONArray matrixItems(Question q) throws JSONException
	{
		JSONArray items = new JSONArray();
		int order = 1;
		for (String column : new String[] { "left", "right" })
		{
			JSONArray seed = q.q.getJSONArray(column);
			for (int i = 0; i < seed.length(); i++)
				items.put(new JSONObject().put("ques_id", q.id()).put("content", seed.getString(i))
						.put("left_column", "left".equals(column) ? 1 : 0).put("order_id", order++));
		}
		return items;
	}

	// ---- seed data and state

	private List<JSONObject> mocks() throws JSONException
	{
		JSONArray all = data.file("mocktests").getJSONArray("mocks");
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++)
			result.add(all.getJSONObject(i));
		return result;
	}

	private static List<Question> questions(JSONObject mock) throws JSONException
	{
		List<Question> result = new ArrayList<Question>();
		JSONArray subjects = mock.getJSONArray("subjects");
		for (int i = 0; i < subjects.length(); i++)
			result.addAll(questionsOf(subjects.getJSONObject(i)));
		return result;
	}

	private static List<Question> questionsOf(JSONObject subject) throws JSONException
	{
		List<Question> result = new ArrayList<Question>();
		JSONArray sections = subject.getJSONArray("sections");
		for (int j = 0; j < sections.length(); j++)
		{
			JSONArray items = sections.getJSONObject(j).getJSONArray("questions");
			for (int k = 0; k < items.length(); k++)
				result.add(new Question(subject, sections.getJSONObject(j), items.getJSONObject(k)));
		}
		return result;
	}

	private static double maxMarks(List<Question> questions)
	{
		double sum = 0;
		for (Question q : questions)
			sum += q.marks();
		return sum;
	}

	/** The token's customer_id, which must be the student the request names. */
	private String student(Request r, String studentId) throws Failure
	{
		String owner = server.checkToken(r);
		if (!owner.equals(studentId))
			throw new Failure("access_denied", "This belongs to another account.");
		return owner;
	}

	/** Fails unless the student holds the package. */
	private void holds(String customerId, String packageId) throws Failure, JSONException
	{
		JSONObject student = data.student(customerId);
		if (student != null)
			for (JSONObject p : data.packagesOf(student))
				if (p.getString("package_id").equals(packageId))
					return;
		throw new Failure("no_access", "This program is not among your programs.");
	}

	/** The mock test by id, from a package the student holds. */
	private JSONObject mock(String customerId, String id) throws Failure, JSONException
	{
		int mockId = number(id);
		for (JSONObject mock : mocks())
			if (mock.getInt("id") == mockId)
			{
				holds(customerId, mock.getString("package_id"));
				return mock;
			}
		throw new Failure("not_found", "No such mock test.");
	}

	/** The mock test by id, which must be open (enabled). */
	private JSONObject openMock(String customerId, String id) throws Failure, JSONException
	{
		JSONObject mock = mock(customerId, id);
		if (mock.getInt("enabled") != 1)
			throw new Failure("mock_closed", "This mock test is not open yet.");
		return mock;
	}

	/** The unsubmitted test the request (student_id, mock_id, ques_id) saves into. */
	private Attempt attempt(Request r) throws Failure, JSONException
	{
		String owner = student(r, r.param("student_id"));
		JSONObject mock = openMock(owner, r.param("mock_id"));
		int quesId = number(r.param("ques_id"));
		boolean known = false;
		for (Question q : questions(mock))
			known |= q.id() == quesId;
		if (!known)
			throw new Failure("not_found", "No such question in this mock test.");
		return attempt(owner, mock);
	}

	/** The student's unsubmitted test of the mock, started if new. */
	private Attempt attempt(String owner, JSONObject mock) throws Failure, JSONException
	{
		synchronized (data)
		{
			if (result(owner, mock.getInt("id")) != null)
				throw new Failure("already_submitted", "This mock test has already been submitted.");
			String key = owner + "/" + mock.getInt("id");
			if (!attempts.containsKey(key))
				attempts.put(key, new Attempt());
			return attempts.get(key);
		}
	}

	/** Keeps an answer; "" and "null" (nothing chosen) clear it. */
	private static void putAnswer(Attempt attempt, int quesId, String answer)
	{
		if (answer.isEmpty() || "null".equals(answer))
			attempt.answers.remove(quesId);
		else
			attempt.answers.put(quesId, answer);
	}

	private static Attempt copy(Attempt attempt)
	{
		Attempt copy = new Attempt();
		if (attempt != null)
		{
			copy.answers.putAll(attempt.answers);
			copy.review.putAll(attempt.review);
			copy.timer = attempt.timer;
		}
		return copy;
	}

	/** The student's submission record of the test, or null. Call holding data. */
	private JSONObject result(String customerId, int mockId) throws JSONException
	{
		List<JSONObject> results = data.mockResults.get(customerId);
		for (int i = 0; results != null && i < results.size(); i++)
			if (results.get(i).getInt("mock_id") == mockId)
				return results.get(i);
		return null;
	}

	/** A copy of the student's submission record of the test with its subjects and answers. */
	private JSONObject submitted(String customerId, int mockId) throws Failure, JSONException
	{
		synchronized (data)
		{
			JSONObject result = result(customerId, mockId);
			if (result == null)
				throw new Failure("not_submitted", "You have not submitted this mock test yet.");
			JSONObject details = graded.get(customerId + "/" + mockId);
			return new JSONObject(result.toString()).put("subjects", details.get("subjects")).put("answers", details.get("answers"));
		}
	}

	private static int number(String text) throws Failure
	{
		try
		{
			return Integer.parseInt(text.trim());
		}
		catch (NumberFormatException e)
		{
			throw new Failure("invalid_request", "The request is incomplete.");
		}
	}

	private static JSONObject message(String text) throws JSONException
	{
		return PortalServer.ok(new JSONObject().put("message", text));
	}

	private static String duration(JSONObject mock) throws JSONException
	{
		int minutes = mock.getInt("duration") * 60 + mock.getInt("minutes");
		return minutes + " minutes";
	}

	/** 12.0 as "12", 11.5 as "11.5". */
	private static String format(double value)
	{
		return value == Math.rint(value) ? "" + (long) value : "" + value;
	}

	/** A tiny placeholder picture: a 24 x 16 PNG of one colour. */
	private static byte[] png(int seed) throws IOException
	{
		int width = 24, height = 16;
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		DeflaterOutputStream deflate = new DeflaterOutputStream(pixels);
		for (int y = 0; y < height; y++)
		{
			deflate.write(0);
			for (int x = 0; x < width; x++)
				deflate.write(new byte[] { (byte) (seed >> 16), (byte) (seed >> 8), (byte) seed });
		}
		deflate.close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", pixels.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] content) throws IOException
	{
		byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(content);
		writeInt(out, content.length);
		out.write(typeBytes);
		out.write(content);
		writeInt(out, crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, long value)
	{
		out.write((int) (value >> 24) & 0xff);
		out.write((int) (value >> 16) & 0xff);
		out.write((int) (value >> 8) & 0xff);
		out.write((int) value & 0xff);
	}
}
