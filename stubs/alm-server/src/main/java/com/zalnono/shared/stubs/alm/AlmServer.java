/*
 * Stand-in for an HP ALM server: the part of the ALM REST API that the ALM client (QCHelper) uses, kept in memory.
 */
package com.zalnono.shared.stubs.alm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for an HP ALM server, serving under <code>/qcbin/</code> (and <code>/</code>) on localhost. Users, domains, projects, the
 * root entities and the field customization come from <code>alm-data.xml</code>; everything a client creates
 * (entities, locks, check-outs, attachments) is kept in memory per project. Each entity type has its own id
 * sequence. Error replies are HTML pages whose <code>title</code> holds the message.
 */
public class AlmServer implements HttpHandler {

	/** The base path of the server. */
	public static final String BASE = "/qcbin/";
	/** The type of the parent of each entity type. */
	private static final Map<String, String> PARENT_TYPE = Map.of("requirement", "requirement", "test-folder",
			"test-folder", "test", "test-folder", "design-step", "test");

	private final HttpServer http;
	private final Element data;
	private final Map<String, Session> sessions = new HashMap<>();
	private final Map<String, Project> projects = new HashMap<>();

	/** A login: its user and the XSRF token handed out with the site session. */
	private static class Session {
		String user;
		String xsrf = "";
	}

	/** An attachment: its fields and its content. */
	private static class Attachment {
		final Map<String, String> fields = new LinkedHashMap<>();
		byte[] content;
	}

	/** The in-memory state of one project. */
	private static class Project {
		final Map<String, TreeMap<Integer, Map<String, String>>> entities = new HashMap<>();
		final Map<String, Integer> nextId = new HashMap<>();
		/** "type/id" → user holding the lock. */
		final Map<String, String> locks = new HashMap<>();
		/** "type/id" → attachments of that entity. */
		final Map<String, List<Attachment>> attachments = new HashMap<>();
		int nextAttachmentId = 1;
	}

	/** An error reply: its status and message. */
	private static class AlmError extends Exception {
		private static final long serialVersionUID = 1L;
		final int status;

