// Stand-in for the study portal's server, for the start and the tests: the app's real server
// cannot be reached here. It runs in-process on a free loopback port and computes every answer
// from the seed data in stubs/server/data/ and from what the app sent.
package studyportal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * The server core: the HTTP listener, the routing table (path prefix to handler), request
 * parsing, the answer envelope and the token check. The endpoints live in one class per area
 * (Students, ...), each registering its own routes in start().
 */
public class PortalServer
{
	/** One endpoint: answers the envelope for a parsed request. */
	public interface Handler
	{
		JSONObject handle(Request request) throws Failure, JSONException;
	}

	/** An answer with status 0: {"status":0,"data":{"error":...,"errorMsg":...}}. */
	public static class Failure extends Exception
	{
		private static final long serialVersionUID = 1L;
		public final String error;
		public final String errorMsg;

		public Failure(String error, String errorMsg)
		{
			super(error);
			this.error = error;
			this.errorMsg = errorMsg;
		}
	}

	/** A parsed request: method, path, the path segments after the route prefix, query and form params. */
	public static class Request
	{
		public final String method;
		public final String path;
		public final List<String> segments;
		public final Map<String, String> params;

		Request(String method, String path, List<String> segments, Map<String, String> params)
		{
			this.method = method;
			this.path = path;
			this.segments = segments;
			this.params = params;
		}

		/** The parameter's value, or "" when it was not sent. */
		public String param(String name)
		{
			String value = params.get(name);
			return value == null ? "" : value;
		}

		/** The path segment at index (after the route prefix); a missing one answers status 0. */
		public String segment(int index) throws Failure
		{
			if (index >= segments.size())
				throw new Failure("invalid_request", "The request is incomplete.");
			return segments.get(index);
		}
	}

	private final Map<String, Handler> routes = new LinkedHashMap<String, Handler>();
	private final PortalData data;
	private HttpServer server;
	private ExecutorService executor;

	PortalServer(PortalData data)
	{
		this.data = data;
	}

	/** Loads the seed data, binds 127.0.0.1 on a free port and starts answering. */
	public static PortalServer start() throws IOException
	{
		PortalServer portal = new PortalServer(PortalData.load(new File("stubs/server/data")));
		new Students(portal).register();
		new MockTests(portal).register();
		new Practice(portal).register();
		new Glossary(portal).register();
		new Performance(portal).register();
		new Subjects(portal).register();
		new StudyNotes(portal).register();
		portal.listen();
		return portal;
	}

