// Stand-in for the study portal's server, for the start and the tests: the data it answers from.
package studyportal;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The seed data (every *.json file in the data folder, by base name: "students", "packages", ...)
 * plus what the app sent at run time: registered students, issued tokens, trial starts. One lock
 * (this) guards it all.
 */
public class PortalData
{
	private final Map<String, JSONObject> files;
	private final List<JSONObject> students = new ArrayList<JSONObject>();
	private final Map<String, String> tokens = new HashMap<String, String>();
	private final Map<String, String> trialStarts = new LinkedHashMap<String, String>();
	private final SecureRandom random = new SecureRandom();
	/** What each student did, by customer_id: graded practice answers and submitted mock tests. */
	public final Map<String, List<JSONObject>> practiceResults = new HashMap<String, List<JSONObject>>();
	public final Map<String, List<JSONObject>> mockResults = new HashMap<String, List<JSONObject>>();

	PortalData(Map<String, JSONObject> files) throws JSONException
	{
		this.files = files;
		JSONArray seed = file("students").getJSONArray("students");
		for (int i = 0; i < seed.length(); i++)
			students.add(seed.getJSONObject(i));
	}

	public static PortalData load(File dir) throws IOException
	{
		File[] list = dir.listFiles();
		if (list == null)
			throw new IOException("No seed data folder: " + dir.getAbsolutePath());
		Map<String, JSONObject> files = new HashMap<String, JSONObject>();
		try
		{
			for (File f : list)
				if (f.getName().endsWith(".json"))
					files.put(f.getName().substring(0, f.getName().length() - 5),
							new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
			return new PortalData(files);
		}
		catch (JSONException e)
		{
			throw new IOException("Bad seed data in " + dir.getAbsolutePath() + ": " + e.getMessage(), e);
		}
	}

	/** A seed file by base name, e.g. file("packages") for data/packages.json. */
	public synchronized JSONObject file(String name)
	{
		JSONObject content = files.get(name);
		if (content == null)
			throw new IllegalArgumentException("No seed file " + name + ".json");
		return content;
	}

	public static String today()
	{
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	public static String now()
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---- students

	public synchronized JSONObject student(String customerId)
	{
		for (JSONObject s : students)
			if (s.optString("customer_id").equals(customerId))
				return s;
		return null;
	}

	public synchronized JSONObject studentByUsername(String username)
	{
		for (JSONObject s : students)
			if (s.optString("username").equalsIgnoreCase(username))
				return s;
		return null;
	}

	public synchronized JSONObject studentByEmail(String email)
	{
		for (JSONObject s : students)
			if (s.optString("email").equalsIgnoreCase(email))
				return s;
		return null;
	}

	/**
	 * Adds a student from the given fields (firstname, lastname, username, email, mobile, password,
	 * ...), with a new customer_id and the defaults and packages of students.json "new_student".
	 */
	public synchronized JSONObject addStudent(Map<String, String> fields) throws JSONException
	{
		JSONObject defaults = file("students").getJSONObject("new_student");
		JSONObject s = new JSONObject(defaults.toString());
		int last = 0;
		for (JSONObject other : students)
			last = Math.max(last, Integer.parseInt(other.getString("customer_id")));
		s.put("customer_id", "" + (last + 1));
		for (Map.Entry<String, String> field : fields.entrySet())
			s.put(field.getKey(), field.getValue());
		s.put("created_at", now());
		if (!s.has("orders"))
			s.put("orders", new JSONArray());
		students.add(s);
		return s;
	}

	// ---- packages and orders

	public synchronized JSONObject packageById(String id) throws JSONException
	{
		JSONArray all = file("packages").getJSONArray("packages");
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).getString("package_id").equals(id))
				return all.getJSONObject(i);
		return null;
	}

	/** The student's packages, in the order they are listed for the student. */
	public synchronized List<JSONObject> packagesOf(JSONObject student) throws JSONException
	{
		List<JSONObject> result = new ArrayList<JSONObject>();
		JSONArray ids = student.optJSONArray("packages");
		for (int i = 0; ids != null && i < ids.length(); i++)
		{
			JSONObject p = packageById(ids.getString(i));
			if (p != null)
				result.add(p);
		}
		return result;
	}

	public synchronized JSONArray ordersOf(JSONObject student)
	{
		JSONArray orders = student.optJSONArray("orders");
		return orders == null ? new JSONArray() : orders;
	}

	// ---- tokens

	/** Issues a new token to the student; the student's earlier token stops being valid. */
	public synchronized String issueToken(String customerId)
	{
		tokens.values().remove(customerId);
		String token = randomHex(16);
		tokens.put(token, customerId);
		return token;
	}

	/** The customer_id a token was issued to, or null for any other token. */
	public synchronized String customerForToken(String token)
	{
		return token == null ? null : tokens.get(token);
	}

	// ---- free trials

	/** Records the first start of a trial and returns its date (an earlier start is kept). */
	public synchronized String startTrial(String customerId, String packageId)
	{
		String key = customerId + "/" + packageId;
		if (!trialStarts.containsKey(key))
			trialStarts.put(key, today());
		return trialStarts.get(key);
	}

	/** The date the student started the trial of that package, or null. */
	public synchronized String trialStart(String customerId, String packageId)
	{
		return trialStarts.get(customerId + "/" + packageId);
	}

	private String randomHex(int bytes)
	{
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b)
			sb.append(String.format("%02x", x & 0xff));
		return sb.toString();
	}
}
