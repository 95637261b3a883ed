package com.mt.server;

import com.mt.platform.Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's account server, run in-process on a free loopback port. It answers
 * POST JSON with {"status":"success"|"failed","message":...,"data":{...}}:
 * "register" checks the body and keeps the users in memory; "login/google" logs in a non-empty
 * auth code (the same code gives the same userId).
 */
public class AccountServer {

	private final HttpServer server;
	private final Map<String, JSONObject> usersByEmail = new HashMap<String, JSONObject>();
	private final Map<String, Integer> googleUsers = new HashMap<String, Integer>();
	private int nextUserId = 1;
	/** How many requests have reached the server. */
	public volatile int requests;

	public AccountServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/register", new Handler() {
			@Override
			JSONObject answer(JSONObject body) throws Exception {
				String email = body.optString("email");
				if (!Util.get_MD5(body.optString("timestamp")).equals(body.optString("hash"))) {
					return failed("Invalid request");
				} else if (body.optString("name").isEmpty() || email.isEmpty() || body.optString("password").isEmpty()) {
					return failed("Name, email and password are required");
				} else if (!body.optString("password").equals(body.optString("confirmPassword"))) {
					return failed("Password does not match");
				} else if (usersByEmail.containsKey(email)) {
					return failed("Email is already registered");
				}
				JSONObject user = new JSONObject().put("userId", nextUserId++).put("name", body.optString("name"))
						.put("email", email).put("no_telepon", body.optString("no_telepon"));
				usersByEmail.put(email, user);
				return success("Register success", user);
			}
		});
		server.createContext("/login/google", new Handler() {
			@Override
			JSONObject answer(JSONObject body) throws Exception {
				String authCode = body.optString("authCode");
				if (authCode.isEmpty()) {
					return failed("Google login failed");
				}
				if (!googleUsers.containsKey(authCode)) {
					googleUsers.put(authCode, nextUserId++);
				}
				return success("Login success", new JSONObject().put("userId", googleUsers.get(authCode)));
			}
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private static JSONObject failed(String message) throws Exception {
		return new JSONObject().put("status", "failed").put("message", message);
	}

	private static JSONObject success(String message, JSONObject data) throws Exception {
		return new JSONObject().put("status", "success").put("message", message).put("data", data);
	}

	private abstract class Handler implements HttpHandler {
		abstract JSONObject answer(JSONObject body) throws Exception;

		@Override
		public void handle(HttpExchange exchange) throws IOException {
			requests++;
			byte[] reply;
			try {
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0; ) {
					body.write(buffer, 0, n);
				}
				synchronized (AccountServer.this) {
					reply = answer(new JSONObject(body.toString("UTF-8"))).toString().getBytes("UTF-8");
				}
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, reply.length);
			} catch (Exception e) {
				reply = e.toString().getBytes("UTF-8");
				exchange.sendResponseHeaders(400, reply.length);
			}
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		}
	}
}