	private void listen() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", this::serve);
		for (Map.Entry<String, HttpHandler> raw : rawRoutes.entrySet())
			server.createContext(raw.getKey(), raw.getValue());
		executor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "study-portal");
			thread.setDaemon(true);
			return thread;
		});
		server.setExecutor(executor);
		server.start();
	}

	public void stop()
	{
		server.stop(0);
		executor.shutdownNow();
	}

	/** e.g. http://127.0.0.1:41234 */
	public String url()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Points the app's request helpers at this server. */
	public void pointApp()
	{
		com.dalroria.util.ErrorAwareRequest.baseUrl = url() + "/unit";
		com.dalroria.util.TaskRequest.baseUrl = url() + "/unit";
		com.dalroria.util.ErrorAwareRequest.studentUrl = url() + "/preparation/Student";
	}

	public PortalData data()
	{
		return data;
	}

	/** Answers every path equal to prefix or below it (prefix + "/..."); the longest prefix wins. */
	public synchronized void route(String prefix, Handler handler)
	{
		routes.put(prefix, handler);
	}

	/** The customer_id the request's token was issued to; any other token answers invalid_token. */
	public String checkToken(Request request) throws Failure
	{
		String customerId = data.customerForToken(request.param("token"));
		if (customerId == null)
			throw new Failure("invalid_token", "Your session has expired. Please login again.");
		return customerId;
	}

	public static JSONObject ok(JSONObject payload) throws JSONException
	{
		JSONObject answer = new JSONObject();
		answer.put("status", 1);
		answer.put("data", payload);
		return answer;
	}

	public static JSONObject failure(String error, String errorMsg) throws JSONException
	{
		JSONObject payload = new JSONObject();
		payload.put("error", error);
		payload.put("errorMsg", errorMsg);
		JSONObject answer = new JSONObject();
		answer.put("status", 0);
		answer.put("data", payload);
		return answer;
	}

	private void serve(HttpExchange exchange) throws IOException
	{
		int code = 200;
		String body;
		try
		{
			String path = exchange.getRequestURI().getRawPath();
			String prefix = null;
			Handler handler = null;
			synchronized (this)
			{
				for (Map.Entry<String, Handler> entry : routes.entrySet())
				{
					String candidate = entry.getKey();
					boolean matches = path.equals(candidate) || path.startsWith(candidate + "/");
					if (matches && (prefix == null || candidate.length() > prefix.length()))
					{
						prefix = candidate;
						handler = entry.getValue();
					}
				}
			}
			if (handler == null)
			{
				code = 404;
				body = failure("not_found", "No such page: " + path).toString();
			}
			else
			{
				Map<String, String> params = new LinkedHashMap<String, String>();
				parseForm(exchange.getRequestURI().getRawQuery(), "UTF-8", params);
				if ("POST".equalsIgnoreCase(exchange.getRequestMethod()))
					parseForm(readBody(exchange.getRequestBody()), charsetOf(exchange.getRequestHeaders().getFirst("Content-Type")), params);
				List<String> segments = new ArrayList<String>();
				for (String part : path.substring(prefix.length()).split("/"))
					if (!part.isEmpty())
						segments.add(URLDecoder.decode(part, "UTF-8"));
				Request request = new Request(exchange.getRequestMethod(), path, Collections.unmodifiableList(segments), params);
				try
				{
					body = handler.handle(request).toString();
				}
				catch (Failure f)
				{
					body = failure(f.error, f.errorMsg).toString();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			code = 500;
			body = "{\"status\":0,\"data\":{\"error\":\"server_error\",\"errorMsg\":\"The server could not answer.\"}}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", (body.startsWith("<") ? "text/html" : "application/json") + "; charset=UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String readBody(InputStream in) throws IOException
	{
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) > 0)
			buffer.write(chunk, 0, n);
		in.close();
		// Percent-encoded form text is plain ASCII; the charset applies when decoding the escapes.
		return new String(buffer.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	/** The charset named in a Content-Type header; without one, ISO-8859-1, which httpclient's UrlEncodedFormEntity uses by default. */
	private static String charsetOf(String contentType)
	{
		if (contentType != null)
			for (String part : contentType.split(";"))
			{
				String trimmed = part.trim();
				if (trimmed.toLowerCase().startsWith("charset="))
					return trimmed.substring("charset=".length()).replace("\"", "");
			}
		return "ISO-8859-1";
	}

	private static void parseForm(String text, String charset, Map<String, String> into) throws UnsupportedEncodingException
	{
		if (text == null || text.isEmpty())
			return;
		for (String pair : text.split("&"))
		{
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(name, charset), URLDecoder.decode(value, charset));
		}
	}

	/** An HTML page answered in place of the JSON envelope, for the pages the app's WebViews load. */
	public static JSONObject page(final String html)
	{
		return new JSONObject()
		{
			@Override
			public String toString()
			{
				return html;
			}
		};
	}

	/** Paths answered with a handler's own bytes (e.g. a zip file) instead of the JSON envelope. */
	private final Map<String, HttpHandler> rawRoutes = new LinkedHashMap<String, HttpHandler>();

	/** Answers every path below prefix (which ends with "/") with the handler; call before listen(). */
	public synchronized void rawRoute(String prefix, HttpHandler handler)
	{
		rawRoutes.put(prefix, handler);
	}
}
