// Stand-in for the study portal's server, for the start and the tests: the glossary that terms in
// solutions and notes open (data/glossary.json).
package studyportal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import studyportal.PortalServer.Failure;
import studyportal.PortalServer.Request;

/** /unit/json/glossary/definition/{package_id}/{termId}/{sectionId} and /detail/{package_id}/{termId}/0. */
class Glossary
{
	private static final String BASE = "/unit/json/glossary";
	/** What a student reads for a term outside the programs they hold (the app's own words for it). */
	private static final String NOT_ALLOWED = "You are not allowed to access this content.";

	private final PortalServer server;
	private final PortalData data;

	Glossary(PortalServer server)
	{
		this.server = server;
		this.data = server.data();
	}

	void register()
	{
		server.route(BASE + "/definition", this::definition);
		server.route(BASE + "/detail", this::detail);
	}

	/** data.definition: the term's definition for the section (else its general one), with "Read more" when it has a detail. */
	JSONObject definition(Request r) throws Failure, JSONException
	{
		JSONObject term = term(r);
		if (term == null)
			return PortalServer.ok(new JSONObject().put("definition", NOT_ALLOWED));
		JSONObject definitions = term.getJSONObject("definitions");
		String html = definitions.optString(r.segment(2), definitions.getString("0"));
		if (!term.getString("detail").isEmpty())
			html += "<p id=\"read_more\"><a href=\"javascript:void(0)\" onclick=\"COPL.glossaryDetail('"
					+ term.getInt("id") + "')\">Read more</a></p>";
		return PortalServer.ok(new JSONObject().put("definition", html));
	}

	/** data.detail: the term's longer explanation. */
	JSONObject detail(Request r) throws Failure, JSONException
	{
		JSONObject term = term(r);
		return PortalServer.ok(new JSONObject().put("detail", term == null ? NOT_ALLOWED : term.getString("detail")));
	}

	/** The term the path names, if the student holds the package and the term belongs to it; else null. */
	private JSONObject term(Request r) throws Failure, JSONException
	{
		String customerId = server.checkToken(r);
		String packageId = r.segment(0);
		JSONObject student = data.student(customerId);
		JSONArray held = student.optJSONArray("packages");
		boolean holds = false;
		for (int i = 0; held != null && i < held.length(); i++)
			holds |= held.getString(i).equals(packageId);
		JSONArray terms = data.file("glossary").getJSONArray("terms");
		for (int i = 0; i < terms.length(); i++)
		{
			JSONObject term = terms.getJSONObject(i);
			if (!String.valueOf(term.getInt("id")).equals(r.segment(1)))
				continue;
			JSONArray packages = term.getJSONArray("packages");
			for (int j = 0; holds && j < packages.length(); j++)
				if (packages.getString(j).equals(packageId))
					return term;
			return null;
		}
		throw new Failure("invalid_request", "No such glossary term.");
	}
}
