// Stand-in for the platform's token-login web server (not served here): a small HTTP server on
// localhost, its port from the setting tokenLoginServer.port (lnc.properties). It answers
// tokenLogin.nhn from its query as JSON: a Google token that Google's stand-in (GoogleAuthUtil)
// issued and that is not cleared logs in; a mapping (loginType other than 0) not yet agreed to
// (agreeYn not Y) answers with a redirectURL, the same request agreed; anything else fails. It
// asks Google's stand-in in memory, so it runs in the app's process: tests start and stop it.
package server;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TokenLoginServer
{
	private final HttpServer server;

	private TokenLoginServer(HttpServer server)
	{
		this.server = server;
	}

	public static TokenLoginServer start() throws IOException
	{
		int port = Integer.parseInt(LncInfoManager.getSetting("tokenLoginServer.port"));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", TokenLoginServer::handle);
		server.start();
		return new TokenLoginServer(server);
	}

	public void stop() { server.stop(0); }

	private static void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		byte[] body;
		int status = 200;
		try
		{
			body = path.endsWith("/tokenLogin.nhn") ? tokenLogin(exchange, path, query).toString().getBytes(StandardCharsets.UTF_8) : null;
		}
		catch (JSONException e)
		{
			throw new IOException(e);
		}
		if (body == null)
		{
			status = 404;
			body = "not found".getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	private static JSONObject tokenLogin(HttpExchange exchange, String path, String query) throws JSONException
	{
		Map<String, String> q = parse(query);
		String account = "google".equals(q.get("snsCd")) ? GoogleAuthUtil.getTokenAccount(q.get("snsToken")) : null;
		JSONObject answer = new JSONObject();
		if (account == null)
		{
			answer.put("rtnCd", 1).put("rtnMsg", "INVALID_TOKEN");
		}
		else if (!"0".equals(q.get("loginType")) && !"Y".equals(q.get("agreeYn")))
		{
			String agreed = query.replace("agreeYn=" + q.get("agreeYn"), "agreeYn=Y");
			answer.put("rtnCd", 0).put("redirectURL", "http://" + exchange.getRequestHeaders().getFirst("Host") + path + "?" + agreed);
		}
		else
		{
			answer.put("rtnCd", 0).put("rtnMsg", "SUCCESS").put("userId", account).put("loginType", q.get("loginType"));
		}
		return answer;
	}

	private static Map<String, String> parse(String query)
	{
		Map<String, String> map = new HashMap<String, String>();
		if (query != null)
		{
			for (String pair : query.split("&"))
			{
				int eq = pair.indexOf('=');
				if (eq > 0)
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}
}
