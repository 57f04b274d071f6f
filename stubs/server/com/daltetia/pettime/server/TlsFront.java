/* Part of the test-only backend stand-in: its HTTPS side. The app calls its backend at https://<host>/newPetTime/;
 * the JDK reaches such an address through the https.proxyHost/https.proxyPort setting with a CONNECT request, which
 * this class answers by tunnelling the bytes to an HTTPS server on 127.0.0.1 that holds a certificate for the
 * backend's hosts. The key pair is made once per JVM with the JDK's keytool; clientContext() trusts that certificate
 * alone, as a device would once its CA is installed. */
package com.daltetia.pettime.server;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class TlsFront {

	/** The hosts that the app names for its backend. */
	static final String[] HOSTS = { "api.example", "api.petapp.example", "api.petservice.example",
			"api.server.example", "api.service.example", "app.backend.example", "app.example",
			"app.feeder-service.example", "app.feeder.example", "app.pet-service.example", "app.petapp.example",
			"app.pethost.example", "app.pets.example", "app.petserver.example", "app.petservice.example",
			"app.petshop.example", "app.pettime-server.example", "app.pettime.example", "app.server.example",
			"app.service.example", "app.vendor.example", "backend.example", "server.example" };
	private static final String KEYSTORE_PROPERTY = "pettime.backend.keystore";
	private static final char[] PASS = "stand-in".toCharArray();

	private final HttpsServer https;
	private final ServerSocket tunnel;
	private final Set<Socket> open = Collections.synchronizedSet(new HashSet<Socket>());

	/** Starts the HTTPS server with the handler and the CONNECT tunnel in front of it. */
	TlsFront(HttpHandler handler) throws Exception {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(serverContext()));
		https.createContext("/", handler);
		https.start();
		tunnel = new ServerSocket(0, 50, loopback);
		Thread accept = new Thread(this::accept, "backend-tunnel");
		accept.setDaemon(true);
		accept.start();
	}

	/** The port to set as https.proxyPort. */
	int proxyPort() {
		return tunnel.getLocalPort();
	}

	void stop() {
		try {
			tunnel.close();
		} catch (IOException e) {
			// already closed
		}
		Socket[] sockets;
		synchronized (open) {
			sockets = open.toArray(new Socket[0]);
		}
		for (Socket s : sockets) {
			close(s);
		}
		https.stop(0);
	}

	private void accept() {
		while (!tunnel.isClosed()) {
			try {
				Socket client = tunnel.accept();
				open.add(client);
				Thread t = new Thread(() -> connect(client), "backend-tunnel-connection");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	/** Reads the proxy request; a CONNECT is joined to the HTTPS server, anything else refused. */
	private void connect(Socket client) {
		try {
			InputStream in = client.getInputStream();
			String head = readHead(in);
			OutputStream out = client.getOutputStream();
			if (!head.startsWith("CONNECT ")) {
				out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				close(client);
				return;
			}
			Socket server = new Socket(InetAddress.getByName("127.0.0.1"), https.getAddress().getPort());
			open.add(server);
			out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			out.flush();
			Thread back = new Thread(() -> pump(server, client), "backend-tunnel-pump");
			back.setDaemon(true);
			back.start();
			pump(client, server);
		} catch (IOException e) {
			close(client);
		}
	}

	private static String readHead(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1) {
			head.write(b);
			byte[] h = head.toByteArray();
			int n = h.length;
			if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
				break;
			}
		}
		return head.toString("US-ASCII");
	}

	private void pump(Socket from, Socket to) {
		byte[] buf = new byte[8192];
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				out.flush();
			}
		} catch (IOException e) {
			// one side closed
		}
		close(from);
		close(to);
	}

	private void close(Socket s) {
		open.remove(s);
		try {
			s.close();
		} catch (IOException e) {
			// already closed
		}
	}

	// ---- the certificate ----

	private static synchronized KeyStore keyStore() throws Exception {
		String path = System.getProperty(KEYSTORE_PROPERTY);
		if (path == null) {
			File f = File.createTempFile("backend", ".p12");
			f.delete();
			f.deleteOnExit();
			StringBuilder san = new StringBuilder("SAN=");
			for (String h : HOSTS) {
				san.append(san.length() > 4 ? "," : "").append("dns:").append(h);
			}
			Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator
					+ "keytool", "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048",
					"-validity", "3650", "-dname", "CN=backend stand-in", "-ext", san.toString(), "-storetype",
					"PKCS12", "-keystore", f.getPath(), "-storepass", new String(PASS), "-keypass", new String(PASS))
					.redirectErrorStream(true).start();
			p.getInputStream().readAllBytes();
			if (p.waitFor() != 0) {
				throw new IOException("keytool failed");
			}
			path = f.getPath();
			System.setProperty(KEYSTORE_PROPERTY, path);
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(path)) {
			ks.load(in, PASS);
		}
		return ks;
	}

	private static SSLContext serverContext() throws Exception {
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(keyStore(), PASS);
		SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	/** A client context that trusts the stand-in's certificate. */
	static SSLContext clientContext() throws Exception {
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		trust.setCertificateEntry("backend", keyStore().getCertificate("backend"));
		TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
		tmf.init(trust);
		SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
		ctx.init(null, tmf.getTrustManagers(), null);
		return ctx;
	}
}
