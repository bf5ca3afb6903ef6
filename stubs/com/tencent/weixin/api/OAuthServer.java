package com.tencent.weixin.api;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for WeChat's OAuth API (https://api.weixin.qq.com), which is not reached from here:
 * a small HTTP server on 127.0.0.1 and a free port, for the app's setting wx.api.url.
 * sns/oauth2/access_token answers with an access_token and an openid made from the code, or with
 * an errcode and errmsg when the code is missing or empty.
 */
public class OAuthServer {
	private final HttpServer server;

	public OAuthServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/sns/oauth2/access_token", this::accessToken);
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * appid and secret are ignored here, and any code gets a token; WeChat rejects unknown ones.
	 */
	private void accessToken(HttpExchange exchange) throws IOException {
		String code = "";
		String query = exchange.getRequestURI().getQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("code=")) {
				code = pair.substring("code=".length());
			}
		}
		String body = code.isEmpty()
				? "{\"errcode\":40029,\"errmsg\":\"invalid code\"}"
				: "{\"access_token\":\"ACCESS_TOKEN_" + code + "\",\"openid\":\"OPENID_" + code + "\"}";
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
