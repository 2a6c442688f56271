// Stand-in for the study portal's server, for the start and the tests: the student endpoints
// (sign-in, registration, Facebook sign-in, forgotten password, free trial, orders).
package studyportal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import studyportal.PortalServer.Failure;
import studyportal.PortalServer.Request;

/** /unit/json/students/... */
class Students
{
	private static final String BASE = "/unit/json/students";

	/** The customer fields the app reads, all answered as strings. */
	private static final String[] CUSTOMER_FIELDS = {
		"customer_id", "firstname", "lastname", "email", "username", "mobile", "store_id", "dob",
		"parent_group", "updatemessage", "updatestatus", "updatetype", "notification",
		"notify_title", "notify_body"
	};

	/** The package fields the app reads; type, demo and display are ints, the rest strings. */
	private static final String[] PACKAGE_STRINGS = {
		"package_id", "subtest_name", "subtest", "subject_name", "feature", "name", "validity"
	};

	private final PortalServer server;
	private final PortalData data;

	Students(PortalServer server)
	{
		this.server = server;
		this.data = server.data();
	}

	void register()
	{
		server.route(BASE + "/login", this::login);
		server.route(BASE + "/userRegistration", this::userRegistration);
		server.route(BASE + "/forgotPassword", this::forgotPassword);
		server.route(BASE + "/fblogin", this::fblogin);
		server.route(BASE + "/setfreetrial", this::setFreeTrial);
		server.route(BASE + "/orders", this::orders);
	}

	/** POST username, password, store_id, demo_id. */
	JSONObject login(Request r) throws Failure, JSONException
	{
		JSONObject student = data.studentByUsername(r.param("username"));
		if (student == null || !student.has("password") || !student.getString("password").equals(r.param("password")))
			throw new Failure("Invalid username or password.", "Invalid username or password.");
		return signedIn(student);
	}

	/** POST firstname, lastname, username, mobile, password, email, store_id. */
	JSONObject userRegistration(Request r) throws Failure, JSONException
	{
		for (String name : new String[] { "firstname", "lastname", "username", "mobile", "password", "email" })
			if (r.param(name).trim().isEmpty())
				throw new Failure("Please fill in " + name + ".", "Please fill in " + name + ".");
		synchronized (data)
		{
			if (data.studentByUsername(r.param("username")) != null)
				throw new Failure("The username " + r.param("username") + " is already taken.", "The username is already taken.");
			if (data.studentByEmail(r.param("email")) != null)
				throw new Failure("An account with the email " + r.param("email") + " already exists.", "The email is already registered.");
			Map<String, String> fields = new LinkedHashMap<String, String>();
			for (String name : new String[] { "firstname", "lastname", "username", "mobile", "password", "email" })
				fields.put(name, r.param(name).trim());
			if (!r.param("store_id").isEmpty())
				fields.put("store_id", r.param("store_id"));
			return signedIn(data.addStudent(fields));
		}
	}

	/** POST email: answers a known address with a message, an unknown one with an error; the password stays as it is. */
	JSONObject forgotPassword(Request r) throws JSONException
	{
		JSONObject student = data.studentByEmail(r.param("email").trim());
		if (student == null)
			return PortalServer.ok(new JSONObject().put("error", "No account is registered with " + r.param("email") + "."));
		JSONObject payload = new JSONObject();
		payload.put("message", "Instructions to reset the password of " + student.getString("username")
				+ " have been sent to " + student.getString("email") + ".");
		return PortalServer.ok(payload);
	}

	/** POST firstname, lastname, username, gender, email: signs in by email, creating the student if new. */
	JSONObject fblogin(Request r) throws Failure, JSONException
	{
		String email = r.param("email").trim();
		if (email.isEmpty())
			throw new Failure("Your Facebook account did not share an email address.", "No email address.");
		synchronized (data)
		{
			JSONObject student = data.studentByEmail(email);
			if (student == null)
			{
				String username = r.param("username").trim();
				if (username.isEmpty() || data.studentByUsername(username) != null)
					username = email;
				Map<String, String> fields = new LinkedHashMap<String, String>();
				fields.put("firstname", r.param("firstname"));
				fields.put("lastname", r.param("lastname"));
				fields.put("username", username);
				fields.put("gender", r.param("gender"));
				fields.put("email", email);
				student = data.addStudent(fields);
			}
			return signedIn(student);
		}
	}

	/** GET /setfreetrial/{subtest_id}/{customer_id}; the id may be the package's id or its subtest id. */
	JSONObject setFreeTrial(Request r) throws Failure, JSONException
	{
		server.checkToken(r);
		String id = r.segment(0);
		JSONObject student = data.student(r.segment(1));
		if (student == null)
			throw new Failure("unknown_customer", "No such student.");
		JSONObject trial = null;
		for (JSONObject p : data.packagesOf(student))
			if (p.getInt("demo") == 1 && (p.getString("package_id").equals(id) || p.getString("subtest").equals(id)))
				trial = p;
		if (trial == null)
			throw new Failure("no_trial", "This program has no free trial for you.");
		String started = data.startTrial(student.getString("customer_id"), trial.getString("package_id"));
		JSONObject payload = new JSONObject();
		payload.put("message", "Your free trial of " + trial.getString("name") + " started on " + started + ".");
		payload.put("started", started);
		return PortalServer.ok(payload);
	}

	/** GET /orders/{customer_id}: the student's own orders only. */
	JSONObject orders(Request r) throws Failure, JSONException
	{
		String owner = server.checkToken(r);
		JSONObject student = data.student(r.segment(0));
		if (student == null || !owner.equals(student.getString("customer_id")))
			throw new Failure("access_denied", "These orders belong to another account.");
		JSONArray orders = new JSONArray();
		JSONArray seed = data.ordersOf(student);
		for (int i = 0; i < seed.length(); i++)
		{
			JSONObject o = seed.getJSONObject(i);
			JSONObject order = new JSONObject();
			order.put("id", o.getInt("id"));
			order.put("status", o.getString("status"));
			order.put("date", o.getString("date"));
			order.put("amount", o.getString("amount"));
			orders.put(order);
		}
		JSONObject payload = new JSONObject();
		payload.put("orders", orders);
		return PortalServer.ok(payload);
	}

	/** The answer to every sign-in: a new token, the customer, the student's packages and the purchased flag. */
	private JSONObject signedIn(JSONObject student) throws JSONException
	{
		JSONObject customer = new JSONObject();
		for (String field : CUSTOMER_FIELDS)
			customer.put(field, student.optString(field, ""));
		customer.put("rp_token", data.issueToken(student.getString("customer_id")));
		customer.put("rp_token_created_at", PortalData.now());

		JSONArray order = new JSONArray();
		boolean purchased = false;
		List<JSONObject> packages = data.packagesOf(student);
		for (JSONObject p : packages)
		{
			JSONObject pack = new JSONObject();
			pack.put("type", p.getInt("type"));
			pack.put("demo", p.getInt("demo"));
			pack.put("display", p.getInt("display"));
			for (String field : PACKAGE_STRINGS)
				pack.put(field, p.getString(field));
			order.put(new JSONObject().put("package", pack));
			// Bought: a package that is neither a free trial nor a free version.
			if (p.getInt("demo") == 0 && p.getInt("type") != 19)
				purchased = true;
		}

		JSONObject payload = new JSONObject();
		payload.put("customer", customer);
		payload.put("order", order);
		payload.put("purchased", purchased ? "1" : "0");
		return PortalServer.ok(payload);
	}
}