		AlmError(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	/**
	 * Creates the server on localhost; {@link #start()} starts it.
	 * 
	 * @param port the port, 0 for a free one
	 * @throws Exception if the port cannot be bound or the data file cannot be read
	 */
	public AlmServer(int port) throws Exception {
		try (InputStream in = AlmServer.class.getResourceAsStream("/alm-data.xml")) {
			data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		}
		for (Element domain : children(data, "domain")) {
			for (Element project : children(domain, "project")) {
				Project p = new Project();
				for (Element type : children(data, "entity")) {
					p.entities.put(type.getAttribute("type"), new TreeMap<>());
					p.nextId.put(type.getAttribute("type"), 1);
				}
				for (Element root : children(data, "root")) {
					Map<String, String> fields = new LinkedHashMap<>();
					for (int i = 0; i < root.getAttributes().getLength(); i++) {
						fields.put(root.getAttributes().item(i).getNodeName(), root.getAttributes().item(i).getNodeValue());
					}
					String type = fields.remove("type");
					int id = Integer.parseInt(fields.get("id"));
					p.entities.get(type).put(id, fields);
					p.nextId.put(type, Math.max(p.nextId.get(type), id + 1));
				}
				projects.put(domain.getAttribute("name") + "/" + project.getAttribute("name"), p);
			}
		}
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/", this);
		http.setExecutor(Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "alm-server");
			t.setDaemon(true);
			return t;
		}));
	}

	/** Starts serving. */
	public void start() {
		http.start();
	}

	/** Stops serving. */
	public void stop() {
		http.stop(0);
	}

	/** Returns the port the server is bound to. */
	public int getPort() {
		return http.getAddress().getPort();
	}

	/**
	 * Runs the server until the process ends.
	 * 
	 * @param args the port (else the system property alm.port, else 8090)
	 */
	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("alm.port", "8090"));
		AlmServer server = new AlmServer(port);
		server.start();
		System.out.println("ALM server stand-in at http://localhost:" + server.getPort() + BASE);
		Thread.currentThread().join();
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		try {
			// Served under /qcbin/ and under /; the cookies are set for the one the request used, but for
			// QCSession, which carries no attributes.
			String base = path.startsWith(BASE) || path.equals("/qcbin") ? BASE : "/";
			String cookiePath = "; Path=" + (base.equals(BASE) ? "/qcbin" : "/");
			List<String> seg = new ArrayList<>(Arrays.asList(path.substring(Math.min(path.length(), base.length())).split("/")));
			seg.removeIf(String::isEmpty);
			String route = String.join("/", seg.subList(0, Math.min(2, seg.size())));
			String method = ex.getRequestMethod();
			// Sessions here live until logout or the end of the process and never time out. A real
			// ALM server ends an idle session after a timeout, so clients there must log in again.
			Session session = sessions.get(cookie(ex, "LWSSO_COOKIE_KEY"));
			if (seg.isEmpty()) {
				send(ex, 200, "text/html", "<HTML><HEAD><TITLE>HP Application Lifecycle Management " + data.getAttribute("version")
						+ "</TITLE></HEAD><BODY/></HTML>");
			} else if (route.equals("authentication-point/alm-authenticate") && method.equals("POST")) {
				Element auth = parse(ex);
				login(ex, text(auth, "user"), text(auth, "password"), cookiePath);
			} else if (route.equals("authentication-point/authenticate")) {
				String basic = ex.getRequestHeaders().getFirst("Authorization");
				if (basic == null || !basic.startsWith("Basic ")) {
					ex.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"ALM\"");
					throw new AlmError(401, "Authentication required");
				}
				String[] user = new String(Base64.getDecoder().decode(basic.substring(6)), StandardCharsets.UTF_8).split(":", 2);
				login(ex, user[0], user.length > 1 ? user[1] : "", cookiePath);
			} else if (route.equals("authentication-point/logout")) {
				sessions.values().remove(session);
				send(ex, 200, "application/xml", "");
			} else if (!seg.get(0).equals("rest")) {
				throw new AlmError(404, "Not found: " + path);
			} else if (session == null) {
				throw new AlmError(401, "Authentication failed");
			} else if (route.equals("rest/is-authenticated")) {
				send(ex, 200, "application/xml", "<AuthenticationInfo><Username>" + esc(session.user) + "</Username></AuthenticationInfo>");
			} else if (route.equals("rest/site-session") && method.equals("POST")) {
				session.xsrf = UUID.randomUUID().toString().replace("-", "");
				ex.getResponseHeaders().add("Set-Cookie", "QCSession=" + UUID.randomUUID().toString().replace("-", ""));
				ex.getResponseHeaders().add("Set-Cookie", "XSRF-TOKEN=" + session.xsrf + cookiePath);
				send(ex, 200, "application/xml", "");
			} else if (route.equals("rest/domains")) {
				domains(ex, session, seg.subList(2, seg.size()));
			} else {
				throw new AlmError(404, "Not found: " + path);
			}
		} catch (AlmError e) {
			// Web pages (outside rest/ and authentication-point/) are upper-case HTML like the version page.
			String title = path.contains("/rest/") || path.contains("/authentication-point/") ? "title" : "TITLE";
			send(ex, e.status, "text/html", "<html><head><" + title + ">" + esc(e.getMessage()) + "</" + title + "></head><body/></html>");
		} catch (Exception e) {
			send(ex, 500, "text/html", "<html><head><title>" + esc(String.valueOf(e)) + "</title></head><body/></html>");
		}
	}

	/** Checks the user and password and opens a session with its cookie. */
	private void login(HttpExchange ex, String user, String password, String cookiePath) throws Exception {
		if (user(user) == null || !user(user).getAttribute("password").equals(password)) {
			throw new AlmError(401, "Authentication failed. Verify that user name and password are correct.");
		}
		Session session = new Session();
		session.user = user;
		// Base64 of 32 bytes, so the token ends in '='.
		String token = Base64.getEncoder().encodeToString(UUID.randomUUID().toString().replace("-", "").getBytes(StandardCharsets.UTF_8));
		sessions.put(token, session);
		ex.getResponseHeaders().add("Set-Cookie", "LWSSO_COOKIE_KEY=" + token + "; HttpOnly" + cookiePath);
		send(ex, 200, "application/xml", "");
	}

	/** Serves rest/domains/... : domains, projects and everything inside a project. */
	private void domains(HttpExchange ex, Session session, List<String> seg) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (seg.isEmpty()) {
			for (Element d : children(data, "domain")) {
				sb.append("<Domain Name=\"").append(esc(d.getAttribute("name"))).append("\"/>");
			}
			send(ex, 200, "application/xml", "<Domains>" + sb + "</Domains>");
			return;
		}
		Element domain = null;
		for (Element d : children(data, "domain")) {
			domain = d.getAttribute("name").equals(seg.get(0)) ? d : domain;
		}
		if (domain == null || seg.size() < 2 || !seg.get(1).equals("projects")) {
			throw new AlmError(404, "Domain not found: " + seg.get(0));
		}
		if (seg.size() == 2) {
			for (Element p : children(domain, "project")) {
				sb.append("<Project Name=\"").append(esc(p.getAttribute("name"))).append("\"/>");
			}
			send(ex, 200, "application/xml", "<Projects>" + sb + "</Projects>");
			return;
		}
		Project project = projects.get(seg.get(0) + "/" + seg.get(2));
		if (project == null || seg.size() < 4) {
			throw new AlmError(404, "Project not found: " + seg.get(2));
		}
		List<String> rest = seg.subList(3, seg.size());
		if (rest.get(0).equals("customization")) {
			customization(ex, session, rest);
		} else {
			entities(ex, session, project, rest);
		}
	}

	/** Serves customization/entities/{e}/fields, customization/entities/{e}/permissions and customization/lists. */
	private void customization(HttpExchange ex, Session session, List<String> seg) throws Exception {
		StringBuilder sb = new StringBuilder();
		Map<String, String> query = query(ex);
		if (seg.size() == 2 && seg.get(1).equals("lists")) {
			List<String> ids = Arrays.asList(query.getOrDefault("id", "").split(","));
			for (Element list : children(data, "list")) {
				if (ids.contains(list.getAttribute("id"))) {
					sb.append("<List><Id>").append(list.getAttribute("id")).append("</Id><Name>").append(esc(list.getAttribute("name")))
							.append("</Name><Items>");
					for (Element item : children(list, "item")) {
						sb.append("<Item value=\"").append(esc(item.getTextContent())).append("\"/>");
					}
					sb.append("</Items></List>");
				}
			}
			send(ex, 200, "application/xml", "<Lists>" + sb + "</Lists>");
			return;
		}
		Element type = seg.size() == 4 && seg.get(1).equals("entities") ? type(seg.get(2)) : null;
		if (type == null) {
			throw new AlmError(404, "Not found: customization/" + String.join("/", seg));
		}
		if (seg.get(3).equals("permissions")) {
			for (String task : new String[] { "create", "update", "delete" }) {
				sb.append('<').append(task).append('>').append(allowed(session, task) ? "Yes" : "No").append("</").append(task).append('>');
			}
			send(ex, 200, "application/xml", "<Permissions>" + sb + "</Permissions>");
		} else if (seg.get(3).equals("fields")) {
			for (Element f : children(type, "field")) {
				if (!"true".equals(query.get("required")) || attr(f, "required", "false").equals("true")) {
					sb.append("<Field Name=\"").append(f.getAttribute("name")).append("\" Label=\"").append(esc(f.getAttribute("label")))
							.append("\"><Type>").append(attr(f, "type", "String")).append("</Type><Editable>").append(attr(f, "editable", "true"))
							.append("</Editable><Active>true</Active><Verify>").append(attr(f, "verify", "false")).append("</Verify><Required>")
							.append(attr(f, "required", "false")).append("</Required>")
							.append(f.hasAttribute("list") ? "<List-Id>" + f.getAttribute("list") + "</List-Id>" : "").append("</Field>");
				}
			}
			send(ex, 200, "application/xml", "<Fields>" + sb + "</Fields>");
		} else {
			throw new AlmError(404, "Not found: " + seg.get(3));
		}
	}

	/** Serves the entity collections {e}s and everything below one entity. */
	private void entities(HttpExchange ex, Session session, Project project, List<String> seg) throws Exception {
		String typeName = seg.get(0).endsWith("s") ? seg.get(0).substring(0, seg.get(0).length() - 1) : "";
		Element type = type(typeName);
		if (type == null) {
			throw new AlmError(404, "Unknown entity type: " + seg.get(0));
		}
		TreeMap<Integer, Map<String, String>> all = project.entities.get(typeName);
		String method = ex.getRequestMethod();
		if (seg.size() == 1 && method.equals("GET")) {
			list(ex, typeName, project, new ArrayList<>(all.values()));
			return;
		}
		if (seg.size() == 1 && method.equals("POST")) {
			if (!session.xsrf.equals(ex.getRequestHeaders().getFirst("X-XSRF-TOKEN"))) {
				throw new AlmError(401, "XSRF token missing or wrong");
			}
			Map<String, String> fields = fields(parse(ex), type, session, "create");
			for (Element f : children(type, "field")) {
				if (attr(f, "required", "false").equals("true") && fields.getOrDefault(f.getAttribute("name"), "").isEmpty()) {
					throw new AlmError(400, "Required field is missing: " + f.getAttribute("label"));
				}
			}
			if (entity(project, PARENT_TYPE.get(typeName), fields.get("parent-id")) == null) {
				throw new AlmError(404, "Parent " + PARENT_TYPE.get(typeName) + " not found: " + fields.get("parent-id"));
			}
			int id = project.nextId.merge(typeName, 1, Integer::sum) - 1;
			Map<String, String> entity = new LinkedHashMap<>();
			entity.put("id", String.valueOf(id));
			entity.putAll(fields);
			if (type.hasAttribute("versioned")) {
				entity.put("vc-version-number", "1");
				entity.put("vc-checkout-user-name", "");
			}
			all.put(id, entity);
			send(ex, 201, "application/xml", xml(typeName, project, entity));
			return;
		}
		String id = seg.size() > 1 ? seg.get(1) : "";
		Map<String, String> entity = entity(project, typeName, id);
		if (entity == null) {
			throw new AlmError(404, "The " + typeName + " " + id + " does not exist.");
		}
		String key = typeName + "/" + id;
		String lock = project.locks.get(key);
		boolean lockedByOther = lock != null && !lock.equals(session.user);
		String sub = seg.size() > 2 ? seg.get(2) : "";
		if (seg.size() == 2 && method.equals("GET")) {
			send(ex, 200, "application/xml", xml(typeName, project, entity));
		} else if (seg.size() == 2 && (method.equals("PUT") || method.equals("DELETE"))) {
			if (lockedByOther) {
				throw new AlmError(403, "Object locked by another user");
			}
			if (method.equals("DELETE")) {
				allow(session, "delete");
				delete(project, typeName, id);
				send(ex, 200, "application/xml", "");
				return;
			}
			Map<String, String> fields = fields(parse(ex), type, session, "update");
			if (!session.user.equals(entity.getOrDefault("vc-checkout-user-name", session.user))) {
				throw new AlmError(403, "The entity must be checked out to be updated.");
			}
			entity.putAll(fields);
			send(ex, 200, "application/xml", xml(typeName, project, entity));
		} else if (sub.equals("lock")) {
			if (!method.equals("GET") && lockedByOther) {
				throw new AlmError(403, "Object locked by another user");
			} else if (method.equals("POST")) {
				project.locks.put(key, lock = session.user);
			} else if (method.equals("DELETE")) {
				project.locks.remove(key);
				lock = null;
			}
			send(ex, 200, "application/xml", "<Lock><LockStatus>" + (lock == null ? "UNLOCKED" : lockedByOther ? "LOCKED_BY_OTHER" : "LOCKED_BY_ME")
					+ "</LockStatus><LockUser>" + esc(lock == null ? "" : lock) + "</LockUser></Lock>");
		} else if (sub.equals("versions") && seg.size() == 4 && method.equals("POST") && type.hasAttribute("versioned")) {
			String holder = entity.get("vc-checkout-user-name");
			if (seg.get(3).equals("check-out") && holder.isEmpty()) {
				entity.put("vc-checkout-user-name", session.user);
			} else if (seg.get(3).equals("check-in") && holder.equals(session.user)) {
				entity.put("vc-checkout-user-name", "");
				entity.put("vc-version-number", String.valueOf(Integer.parseInt(entity.get("vc-version-number")) + 1));
			} else {
				throw new AlmError(400, "Cannot " + seg.get(3) + " " + typeName + " " + id + (holder.isEmpty() ? "" : ", checked out by " + holder));
			}
			send(ex, 200, "application/xml", xml(typeName, project, entity));
		} else if (sub.equals("attachments")) {
			attachments(ex, project, key, seg.size() > 3 ? seg.get(3) : null);
		} else {
			throw new AlmError(405, method + " not supported on " + String.join("/", seg));
		}
	}

	/** Serves the attachments of one entity: list, upload, download, description update, delete. */
	private void attachments(HttpExchange ex, Project project, String key, String name) throws Exception {
		List<Attachment> list = project.attachments.computeIfAbsent(key, k -> new ArrayList<>());
		String method = ex.getRequestMethod();
		if (name == null && method.equals("GET")) {
			List<Map<String, String>> fields = new ArrayList<>();
			list.forEach(a -> fields.add(a.fields));
			list(ex, "attachment", project, fields);
		} else if (name == null && method.equals("POST")) {
			Attachment a = upload(ex);
			a.fields.put("id", String.valueOf(project.nextAttachmentId++));
			a.fields.put("parent-type", key.substring(0, key.indexOf('/')));
			a.fields.put("parent-id", key.substring(key.indexOf('/') + 1));
			a.fields.put("file-size", String.valueOf(a.content.length));
			a.fields.put("description", "");
			list.add(a);
			send(ex, 201, "application/xml", xml("attachment", project, a.fields));
		} else {
			Attachment a = list.stream().filter(x -> x.fields.get("name").equals(name)).findFirst()
					.orElseThrow(() -> new AlmError(404, "Attachment not found: " + name));
			String accept = ex.getRequestHeaders().getFirst("Accept");
			if (method.equals("DELETE")) {
				list.remove(a);
				send(ex, 200, "application/xml", "");
			} else if (method.equals("PUT")) {
				a.fields.put("description", fieldValues(parse(ex)).getOrDefault("description", a.fields.get("description")));
				send(ex, 200, "application/xml", xml("attachment", project, a.fields));
			} else if (accept != null && accept.contains("application/octet-stream")) {
				send(ex, 200, "application/octet-stream", a.content);
			} else {
				send(ex, 200, "application/xml", xml("attachment", project, a.fields));
			}
		}
	}

	/** Reads a multipart/form-data upload: the name from the "filename" part, the content from the "file" part. */
	private static Attachment upload(HttpExchange ex) throws Exception {
		String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		Matcher boundary = Pattern.compile("boundary=([^;\\s]+)").matcher(contentType);
		// Only multipart/form-data uploads are accepted here; anything else gets a 415. A real ALM
		// server also accepts a raw application/octet-stream body whose file name comes from the
		// Slug header.
		if (!boundary.find()) {
			throw new AlmError(415, "multipart/form-data expected");
		}
		// ISO-8859-1 maps every byte to one char, so the content survives the round trip.
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Attachment a = new Attachment();
		for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
			if (head < 0 || !name.find() || name.start() > head) {
				continue;
			}
			String content = part.substring(head + 4, part.length() - 2);
			if (name.group(1).equals("filename")) {
				a.fields.put("name", content);
			} else if (name.group(1).equals("file")) {
				a.content = content.getBytes(StandardCharsets.ISO_8859_1);
				a.fields.putIfAbsent("name", new String(name.group(3).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		if (a.content == null || a.fields.getOrDefault("name", "").isEmpty()) {
			throw new AlmError(400, "No file in the upload");
		}
		return a;
	}

	/** Replies with the entities matching the query filter, in order-by order, paged by start-index and page-size. */
	private void list(HttpExchange ex, String type, Project project, List<Map<String, String>> entities) throws Exception {
		Map<String, String> query = query(ex);
		for (String[] filter : terms(query.get("query"))) {
			// Each query term keeps only entities whose field equals the bracketed text exactly,
			// so comparison operators, wildcards, OR and quoted values are not understood here. A
			// real ALM server evaluates them: name['Login*'] there matches names that start with
			// Login, but here it matches only a name that is literally 'Login*', quotes included.
			entities.removeIf(e -> !filter[1].equals(e.get(filter[0])));
		}
		// Each order-by term re-sorts the whole list by plain string comparison, and List.sort is
		// stable, so the last term ends up as the primary key. A real ALM server takes the first
		// term as primary and compares numeric fields as numbers; here id 10 sorts before id 2.
		for (String[] order : terms(query.get("order-by"))) {
			Comparator<Map<String, String>> c = Comparator.comparing(e -> e.getOrDefault(order[0], ""));
			entities.sort(order[1].equalsIgnoreCase("DESC") ? c.reversed() : c);
		}
		int start = Math.max(1, Integer.parseInt(query.getOrDefault("start-index", "1")));
		// Without a page-size, this stub returns every match in one page. A real ALM server
		// applies a default page size of 100 and caps larger requests.
		int size = Integer.parseInt(query.getOrDefault("page-size", String.valueOf(entities.size())));
		StringBuilder sb = new StringBuilder("<Entities TotalResults=\"" + entities.size() + "\">");
		for (Map<String, String> e : entities.subList(Math.min(start - 1, entities.size()), Math.min(start - 1 + size, entities.size()))) {
			sb.append(xml(type, project, e));
		}
		send(ex, 200, "application/xml", sb.append("</Entities>").toString());
	}

	/** Splits "{a[1];b[2]}" into {a, 1} and {b, 2}. */
	private static List<String[]> terms(String value) throws AlmError {
		List<String[]> terms = new ArrayList<>();
		if (value != null && !value.isEmpty()) {
			for (String term : value.replaceAll("^\\{|\\}$", "").split(";")) {
				Matcher m = Pattern.compile("([\\w-]+)\\[(.*)\\]").matcher(term.trim());
				if (!m.matches()) {
					throw new AlmError(400, "Bad query term: " + term);
				}
				terms.add(new String[] { m.group(1), m.group(2) });
			}
		}
		return terms;
	}

	/** Returns the fields of an Entity body, checked against the customization and the user's permission for the task. */
	private Map<String, String> fields(Element entity, Element type, Session session, String task) throws AlmError {
		allow(session, task);
		Map<String, String> fields = new LinkedHashMap<>();
		for (Map.Entry<String, String> f : fieldValues(entity).entrySet()) {
			Element def = null;
			for (Element d : children(type, "field")) {
				def = d.getAttribute("name").equals(f.getKey()) ? d : def;
			}
			if (def == null || attr(def, "editable", "true").equals("false")) {
				throw new AlmError(400, (def == null ? "Unknown field: " : "No permission to modify the field: ") + f.getKey());
			}
			fields.put(f.getKey(), f.getValue());
		}
		return fields;
	}

	/** Returns each Field Name of an Entity body with the text of its first Value. */
	private static Map<String, String> fieldValues(Element entity) {
		Map<String, String> fields = new LinkedHashMap<>();
		NodeList nl = entity.getElementsByTagName("Field");
		for (int i = 0; i < nl.getLength(); i++) {
			Element f = (Element) nl.item(i);
			NodeList values = f.getElementsByTagName("Value");
			fields.put(f.getAttribute("Name"), values.getLength() > 0 ? values.item(0).getTextContent() : "");
		}
		return fields;
	}

	/** Deletes an entity, its attachments, its lock and the entities below it. */
	private static void delete(Project project, String type, String id) {
		project.entities.get(type).remove(Integer.valueOf(id));
		project.attachments.remove(type + "/" + id);
		project.locks.remove(type + "/" + id);
		for (Map.Entry<String, String> child : PARENT_TYPE.entrySet()) {
			if (child.getValue().equals(type)) {
				for (Map<String, String> e : new ArrayList<>(project.entities.get(child.getKey()).values())) {
					if (id.equals(e.get("parent-id"))) {
						delete(project, child.getKey(), e.get("id"));
					}
				}
			}
		}
	}

	/** Returns the entity of that type and id, or null. */
	private static Map<String, String> entity(Project project, String type, String id) {
		try {
			return project.entities.get(type).get(Integer.valueOf(id));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Writes an entity; the attachment field tells whether it has attachments. */
	private static String xml(String type, Project project, Map<String, String> fields) {
		StringBuilder sb = new StringBuilder("<Entity Type=\"" + type + "\"><Fields>");
		Map<String, String> all = new LinkedHashMap<>(fields);
		if (!type.equals("attachment")) {
			all.put("attachment", project.attachments.getOrDefault(type + "/" + fields.get("id"), List.of()).isEmpty() ? "" : "Y");
		}
		all.forEach((k, v) -> sb.append("<Field Name=\"").append(esc(k)).append("\"><Value>").append(esc(v)).append("</Value></Field>"));
		return sb.append("</Fields></Entity>").toString();
	}

	private void allow(Session session, String task) throws AlmError {
		if (!allowed(session, task)) {
			throw new AlmError(403, "No permission to " + task + " this item.");
		}
	}

	private boolean allowed(Session session, String task) {
		return !Arrays.asList(user(session.user).getAttribute("deny").split(" ")).contains(task);
	}

	private Element user(String name) {
		for (Element u : children(data, "user")) {
			if (u.getAttribute("name").equals(name)) {
				return u;
			}
		}
		return null;
	}

	private Element type(String name) {
		for (Element t : children(data, "entity")) {
			if (t.getAttribute("type").equals(name)) {
				return t;
			}
		}
		return null;
	}

	private static List<Element> children(Element parent, String tag) {
		List<Element> list = new ArrayList<>();
		NodeList nl = parent.getElementsByTagName(tag);
		for (int i = 0; i < nl.getLength(); i++) {
			list.add((Element) nl.item(i));
		}
		return list;
	}

	private static String attr(Element e, String name, String def) {
		return e.hasAttribute(name) ? e.getAttribute(name) : def;
	}

	private static String text(Element parent, String tag) {
		NodeList nl = parent.getElementsByTagName(tag);
		return nl.getLength() > 0 ? nl.item(0).getTextContent() : "";
	}

	/** Parses the XML request body. */
	private static Element parse(HttpExchange ex) throws AlmError {
		try {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(body)))
					.getDocumentElement();
		} catch (Exception e) {
			throw new AlmError(400, "Malformed XML: " + e.getMessage());
		}
	}

	/** The form-decoded query parameters. */
	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> query = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			if (!pair.isEmpty()) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

	private static String cookie(HttpExchange ex, String name) {
		for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
			for (String c : header.split(";")) {
				String[] kv = c.trim().split("=", 2);
				if (kv[0].equals(name) && kv.length > 1) {
					return kv[1];
				}
			}
		}
		return null;
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
		send(ex, status, contentType, body.getBytes(StandardCharsets.UTF_8));
	}

	/** Sends the reply; a client that already closed the connection is no error. */
	private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
		try (OutputStream out = ex.getResponseBody()) {
			ex.getResponseHeaders().set("Content-Type", contentType);
			ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			out.write(body);
		} catch (IOException e) {
			// the client closed the connection without reading the reply
		} finally {
			ex.close();
		}
	}
}
