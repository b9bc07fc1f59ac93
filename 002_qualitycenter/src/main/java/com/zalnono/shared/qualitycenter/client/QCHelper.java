/*
 * Talks to a test-management REST server over HTTP, reading and writing requirements, tests, test
 * folders, design steps, attachments and field customization as XML. initConnection normalizes the
 * server URL into server, serverName and serverPort. login stores the credentials, authenticates
 * and copies the session cookies into cookieMap. Every later call builds a fresh credentialed
 * CloseableHttpClient and runs it with one shared HttpClientContext, whose cookie store
 * getHttpContext fills lazily from cookieMap. Reading methods parse replies into DOM documents and
 * turn Fields/Field elements into QCEntity attributes, Folder trees or plain maps, filtered
 * through field-name maps cached per instance until the next initConnection. Writing methods
 * serialize an Entity/Fields/Field/Value document and send it by POST or PUT, wrapping updates of
 * entity types other than tests, test folders and design steps in lock, check-out and check-in
 * requests.
 */
package com.zalnono.shared.qualitycenter.client;

import com.zalnono.shared.logging.Logger;
import com.zalnono.shared.qualitycenter.model.Folder;
import com.zalnono.shared.qualitycenter.model.QCEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.http.Consts;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.auth.AuthSchemeProvider;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.AuthSchemes;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.config.Lookup;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.auth.BasicSchemeFactory;
import org.apache.http.impl.auth.DigestSchemeFactory;
import org.apache.http.impl.auth.KerberosSchemeFactory;
import org.apache.http.impl.auth.NTLMSchemeFactory;
import org.apache.http.impl.auth.SPNegoSchemeFactory;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * All session state lives in plain instance fields that nothing here synchronizes. Concurrent
 * calls on one instance therefore share, and can reset, the same cookie context and field-name
 * caches.
 */
public class QCHelper {

	/**
	 * Hashmap that keeps the cookies of the user
	 * */
	private Map<String, Cookie> cookieMap;

	/**
	 * Server URL, connected to (e.g. http://localhost:8080/qcbin)
	 * */
	private String server;

	/**
	 * username of the logged in user
	 * */
	private String username;

	/**
	 * password of the logged in user
	 * */
	private String password;

	/**
	 * Server name of the server URL
	 * */
	private String serverName;

	/**
	 * Server port
	 * */
	private int serverPort;

	/**
	 * Keeps the http cookies and gets added to Requests
	 * */
	private HttpClientContext httpClientContext;

	/**
	 * {@link HashMap} of test field names
	 * */
	private Map<String, String> testFieldNames;
	/**
	 * {@link HashMap} of requirement field names
	 * */
	private Map<String, String> reqFieldNames;

	/**
	 * {@link HashMap} of test folder field names
	 * */
	private Map<String, String> testFolderFieldNames;

	/**
	 * {@link HashMap} of design step field names
	 * */
	private Map<String, String> designStepFieldNames;

	/**
	 * Set by getFieldNames when any field label equals "description" ignoring case, and cleared
	 * when one equals "beschreibung". Together with deutsch it picks the label of the "attachment"
	 * entry that getFieldNames adds. Both flags live on the instance and survive across calls and
	 * entity types, so the last matching label seen in any earlier call still decides.
	 */
	private boolean englisch=false;
	/**
	 * Counterpart of englisch: set by a label "beschreibung", cleared by "description". When it is
	 * the flag left set, getFieldNames maps "attachment" to "Anhang".
	 */
	private boolean deutsch=false;

	/**
	 * xrsf Header value
	 * */
	private String xsrfHeaderValue;

	/**
	 * sets up the connection, parses url parts to instance variables
	 * @param externalServer server url e.g. http://server:8080/qcbin/
	 * @throws QualityCenterException throws exception if url is malformed
	 */
	public void initConnection(String externalServer) throws QualityCenterException {
		// Clears the cached field-name maps, because they were filled for the previous server and
		// are only refetched while null. The cookie map and shared context are reset so the next
		// getHttpContext starts with no cookies.
		testFieldNames = null;
		reqFieldNames = null;
		testFolderFieldNames = null;
		designStepFieldNames = null;
		cookieMap = new HashMap<>();
		httpClientContext = null;

		// Without "//" the split below cannot separate protocol and host, so such input is
		// rejected.
		if (!externalServer.contains("//")) {
			Logger.error("Server name must have leading // ");
			throw new QualityCenterException("Server name must have leading // ");
		}

		String[] serverFields = externalServer.split("//");

		String protocol = serverFields.length == 1 ? "http:" : serverFields[0];

		if (protocol.isEmpty()) {
			protocol = "http:";
		}

		// With a port, "host:8443/qcbin/" gives domainAndPort ["host", "8443/qcbin/"] and port
		// ["8443", "qcbin/"], so serverPath is "qcbin/". Without a port, "host/qcbin" gives port
		// ["host", "qcbin"]. The whole path after the host is kept: "host:8443/a/b" keeps "a/b".
		String[] domainAndPort = serverFields[serverFields.length == 1 ? 0 : 1].split(":");
		String[] port = domainAndPort[domainAndPort.length > 1 ? 1 : 0].split("/", 2);
		String serverPath = port.length > 1 ? port[1] : "";

		try {
			// port[0] holds either the digits or, when no port was given, the host name. The
			// NumberFormatException in the second case maps to 0 so the default below applies.
			serverPort = new Integer(port[0]);
		} catch (NumberFormatException e) {
			serverPort = 0;
		}

		if (serverPort == 0) {
			// The default port follows the protocol: 443 only for exactly "https:", 80 for
			// everything else.
			serverPort = protocol.equals("https:") ? 443 : 80;
		}

		// With no colon, port[0] already holds the host, since the port split ran on the whole
		// host part.
		serverName = domainAndPort.length == 1 ? port[0] : domainAndPort[0];

		server = protocol + "//" + serverName + ":" + serverPort + '/' + serverPath;
		if (!server.endsWith("/")) {
			server += '/';
		}
	}

	/**
	 * return the plain Alm version number, e.g. "12.53"
	 * @param server server url
	 * @return plain Alm version number, e.g. "12.53"
	 * @throws QualityCenterException if the server does not answer with status 200
	 */
	public String getAlmVersion(String server) throws QualityCenterException {
		CloseableHttpClient httpClient = null;
		boolean wasPwNull = false;
		try {
			// Requests the URL passed in, not the stored server field, so it can run before
			// initConnection.
			HttpGet httpGet = new HttpGet(server);
			// createHttpClientWithCreds reads the credential fields, so placeholder values are set
			// when none are stored. They are cleared again after the request, also when it fails.
			if (password == null || username == null) {
				password = "test";
				username = "test";
				wasPwNull = true;
			}
			httpClient = createHttpClientWithCreds();
			httpGet.addHeader("Accept", "application/octet-stream");
			HttpResponse response = httpClient.execute(httpGet);
			int statuscode = response.getStatusLine().getStatusCode();
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");

			// Takes the text between the last "<TITLE>" and the last "</TITLE>". The search is
			// case-sensitive, so only upper-case tags match here.
			final int titleStartIndex = body.lastIndexOf("<TITLE>") + "<TITLE>".length();
			final int titleEndIndex = body.lastIndexOf("</TITLE>");
			String title = body.substring(titleStartIndex, titleEndIndex);

			if (statuscode != 200) {
				Logger.error(title);
				throw new QualityCenterException(title);
			}
			// Returns the five characters at title indices 36 to 40 (the subSequence end is
			// exclusive). The result therefore depends on the title keeping that fixed layout.
			return title.subSequence(36, 41).toString();
		} catch (IOException e) {
			Logger.error(e.getMessage());
			return "Error";
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
			if (wasPwNull) {
				password = null;
				username = null;
			}
		}
	}

	/**
	 * checks if the user is logged in
	 * @return true is logged in
	 */
	public boolean isLoggedIn() {
		// statuscode stays 0 when no credentials are stored, so the method answers false without
		// sending any request.
		int statuscode = 0;
		CloseableHttpClient httpClient = null;

		try {
			// Uses the shared context so the session cookies from login go with the request. Only
			// status 200 counts as authenticated.
			HttpGet httpGet = new HttpGet(server + "rest/is-authenticated");
			if (username != null && password != null) {
				httpClient = createHttpClientWithCreds();
				HttpClientContext context = getHttpContext();
				HttpResponse response = httpClient.execute(httpGet, context);
				statuscode = response.getStatusLine().getStatusCode();
				httpClient.close();
			}
			if (statuscode == 200) {
				return true;
			} else {
				return false;
			}
		} catch (IOException e) {
			Logger.error(e.getMessage());
			return false;
		}
	}

	/**
	 * Login with username / password
	 * @param username username
	 * @param password password
	 * @return true if credentials are correct, else false
	 * */
	public boolean login(String username, String password) throws QualityCenterException {
		// Drops cookies and the cached context from any previous session so authentication starts
		// without stale cookies.
		cookieMap = new HashMap<>();
		httpClientContext = null;

		this.username = username;
		this.password = password;

		try {
			// normalLogin throws on 404 or 401 and returns false for any other non-200 status.
			// Only in that last case is the basic-header login tried.
			if (!normalLogin()) {
				loginWithBasicAuthorizationHeader();
			}
			// After authentication a site session is opened. Its request carries the cookies
			// gathered so far, through a context built from cookieMap.
			CloseableHttpClient httpClient = createHttpClientWithCreds();
			// Create POST request for the site session
			HttpPost httpPost = new HttpPost(server + "rest/site-session");

			HttpClientContext context = getHttpContext();
			HttpResponse response = httpClient.execute(httpPost, context);

			// If the statuscode returned is 200 all is good
			int statuscode = response.getStatusLine().getStatusCode();
			// The site-session reply adds further cookies, including the XSRF token that addEntity
			// sends back. The context is then nulled because its cookie store was copied from
			// cookieMap before these cookies arrived; otherwise later requests would miss them.
			storeCookiesFromResponse(response);
			httpClientContext = null;

			httpClient.close();
			// Only a 200 on the site-session request counts as a successful login, whatever the
			// authentication step returned.
			if (statuscode == 200) {
				return true;
			} else {
				return false;
			}

		} catch (UnknownHostException ex) {
			Logger.error(ex);
			throw new QualityCenterException("Unkown Host: " + ex.getMessage());
		} catch (SocketException | SSLHandshakeException ex) {
			Logger.error(ex);
			throw new QualityCenterException("Failed to connect to: " + server);
		} catch (SSLPeerUnverifiedException e) {
			Logger.error(e);
			throw new QualityCenterException("Server SSL Certificate invalid!");
		} catch (IOException e) {
			Logger.error(e.getMessage());
			e.printStackTrace();
			return false;
		} catch (QualityCenterException e) {
			throw e;
		} catch (Exception e) {
			Logger.error(e);
			return false;
		}
	}
	/**
	 * Login with http basic header field
	 * */
	private void loginWithBasicAuthorizationHeader() throws Exception {
		// Uses a client whose credentials provider answers the server's authentication challenge,
		// unlike normalLogin. It uses no shared context, so cookies reach cookieMap only through
		// storeCookiesFromResponse.
		CloseableHttpClient httpClient = createHttpClientWithCreds();
		HttpGet httpGet = new HttpGet(server + "authentication-point/authenticate");
		HttpResponse response = httpClient.execute(httpGet);

		int statuscode = response.getStatusLine().getStatusCode();
		httpClient.close();
		// Same status mapping as normalLogin: 404 means the base URL is wrong, and 401 means the
		// credentials were rejected. Any other status is accepted and its cookies stored.
		if (statuscode == 404) {
			Logger.error("Wrong Server URL");
			throw new QualityCenterException("Wrong Server URL. Use valid URL e.g. http://qcserver:8080/qcbin/");
		} else if (statuscode == 401) {
			Logger.error("Wrong user name or password.");
			throw new QualityCenterException("Wrong user name or password.");
		}
		storeCookiesFromResponse(response);
	}
	/**
	 * Login with  xml authentication in a post request
	 * */
	private boolean normalLogin() throws Exception {
		CloseableHttpClient httpClient = null;
		StringBuilder sb = new StringBuilder();
		// Create a XML Context (text) to be send and received by server
		sb.append("<alm-authentication>");
		// escapeXml turns characters such as '&' or '<' in the credentials into entities, so the
		// request body stays well-formed XML.
		sb.append("<user>" + StringEscapeUtils.escapeXml(username) + "</user>");
		sb.append("<password>" + StringEscapeUtils.escapeXml(password) + "</password>");
		sb.append("</alm-authentication>");
		// send the context and receive a LWSSO cookie (response)
		String xmlContentTosend = sb.toString();
		StringEntity entity = new StringEntity(xmlContentTosend, "UTF-8");

		// A default client without a credentials provider: here the credentials travel only in the
		// XML body.
		httpClient = HttpClients.createDefault();
		HttpPost httpPost = new HttpPost(server + "authentication-point/alm-authenticate");
		httpPost.setEntity(entity);

		HttpResponse response = httpClient.execute(httpPost);

		int statuscode = response.getStatusLine().getStatusCode();
		httpClient.close();
		if (statuscode == 404) {
			Logger.error("Wrong Server URL");
			throw new QualityCenterException("Wrong Server URL. Use valid URL e.g. http://qcserver:8080/qcbin/");
		} else if (statuscode == 401){
			Logger.error("Wrong user name or password.");
			throw new QualityCenterException("Wrong user name or password.");
		}
		// Cookies are stored for any status that did not throw, before the return value is
		// decided.
		storeCookiesFromResponse(response);

		// Returning false for other non-200 codes makes login fall back to
		// loginWithBasicAuthorizationHeader.
		if (statuscode == 200) {
			return true;
		}
		return false;
	}
	/**
	 * stores the cookies from the Login request response
	 * */
	private void storeCookiesFromResponse(HttpResponse response) {
		// LWSSO cookie gets created and is stored in the Cookies Collection
		Header[] cookiesHeaders = response.getHeaders("Set-Cookie");

		// Expects each Set-Cookie value in the form "NAME=value[; attributes]". The first field
		// gives name and value, and the attribute named Path, wherever it stands, gives the path.
		for (Header h : cookiesHeaders) {
			String setCookieFromResponse = h.getValue();
			String[] cookieFields = setCookieFromResponse.split(";");
			String lwssoCookie = cookieFields[0];
			String[] lwssoValues = lwssoCookie.split("=", 2);

			// Example: "SID=ab=; HttpOnly; Path=/qcbin" yields name "SID", value "ab=" and path
			// "/qcbin". The value is all the text after the first '='.
			Cookie cookie = new BasicClientCookie(lwssoValues[0], lwssoValues[1]);
			// The domain is set to serverName so the cookie store built in getHttpContext matches
			// these cookies to requests for that host. Without a Path attribute the path stays
			// unset, which matches every path.
			for (int i = 1; i < cookieFields.length; i++) {
				String[] pathFields = cookieFields[i].trim().split("=", 2);
				if (pathFields[0].equalsIgnoreCase("Path") && pathFields.length > 1) {
					((BasicClientCookie) cookie).setPath(pathFields[1]);
				}
			}
			((BasicClientCookie) cookie).setDomain(serverName);

			// Keyed by name, so a later cookie with the same name replaces the earlier one.
			cookieMap.put(lwssoValues[0], cookie);
			// The XSRF-TOKEN value, matched case-insensitively, is kept separately for the
			// X-XSRF-TOKEN header that addEntity sets.
			if (lwssoValues[0].equalsIgnoreCase("XSRF-TOKEN")) {
				xsrfHeaderValue = cookie.getValue();
			}
		}
	}
	/**
	 * get all domains of the ALM server
	 * @return Array of String containing all domains
	 * */
	public String[] getDomains() throws QualityCenterException {
		CloseableHttpClient httpClient = null;

		try {
			httpClient = createHttpClientWithCreds();

			HttpClientContext context = getHttpContext();
			// Runs with the shared context, so the request carries the session cookies from login.
			HttpGet httpGet = new HttpGet(server + "rest/domains");
			HttpResponse response = httpClient.execute(httpGet, context);

			// read response
			Document doc = createDomDoc(response);
			String tagName = "Domain";
			// getElementsByTagName returns only element nodes in document order, so every slot of
			// the array receives a Name attribute value.
			NodeList nl = doc.getElementsByTagName(tagName);

			String[] domains = new String[nl.getLength()];
			for (int i = 0; i < nl.getLength(); i++) {
				// check if this node is an element(to filter out empty text nodes)
				if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
					Element nameElement = (Element) nl.item(i);
					domains[i] = nameElement.getAttribute("Name");
				}
			}
			httpClient.close();
			return domains;
		} catch (IOException e) {
			Logger.error(e.getMessage());
			// An IOException yields null rather than an empty array, so callers must handle both.
			return null;
		}
	}
	/**
	 * get all projects inside of a domain
	 * @param domains domain name
	 * @return String array of the projects in domain
	 * */
	public String[] getProjects(String domains) throws QualityCenterException {
		CloseableHttpClient httpClient = null;

		try {
			// The domain name is placed into the path unencoded, so it must already be a valid
			// path segment.
			HttpGet httpGet = new HttpGet(server + "rest/domains/" + domains + "/projects");
			httpClient = createHttpClientWithCreds();

			HttpClientContext context = getHttpContext();

			HttpResponse response = httpClient.execute(httpGet, context);

			// read response
			Document doc = createDomDoc(response);
			String tagName = "Project";
			// Same extraction as getDomains: the Name attribute of every Project element, in reply
			// order.
			NodeList nl = doc.getElementsByTagName(tagName);

			String[] projects = new String[nl.getLength()];
			for (int i = 0; i < nl.getLength(); i++) {
				// check if this node is an element(to filter out empty text nodes)
				if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
					Element nameElement = (Element) nl.item(i);
					projects[i] = nameElement.getAttribute("Name");
				}
			}
			httpClient.close();
			return projects;
		} catch (IOException e) {
			Logger.error(e.getMessage());
			return null;
		}
	}
	/**
	 * connects to Alm
	 * @param domain domain to connect
	 * @param project project to connect
	 * */
	public void connect(String domain, String project) {
		CloseableHttpClient httpClient = null;

		try {
			HttpGet httpGet = new HttpGet(server + "rest/domains/" + domain + "/projects/" + project
					+ "/tests");

			httpClient = createHttpClientWithCreds();

			HttpClientContext context = getHttpContext();
			// Execute request
			httpClient.execute(httpGet, context);
			httpClient.close();
		} catch (IOException e) {
			Logger.error(e.getMessage());
		}
	}
	/**
	 * disconnects from Alm
	 * */
	public void disconnect() throws QualityCenterException {
		CloseableHttpClient httpClient = null;

		try {
			// Sends the logout only when credentials are stored. Local credentials, cookieMap and
			// the cached context are left as they are until the next initConnection or login.
			HttpGet httpGet = new HttpGet(server + "authentication-point/logout");

			if (username != null && password != null) {
				httpClient = createHttpClientWithCreds();

				HttpClientContext context = getHttpContext();
				// Execute request
				httpClient.execute(httpGet, context);
				httpClient.close();
			}
		} catch (IOException e) {
			Logger.error(e.getMessage());
		}
	}
	/**
	 * checks if an attachments exist in an entity
	 * @param parentId Id from parent entity
	 * @param element Element type (test, test-folder,...)
	 * @param domain domain to check in
	 * @param project project to check in
	 * @return true if attachments exists
	 * */
	public boolean hasFileAttachment(String parentId, String element, String domain, String project) {
		// Reads the entity's "attachment" field through getAttributesFromEntity. Only the exact
		// value "Y" counts as having attachments; a failed request or a missing field counts as none.
		String hasAttachment = getAttributeFromEntity(domain, project, element, parentId, "attachment");
		return "Y".equals(hasAttachment);
	}

	/**
	 * returns all memo fields on current server of tests
	 * @param domain domain
	 * @param project project
	 * @return all fields names which are html enabled
	 * */
	public List<String> getHTMLEnabledTestFields(String domain, String project) {
		return getHTMLEnabledEntityFields("test", domain, project);
	}

	/**
	 * returns the names of all attachments of an entity
	 * @param folderId id of the entity
	 * @param element element type (test, requirement, test-folder)
	 * @param domain domain
	 * @param project project
	 * @return names of the attachments
	 * */
	public String[] getFilesAttachmentNames(String folderId, String element, String domain, String project) {
		String[] attachment = null;
		ArrayList<String> names = new ArrayList<>();
		CloseableHttpClient httpClient = null;

		try {
			// Attachments are fetched in pages of 100. The 1-based start-index advances by the
			// page size after each page.
			int pagesize = 100;
			boolean querycorrect = true;
			int offset = 1;

			httpClient = createHttpClientWithCreds();
			HttpClientContext context = getHttpContext();

			// Paging stops at the first page without name fields. For example, 150 attachments
			// take requests at start-index 1, 101 and 201, and the last returns nothing.
			while (querycorrect) {
				HttpGet httpGet = new HttpGet(server + "rest/domains/" + domain + "/projects/" + project + "/" + element + "s/"
						+ folderId.toString() + "/attachments?" + "&page-size=" + Integer.toString(pagesize)
						+ "&start-index=" + Integer.toString(offset));
				if (username != null && password != null) {
					HttpResponse response = httpClient.execute(httpGet, context);
					HttpEntity r_entity = response.getEntity();
					String xmlString = EntityUtils.toString(r_entity, "UTF-8");

					// create a new document object from the XML response
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					// These features stop the parser from loading external entities and external
					// DTDs referenced by the reply.
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					DocumentBuilder db = factory.newDocumentBuilder();
					InputSource inStream = new InputSource();
					inStream.setCharacterStream(new StringReader(xmlString));
					Document doc = db.parse(inStream);

					XPath xPath = XPathFactory.newInstance().newXPath();
					// Selects the name field of every attachment entity. Its first child is the
					// Value element, whose text is the name.
					String express = "/Entities/Entity/Fields/Field[@Name='name']";
					NodeList nl = (NodeList) xPath.compile(express).evaluate(doc, XPathConstants.NODESET);

					// an empty page ends the paging
					if (nl.getLength() == 0) {
						querycorrect = false;
					}
					attachment = new String[nl.getLength()];
					for (int i = 0; i < nl.getLength(); i++) {
						attachment[i] = nl.item(i).getFirstChild().getTextContent();
					}
					for (String a : attachment) {
						Collections.addAll(names, a);
					}
					offset += pagesize;
				}
				// names collects all pages. toArray reuses the array when it is large enough and
				// otherwise allocates one of names' size, so after the final empty page the result
				// holds every name.
				attachment = names.toArray(attachment);
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		// An exception is logged, and whatever array was last assigned is returned; this is null
		// if the failure happens before the first page is parsed.
		return attachment;
	}

	/**
	 * returns the values of an attribute of all attachments of an entity
	 * @param entityId id of the entity
	 * @param element element type (test, requirement, test-folder)
	 * @param attrName name of the attachment attribute
	 * @param domain domain
	 * @param project project
	 * @return attribute values of the attachments
	 * */
	public String[] getFilesAttachmentAttribute(String entityId, String element, String attrName, String domain,
			String project) {
		String[] attrAttachment = null;
		ArrayList<String> names = new ArrayList<>();
		CloseableHttpClient httpClient = null;

		try {
			// Unlike getFilesAttachmentNames, this sends a single request without page-size or
			// start-index, reading only what that one reply contains.
			HttpGet httpGet = new HttpGet(server + "rest/domains/" + domain + "/projects/" + project + "/" + element + "s/"
					+ entityId + "/attachments");
			if (username != null && password != null) {
				httpClient = createHttpClientWithCreds();
				HttpClientContext context = getHttpContext();
				HttpResponse response = httpClient.execute(httpGet, context);
				HttpEntity r_entity = response.getEntity();
				String xmlString = EntityUtils.toString(r_entity, "UTF-8");

				// create a new document object from the XML response
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				DocumentBuilder db = factory.newDocumentBuilder();
				InputSource inStream = new InputSource();
				inStream.setCharacterStream(new StringReader(xmlString));
				Document doc = db.parse(inStream);

				XPath xPath = XPathFactory.newInstance().newXPath();
				// attrName is inserted into the XPath literal as given. The result lists the
				// chosen field of each attachment in reply order, e.g. attrName "description"
				// gives one description per attachment.
				String express = "/Entities/Entity/Fields/Field[@Name='" + attrName + "']";
				NodeList nl = (NodeList) xPath.compile(express).evaluate(doc, XPathConstants.NODESET);

				attrAttachment = new String[nl.getLength()];
				for (int i = 0; i < nl.getLength(); i++) {
					attrAttachment[i] = nl.item(i).getFirstChild().getTextContent();
				}
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		// Stays null without credentials or on any error.
		return attrAttachment;
	}

	/**
	 * returns the value of a field of an entity
	 * @param entityId id of the entity
	 * @param element element type (e.g. design-step)
	 * @param attrName name of the field
	 * @param domain domain
	 * @param project project
	 * @return value of the field
	 * */
	public String getDesignStepValue(String entityId, String element, String attrName, String domain, String project) {
		String stepValue = null;
		CloseableHttpClient httpClient = null;

		try {
			// Reads one entity by id, so the XPath below starts at the Entity root rather than at
			// Entities.
			HttpGet httpGet = new HttpGet(server + "rest/domains/" + domain + "/projects/" + project + "/" + element + "s/"
					+ entityId);
			if (username != null && password != null) {
				httpClient = createHttpClientWithCreds();
				HttpClientContext context = getHttpContext();
				HttpResponse response = httpClient.execute(httpGet, context);
				HttpEntity r_entity = response.getEntity();
				String xmlString = EntityUtils.toString(r_entity, "UTF-8");

				// create a new document object from the XML response
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				DocumentBuilder db = factory.newDocumentBuilder();
				InputSource inStream = new InputSource();
				inStream.setCharacterStream(new StringReader(xmlString));
				Document doc = db.parse(inStream);

				XPath xPath = XPathFactory.newInstance().newXPath();
				String express = "/Entity/Fields/Field[@Name='" + attrName + "']";
				NodeList nl = (NodeList) xPath.compile(express).evaluate(doc, XPathConstants.NODESET);
				// getTextContent of the Field joins all text below it, i.e. the Value text. A
				// missing field makes item(0) null, which ends in the catch and returns null.
				stepValue = nl.item(0).getTextContent();
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return stepValue;
	}

	/**
	 * returns all memo fields on current server of design steps
	 * @param domain domain
	 * @param project project
	 * @return all fields names which are html enabled
	 * */
	public List<String> getHTMLEnabledDesignStepFields(String domain, String project) {
		return getHTMLEnabledEntityFields("design-step", domain, project);
	}

	/**
	 * returns all memo fields on current server of test folders
	 * @param domain domain
	 * @param project project
	 * @return all fields names which are html enabled
	 * */
	public List<String> getHTMLEnabledTestFolderFields(String domain, String project) {
		return getHTMLEnabledEntityFields("test-folder", domain, project);
	}

	/**
	 * returns all memo fields on current server from a given entity
	 * @param entityName name of the entity
	 * @param domain domain
	 * @param project project
	 * @return all fields names which are html enabled
	 * */
	private List<String> getHTMLEnabledEntityFields(String entityName, String domain, String project) {
		ArrayList<String> fieldList = new ArrayList<String>();
		CloseableHttpClient httpClient = null;

		try {
			HttpGet httpGet = new HttpGet(server + "rest/domains/" + domain + "/projects/" + project + "/customization/entities/"+ entityName +"/fields");

			httpClient = createHttpClientWithCreds();
			HttpClientContext context = getHttpContext();
			HttpResponse response = httpClient.execute(httpGet, context);

			Document doc = createDomDoc(response);
			// The four lists are read in parallel by index. This assumes every Field has exactly
			// one Editable, Active and Type descendant in the same order; a Field missing one
			// would shift all later pairings.
			NodeList nl = doc.getElementsByTagName("Field");
			NodeList nlEditable = doc.getElementsByTagName("Editable");
			NodeList nlActive = doc.getElementsByTagName("Active");
			NodeList nlType = doc.getElementsByTagName("Type");

			for (int i = 0; i < nl.getLength(); i++) {
				if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
					Element typeElement = (Element) nlType.item(i);
					String fieldType = typeElement.getFirstChild().getNodeValue();

					// Only fields of type "Memo" are candidates. They are kept unless Editable or
					// Active is exactly "false".
					if ("Memo".equals(fieldType)) {
						Element editElement = (Element) nlEditable.item(i);
						String isEditable = editElement.getFirstChild().getNodeValue();
						Element activeElement = (Element) nlActive.item(i);
						String isActive = activeElement.getFirstChild().getNodeValue();

						if ("false".equals(isEditable) || "false".equals(isActive)) {
							continue;
						}

						Element nameElement = (Element) nl.item(i);
						String fieldName = nameElement.getAttribute("Name");
						fieldList.add(fieldName);
					}
				}
			}
		} catch (Exception e1) {
			Logger.error(e1.getMessage());
			// Errors give Collections.emptyList(), which is immutable, while success returns a
			// mutable ArrayList.
			return Collections.emptyList();
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		
		return fieldList;
	}

	/**
	 * returns the design step field names from Alm
	 * @param isEdit if only editable fields are returned
	 * @param domain domain
	 * @param project project
	 * @return Hashmap of design step field names and labels
	 * */
	public Map<String, String> getDesignStepFieldNames(boolean isEdit, String domain, String project) {
		// Unlike getDesignStepFieldNames(domain, project), this always queries the server and
		// never touches the designStepFieldNames cache. isEdit true keeps only editable, active
		// fields.
		return getFieldNames(domain, project, "design-step", isEdit);
	}

	/**
	 * returns the status of the 'Verify' Property of the test fields
	 * @param fieldName entity name of field
	 * @return value of the 'Verify' property of that field
	 * */
	public boolean isTestFieldVerify(String fieldName, String domain, String project) {
		boolean verify = false;

		String nodeTextVerify = "";
		CloseableHttpClient httpClient = null;

		try {
			// Fetches the whole field customization of the test entity in one request.
			HttpGet httpGet = new HttpGet(server + "rest/domains/" + domain + "/projects/" + project + "/customization/entities/test/fields");

			httpClient = createHttpClientWithCreds();

			HttpClientContext context = getHttpContext();

			HttpResponse response = httpClient.execute(httpGet, context);
			HttpEntity r_entity = response.getEntity();
			String xmlString = EntityUtils.toString(r_entity, "UTF-8");

			// create a new document object from the XML response
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder db = factory.newDocumentBuilder();
			InputSource inStream = new InputSource();
			inStream.setCharacterStream(new StringReader(xmlString));
			Document doc = db.parse(inStream);
			String tagName = "Field";
			NodeList nl = doc.getElementsByTagName(tagName);

			// Every Field element is scanned; the Verify child of the Field named fieldName gives
			// the result.
			for (int i = 0; i < nl.getLength(); i++) {
				if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
					Element nameElement = (Element) nl.item(i);

					for (int j = 0; j < nameElement.getChildNodes().getLength(); j++) {
						nodeTextVerify = nameElement.getChildNodes().item(j).getNodeName();

						if (nodeTextVerify.equals("Verify") && fieldName.equals(nameElement.getAttribute("Name"))) {
							// parseBoolean gives true only for "true" in any letter case. Other
							// text, including empty text, gives false.
							verify = Boolean.parseBoolean(nameElement.getChildNodes().item(j).getTextContent());
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
			// Errors report false, the same as a Verify value of false.
			return false;
		} finally {
			if (httpClient !=  null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return verify;
	}

	/**
	 * returns the status of the 'Verify' Property of the Design Step fields
	 * @return value of the 'Verify' property of the field named fieldName
	 * */
	public boolean isDesignStepFieldVerify(String fieldName, String domain, String project) {
		boolean verify = false;
		String nodeTextVerify = "";
		CloseableHttpClient httpClient = null;

		try {
			HttpGet httpGet = new HttpGet(server + "rest/domains/" + domain + "/projects/" + project + "/customization/entities/design-step/fields");

			httpClient = createHttpClientWithCreds();
			HttpClientContext context = getHttpContext();

			HttpResponse response = httpClient.execute(httpGet, context);
			HttpEntity r_entity = response.getEntity();
			String xmlString = EntityUtils.toString(r_entity, "UTF-8");

			// create a new document object from the XML response
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder db = factory.newDocumentBuilder();
			InputSource inStream = new InputSource();
			inStream.setCharacterStream(new StringReader(xmlString));
			Document doc = db.parse(inStream);

			String tagName = "Field";
			NodeList nl = doc.getElementsByTagName(tagName);

			// Same scan as isTestFieldVerify, over design-step fields.
			for (int i = 0; i < nl.getLength(); i++) {
				if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
					Element nameElement = (Element) nl.item(i);
					for (int j = 0; j < nameElement.getChildNodes().getLength(); j++) {
						nodeTextVerify = nameElement.getChildNodes().item(j).getNodeName();

						if (nodeTextVerify.equals("Verify") && fieldName.equals(nameElement.getAttribute("Name"))) {
							verify = Boolean.parseBoolean(nameElement.getChildNodes().item(j).getTextContent());
						}
					}
				}
			}

		} catch (Exception e) {
			Logger.error(e.getMessage());
			return false;
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return verify;
	}

	/**
	 * Saves an Attachment to local folders
	 * @param parentID  requirement or test id
	 * @param fName filename, attachment name to save locally
	 * @param localPath local system path to save the attchement to
	 * @param element element type (test, requirement, test-folder)
	 * @param set if true, it saves in temporal path
	 * @param domain domain
	 * @param project project
	 * @return name of the File created
	 * */
	public String saveAttachmentFile(String parentID, String fName, String localPath, String element, boolean set, String domain, String project) {
		CloseableHttpClient httpClient = null;
		File file=null;
		String tempPath="";

		try {
			// Only spaces in the file name are percent-encoded for the URL; other characters are
			// passed as given.
			HttpGet httpGet = new HttpGet(server + "rest/domains/" + domain + "/projects/" + project + "/" + element + "s/"+ parentID.toString() + "/" + "attachments" + "/" + fName.replace(" ", "%20"));
			if (username != null && password != null) {

				httpClient = createHttpClientWithCreds();
				HttpClientContext context = getHttpContext();
				// Asks for the raw attachment bytes rather than the XML description of the
				// attachment.
				httpGet.addHeader("Accept", "application/octet-stream");
				HttpResponse response = httpClient.execute(httpGet, context);
				// Only a 200 reply carries the attachment; an error page is not saved.
				if (response.getStatusLine().getStatusCode() != 200) {
					throw new IOException("Attachment not downloaded: " + response.getStatusLine());
				}

				// The name is checked before any local path is built. A name with directory parts
				// raises an IOException, which is logged, leaves file null and makes the method
				// return null.
				if (!isPlainFileName(fName)) {
					throw new IOException("Invalid attachment file name: " + fName);
				}
				// localPath is joined by string concatenation, so it must end with a separator.
				// With localPath "/tmp/", parentID "12" and fName "a.txt", set true gives
				// "/tmp/ALL_LISTS_12_a.txt" and set false gives "/tmp/a.txt".
				if(set==true){
					tempPath=localPath +"ALL_LISTS_" + parentID.toString() + "_"+fName;
				}
				else{
					tempPath=localPath+fName;
				}
				file = new File(tempPath);
				try (InputStream in = response.getEntity().getContent();
						FileOutputStream fos = new FileOutputStream(file)) {
					byte[] buffer = new byte[4096];
					int length;

					// Copies in 4096-byte chunks until read returns 0 or -1.
					while ((length = in.read(buffer)) > 0 ) {
						fos.write(buffer, 0, length);
					}
				}
			}
		} catch (IOException e) {
			Logger.error(e.getMessage());
			// A failed read or write leaves no complete file, so no name is returned.
			file = null;
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}

		if (file != null) {
			// Returns only the last path element, e.g. "ALL_LISTS_12_a.txt", not the full path.
			return file.getName();
		} else {
			return null;
		}
	}

	/**
	 * checks that a name denotes a single file without any directory part
	 * @param name file name
	 * @return true if the name has no directory components
	 * */
	private static boolean isPlainFileName(String name) {
		// A name counts as plain when File.getName returns it unchanged, i.e. it contains no
		// separator. "../x" gives "x" and is rejected, while "a.txt" passes. Empty, "." and ".."
		// are rejected explicitly because File.getName would leave them unchanged. Which
		// characters act as separators depends on the platform's File implementation.
		return !name.isEmpty() && !".".equals(name) && !"..".equals(name)
				&& new File(name).getName().equals(name);
	}
	/**
	 * Adds an attachment
	 * @param parentID requirement or test id
	 * @param filepath path of the file to be added
	 * @param domain domain
	 * @param element element type (test, requirement, test-folder)
	 * @param project project
	 * */
	public void addAttachment(String parentID, String filepath, String domain, String element, String project) throws IOException {
		CloseableHttpClient httpClient = null;
		File attachFile = new File(filepath);

		try {
			// The trailing slash after "attachments" targets the collection, so the POST creates a
			// new attachment under the parent.
			String requestURL = server + "rest/domains/" + domain + "/projects/" + project + "/" + element + "s/"+ parentID.toString() + "/" + "attachments" + "/";

			HttpPost httppost = new HttpPost(requestURL);
			if (username != null && password != null) {

				httpClient = createHttpClientWithCreds();
				HttpClientContext context = getHttpContext();
				MultipartEntityBuilder builder=MultipartEntityBuilder.create();
				// The form carries the name twice: as a "filename" text part and as the file name
				// of the "file" binary part. Both use the local file's last path element.
				builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
				builder.setCharset(Charset.forName("UTF-8"));
				StringBody filename=new StringBody(attachFile.getName(),ContentType.MULTIPART_FORM_DATA);
				builder.addPart("filename", filename);
				builder.addBinaryBody("file", attachFile,ContentType.MULTIPART_FORM_DATA,attachFile.getName());

				HttpEntity entity = builder.build();
				httppost.setEntity(entity);
				// Only 201 counts as uploaded; a refusal, like an IOException, is logged and thrown.
				HttpResponse response = httpClient.execute(httppost, context);
				httpClient.close();
				if (response.getStatusLine().getStatusCode() != 201) {
					throw new IOException("Attachment not uploaded: " + response.getStatusLine());
				}
			}
		} catch (IOException e) {
			Logger.error(e.getMessage());
			throw e;
		}

	}
	/**
	 * Remove an attachment
	 * @param parentID  requirement or test id
	 * @param fName Filename name of the File to attachment to
	 * @param element element type (test, requirement, test-folder)
	 * @param domain domain
	 * @param project project
	 * */
	public void removeAttachment(String parentID, String fName, String element, String domain, String project) {
		CloseableHttpClient httpClient = null;
		try {
			// Deletes by attachment name, with spaces encoded as %20. The reply status is ignored,
			// so the caller learns nothing about the outcome.
			HttpDelete httpDelete = new HttpDelete(server + "rest/domains/" + domain + "/projects/" + project + "/" + element + "s/"+ parentID.toString() + "/" + "attachments" + "/" + fName.replace(" ", "%20"));

			httpClient = createHttpClientWithCreds();
			HttpClientContext context = getHttpContext();
			httpClient.execute(httpDelete, context);
			httpClient.close();

		} catch (IOException e) {
			Logger.error(e.getMessage());
		}
	}

	/**
	 * creates String in xml format from HashMap setting this values
	 * @param attributeMap HashMap of attributes.
	 * @param entityName name of entity
	 * @return XML String
	 * */
	private String createStringXml(String entityName, Map<String, String> attributeMap) {
		// Produces an Entity with Type=entityName and one Field Name=key with a Value text per map
		// entry. For example, {"name": "A & B"} becomes a Field named name whose Value is "A &amp;
		// B"; createTextNode lets the serializer do the escaping.
		try {
			DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
			Document doc = docBuilder.newDocument();
			Element root = doc.createElement("Entity");

			root.setAttribute("Type", entityName);
			doc.appendChild(root);

			Element fields = doc.createElement("Fields");
			root.appendChild(fields);

			// Field order follows the map's iteration order, which for a HashMap is unspecified.
			for (String attribute : attributeMap.keySet()) {
				Element field = doc.createElement("Field");
				field.setAttribute("Name", attribute);
				fields.appendChild(field);

				Element value = doc.createElement("Value");
				field.appendChild(value);

				Text valueText = doc.createTextNode(attributeMap.get(attribute));
				value.appendChild(valueText);
			}

			// create the text stream of the new XML
			TransformerFactory transfac = TransformerFactory.newInstance();
			Transformer trans = transfac.newTransformer();
			// Output has no XML declaration and is indented. addEntity sends the string as the
			// POST body.
			trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			trans.setOutputProperty(OutputKeys.INDENT, "yes");

			StringWriter sw = new StringWriter();
			StreamResult result = new StreamResult(sw);
			DOMSource source = new DOMSource(doc);
			trans.transform(source, result);
			return sw.toString();
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
		// Null on any DOM or transformer failure.
		return null;
	}
	/**
	 * returns if user is allowed to do a task
	 * @param entity entity name
	 * @param domain domain
	 * @param project project
	 * @param task method task name e.g. create, edit,..
	 * @return true if allowed
	 * */
	public boolean getPermissions(String domain, String project, String entity, String task) {
		CloseableHttpClient httpClient = null;

		try {
			HttpGet httpGet = new HttpGet(server + "rest/domains/"
					+ domain + "/projects/" + project + "/customization/entities/" + entity + "/permissions");

			httpClient = createHttpClientWithCreds();

			HttpClientContext context = getHttpContext();
			HttpResponse response = httpClient.execute(httpGet, context);

			// read response
			Document doc = createDomDoc(response);
			// task is used as a tag name, e.g. "create", and only the first such element counts.
			NodeList nl = doc.getElementsByTagName(task);

			if (nl.item(0).getNodeType() == Node.ELEMENT_NODE) {
				Element permElement = (Element) nl.item(0);
				String permission = permElement.getTextContent();
				// Only the exact text "Yes" grants permission. Any other text, a missing element
				// or any error yields false.
				if ("Yes".equals(permission)) {
					return true;
				}
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return false;
	}

	/**
	 * Returns Requirement fields from Alm
	 * @param domain domain
	 * @param project project
	 * @return Hashmap of requirement fields editable or not
	 * */
	public Map<String, String> getRequirementFieldNames(String domain, String project) {
		// Cached once per instance regardless of domain and project. A later call for another
		// project gets the first project's map until initConnection clears it, and an empty map
		// from a failed fetch is cached the same way.
		if (reqFieldNames == null) {
			reqFieldNames = getFieldNames(domain, project, "requirement", false);
		}
		return reqFieldNames;
	}

	/**
	 * Returns test folder fields from Alm
	 * @param domain domain
	 * @param project project
	 * @return Hashmap of test folder fields editable or not
	 * */
	public Map<String, String> getTestFolderFieldNames(String domain, String project) {
		// Same per-instance caching as getRequirementFieldNames, for test folders.
		if (testFolderFieldNames == null) {
			testFolderFieldNames = getFieldNames(domain, project, "test-folder", false);
		}
		return testFolderFieldNames;
	}

	/**
	 * Returns test fields from Alm
	 * @param domain domain
	 * @param project project
	 * @return Hashmap of test fields editable or not
	 * */
	public Map<String, String> getTestFieldNames(String domain, String project) {
		// Same per-instance caching as getRequirementFieldNames, for tests.
		if (testFieldNames == null) {
			testFieldNames = getFieldNames(domain, project, "test", false);
		}
		return testFieldNames;
	}

	/**
	 * Returns Design Step fields from Alm
	 * @param domain domain
	 * @param project project
	 * @return Hashmap of design step fields editable or not
	 * */
	public Map<String, String> getDesignStepFieldNames(String domain, String project) {
		// Same per-instance caching as getRequirementFieldNames, for design steps.
		if (designStepFieldNames == null) {
			designStepFieldNames = getFieldNames(domain, project, "design-step", false);
		}
		return designStepFieldNames;
	}

	/**
	 * Returns entity fields from Alm
	 * @param domain domain
	 * @param project project
	 * @param entity entity name e.g. test
	 * @param onlyEditable if only editable and active fields are returned
	 * @return Hashmap of entity field names and labels
	 * */
	private Map<String, String> getFieldNames(String domain, String project, String entity, boolean onlyEditable) {
		Map<String, String> map = new HashMap<>();
		CloseableHttpClient httpClient = null;

		try {
			HttpGet httpGet = new HttpGet(server + "rest/domains/"
					+ domain + "/projects/" + project + "/customization/entities/" + entity + "/fields");
			httpClient = createHttpClientWithCreds();
			HttpClientContext context = getHttpContext();
			HttpResponse response = httpClient.execute(httpGet, context);

			// read response
			Document doc = createDomDoc(response);
			// Parallel NodeLists paired by index, as in getHTMLEnabledEntityFields. Editable and
			// Active are consulted only when onlyEditable is true.
			NodeList nl = doc.getElementsByTagName("Field");
			NodeList nlEditable = doc.getElementsByTagName("Editable");
			NodeList nlActive = doc.getElementsByTagName("Active");
			NodeList nlType = doc.getElementsByTagName("Type");

			for (int i = 0; i < nl.getLength(); i++) {
				if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
					Element nameElement = (Element) nl.item(i);
					String label = nameElement.getAttribute("Label");
					String fieldName = nameElement.getAttribute("Name");

					// The label of the description field decides which of the two flags is on. The
					// flags are instance fields, so a reply without such a label keeps the setting
					// from an earlier call.
					if ((label.toLowerCase()).equals("description")) {
						englisch=true;
						deutsch=false;

					} else if ((label.toLowerCase()).equals("beschreibung")) {
						deutsch=true;
						englisch=false;
					}
					if (onlyEditable) {
						Element editElement = (Element) nlEditable.item(i);
						String isEditable = editElement.getFirstChild().getNodeValue();
						Element activeElement = (Element) nlActive.item(i);
						String isActive = activeElement.getFirstChild().getNodeValue();
						Element typeElement = (Element) nlType.item(i);
						String fieldType = typeElement.getFirstChild().getNodeValue();


						if (entity.equals("design-step") ||  entity.equals("test-folder")){
							// With onlyEditable, fields whose Editable or Active text is exactly
							// "false" are left out.
							if ("false".equals(isEditable)  || "false".equals(isActive)) {
								continue;
							}
						} else {
							if ("false".equals(isEditable)  || "false".equals(isActive)) {
								continue;
							}
						}

					}
					// Fields without a Label map to their own name. For example, Name "user-01"
					// with an empty label is stored as user-01 → user-01.
					if ("".equals(label)) {
						map.put(fieldName, fieldName);
					} else {
						map.put(fieldName, label);
					}
				}
			}
			// Adds an "attachment" pseudo-field labelled "attachment" or "Anhang" according to the
			// flag; when neither flag was ever set, no such entry appears. Because getEntities and
			// addEntity copy only mapped names, this entry also makes them keep the attachment
			// field.
			if (englisch) {
				map.put("attachment", "attachment");
			} else if (deutsch) {
				map.put("attachment", "Anhang");
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
			// Errors return an immutable empty map, which the caching getters then keep until
			// initConnection.
			return Collections.emptyMap();
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return map;
	}

	
	/**
	 * Maps each field name of the entity to its Editable flag, read from the same customization
	 * reply as getFieldNames. Field and Editable lists are paired by index, and Boolean.valueOf
	 * gives true only for "true" in any letter case. Errors give an immutable empty map.
	 */
	public Map<String, Boolean> getFieldEditProp(String domain, String project, String entity) {
		Map<String, Boolean> map = new HashMap<>();
		CloseableHttpClient httpClient = null;

		try {
			HttpGet httpGet = new HttpGet(server + "rest/domains/"
					+ domain + "/projects/" + project + "/customization/entities/" + entity + "/fields");
			httpClient = createHttpClientWithCreds();
			HttpClientContext context = getHttpContext();
			HttpResponse response = httpClient.execute(httpGet, context);

			// read response
			Document doc = createDomDoc(response);
			NodeList nl = doc.getElementsByTagName("Field");
			NodeList nl2 = doc.getElementsByTagName("Editable");
	

			for (int i = 0; i < nl.getLength(); i++) {
				if (nl.item(i).getNodeType() != Node.ELEMENT_NODE || nl2.item(i).getNodeType() != Node.ELEMENT_NODE) {
					continue;
				}
				Element nameElement = (Element) nl.item(i);
				String fieldName = nameElement.getAttribute("Name");
				

				Element editElement = (Element) nl2.item(i);
				String isEditable = editElement.getFirstChild().getNodeValue();
				map.put(fieldName, Boolean.valueOf(isEditable));
			}

		} catch (Exception e) {
			Logger.error(e.getMessage());
			return Collections.emptyMap();
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return map;
	}
	
	/**
	 * Returns Test fields from Alm
	 * @param isEdit if fields are editable or not
	 * @param domain domain
	 * @param project project
	 * @return Hashmap of Test fields editable or not
	 * */
	public Map<String, String> getTestFieldNames(boolean isEdit, String domain, String project) {
		// Uncached counterpart of getTestFieldNames(domain, project). isEdit true keeps only
		// editable, active fields.
		return getFieldNames(domain, project, "test", isEdit);
	}
	
	/**
	 * Creates a paramterlist from query paramters
	 * @param paramList list of paramters
	 * @return Paramter Suffix for REST Get Request 
	 * */
	private String buildParamString(List<String[]> paramList) {
		List<NameValuePair> params = new ArrayList<>();
		List<String> queryParams = new ArrayList<>();

		for (String[] param : paramList) {
			// There are three kinds of entries. {"fields", list} passes the list through;
			// {"query", field, value} becomes field[value]; any other {name, field, value} becomes
			// name={field[value]}, as used for order-by.
			if ("fields".equals(param[0])) {
				params.add(new BasicNameValuePair("fields", param[1]));
			}
			else if ("query".equals(param[0])) {
				queryParams.add(param[1] + "[" + param[2] + "]");
			} else {
				params.add(new BasicNameValuePair(param[0], "{" + param[1] + "[" + param[2] + "]}"));
			}
		}
		String queryString = "";
		// All query entries are joined with ';' inside one pair of braces and added last. For
		// example, parent-id 5 and type-id 1 give query={parent-id[5];type-id[1]}.
		if (queryParams.size() != 0) {
			queryString = "{";
			for (String queryParam : queryParams) {
				queryString += queryParam + ";";
			}
			queryString = queryString.substring(0, queryString.length() - 1);
			queryString += "}";
			params.add(new BasicNameValuePair("query", queryString));
		}
		
		// URL-encodes names and values, so braces and brackets go out as %7B, %5B, %5D and %7D;
		// [["query","id","7"]] yields "?query=%7Bid%5B7%5D%7D". The leading '?' is always added,
		// so callers append further parameters with '&'.
		String paramString = URLEncodedUtils.format(params, "UTF-8");
		return "?" + paramString;
	}

	/**
	 * Returns all children of an entity from Alm, recursively
	 * @param entity entity name e.g. test-folder
	 * @param superID root parent id
	 * @param fieldNamesmap Hashmap of requested databasefields 
	 * @param designStepsNeeded if design steps of tests are needed
	 * @return all children
	 * */
	private Collection<? extends QCEntity> getChildHierarchy(IProgressMonitor monitor, String domain, String project, String entity, String superID, Map<String, String> fieldNamesmap, boolean designStepsNeeded) throws QualityCenterException {
		// Depth-first walk. It fetches the direct children of superID, then each child's subtree,
		// then for folders the tests under superID, and for tests, when wanted, their design
		// steps.
		List<String[]> paramList = new ArrayList<>();
		String[] query = {"query", "parent-id", superID};
		
		paramList.add(query);
		
		// Folders are requested sorted by name ascending; other entity types come in server order.
		if ("test-folder".equals(entity)) {
			String[] order = {"order-by", "name", "ASC"};
			paramList.add(order);
		}
		
		String paramString = buildParamString(paramList);
		
		//get children
		List<QCEntity> children = getEntities(monitor, domain, project, entity, paramString, fieldNamesmap);
		List<QCEntity> childrensChildren = new ArrayList<>();
		
		//get children of children, according to parent
		for (QCEntity child : children) {
			String id = child.getAttribute("id");
			// A test's children are its design steps (when wanted) and a design step has none;
			// folders and requirements nest in their own type. Skips recursion for an entity that
			// lists itself as its parent, which would otherwise recurse forever. This relies on id
			// and parent-id being keys of fieldNamesmap, because getEntities copies only mapped fields.
			if ("test".equals(entity) && designStepsNeeded) {
				if (designStepFieldNames == null) {
					designStepFieldNames = getDesignStepFieldNames(domain, project);
				}
				childrensChildren.addAll(getChildHierarchy(monitor, domain, project, "design-step", id, designStepFieldNames, designStepsNeeded));
			} else if (!"test".equals(entity) && !"design-step".equals(entity) && !child.getAttribute("parent-id").equals(id)) {
				childrensChildren.addAll(getChildHierarchy(monitor, domain, project, entity, id, fieldNamesmap, designStepsNeeded));
			}
		}
		// Result order: all direct children first, then the descendants of each child in turn.
		children.addAll(childrensChildren);
		
		// Each folder level also walks the tests whose parent-id is superID, using the test field
		// map loaded lazily.
		if ("test-folder".equals(entity)) {
			if (testFieldNames == null) {
				testFieldNames = getTestFieldNames(domain, project);
			}
			//get test children to folder
			children.addAll(getChildHierarchy(monitor, domain, project, "test", superID, testFieldNames, designStepsNeeded));
		}
		return children;
	}

	/**
	 * Returns all Requirements from Alm
	 * @param superID root parent id
	 * @return all requirements
	 * */
	public List<QCEntity> getRequirements(IProgressMonitor monitor, String domain, String project, int superID) throws QualityCenterException {
		// Requirements are walked without design steps; only the requirement hierarchy under
		// superID is collected.
		return getEntities(monitor, domain, project, "requirement", superID, false);
	}

	/**
	 * Returns all Tests and Folders from Alm
	 * @param superID root parent id
	 * @param designStepsNeeded if design steps are needed
	 * @return all tests
	 * */
	public List<QCEntity> getTestFolders(IProgressMonitor monitor, String domain, String project, int superID, boolean designStepsNeeded) throws QualityCenterException {
		// Starting from a folder, the walk in getChildHierarchy adds subfolders, the tests in each
		// folder and, if asked, their design steps.
		return getEntities(monitor, domain, project, "test-folder", superID, designStepsNeeded);
	}
	
	/**
	 * Returns Id of Designsteps for a Test-Case
	 * @param parentID test id
	 * @return ids of the designsteps of a test
	 * */
	public String[] getDesignStepsID(String domain, String project, String parentID) {
		String[] stepID = null;
		CloseableHttpClient httpClient = null;
		
		List<String[]> list = new ArrayList<>();
		// The query filters design steps by parent-id; String.valueOf on a String returns it
		// unchanged.
		String[] query = {"query", "parent-id", String.valueOf(parentID)};
		list.add(query);
		
		String paramString = buildParamString(list);
		
		try {
			HttpGet httpGet = new HttpGet(server + "rest/domains/" + domain + "/projects/" + project + "/design-steps" + paramString);
			httpClient = createHttpClientWithCreds();

			HttpClientContext context = getHttpContext();
			HttpResponse response = httpClient.execute(httpGet, context);
			
			if (!(response.getStatusLine().getStatusCode() == 200)) {
				String errMsg = getErrorMessageFromResponse(response);
				Logger.error(errMsg);
				throw new QualityCenterException(errMsg);
			}

			Document doc = createDomDoc(response);
			String tagName = "Fields";
			NodeList nl = doc.getElementsByTagName(tagName);
			// One slot per Fields element, each filled with that entity's id text. A Fields
			// element without an id field leaves null in its slot.
			stepID = new String[nl.getLength()];

			for (int i = 0; i < nl.getLength(); i++) {
				// check if this node is an element (to filter out empty text nodes)
				if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
					Element reqRoot = (Element) nl.item(i);
					NodeList entityFieldNodes = reqRoot.getChildNodes();

					for (int j = 0; j < entityFieldNodes.getLength(); j++) {
						if (entityFieldNodes.item(j).getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Element entityField = (Element) entityFieldNodes.item(j);
						String fieldName = entityField.getAttribute("Name");

						if (fieldName.equals("id")) {
							stepID[i] = entityField.getTextContent();
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		// Null when the request or parsing fails before the array is created.
		return stepID;
	}

	/**
	 * Looks up one attachment of the parent entity by file name, placed into the URL with spaces
	 * encoded as %20, and returns the text of its id field. The last Field named id in the reply
	 * wins. An empty string means no id field was found or the request failed.
	 */
	public String getAttachmentsID(String domain, String project, String parentID,String entity, String fName) {
		String attachID = "";
		CloseableHttpClient httpClient = null;

		try {
			HttpGet httpGet = new HttpGet(server + "rest/domains" + "/" + domain + "/projects" + "/" +
					project + "/" + entity + "s" + "/" + parentID + "/" + "attachments" + "/" + fName.replace(" ", "%20"));
			httpClient = createHttpClientWithCreds();

			HttpClientContext context = getHttpContext();
			HttpResponse response = httpClient.execute(httpGet, context);

			if (!(response.getStatusLine().getStatusCode() == 200)) {
				String errMsg = getErrorMessageFromResponse(response);
				Logger.error(errMsg);
				throw new QualityCenterException(errMsg);
			}

			Document doc = createDomDoc(response);
			String tagName = "Field";
			NodeList nl = doc.getElementsByTagName(tagName);

			for (int i = 0; i < nl.getLength(); i++) {
				// check if this node is an element(to filter out empty text nodes)
				if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
					Element entityField = (Element) nl.item(i);
					String fieldName = entityField.getAttribute("Name");

					if (fieldName.equals("id")) {
						attachID = entityField.getTextContent();
					}
				}
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return attachID;
	}

	/**
	 * Returns an entity and all its children from Alm
	 * @param entityName entity name e.g. test
	 * @param superID root parent id
	 * @param designStepsNeeded if test entity, get all corrresponding designsteps
	 * @return all entities
	 * */
	public List<QCEntity> getEntities(IProgressMonitor monitor, String domain, String project, String entityName, int superID, boolean designStepsNeeded) throws QualityCenterException {
		// The field map is fetched fresh here rather than taken from the caches, and it is not
		// filtered by editability.
		Map<String, String> fieldNamesmap = getFieldNames(domain, project, entityName, false);
		List<QCEntity> entities = new ArrayList<>();

		List<String[]> list = new ArrayList<>();
		// The root is fetched by id; superID 5 sends query={id[5]}. Only the first match is kept,
		// and a missing root is simply left out, so the list then starts with its children.
		String[] query = {"query", "id", String.valueOf(superID)};
		list.add(query);
		String paramString = buildParamString(list);
		
		List<QCEntity> superEntities = getEntities(monitor, domain, project, entityName, paramString, fieldNamesmap);
		if (!superEntities.isEmpty()) {
			entities.add(superEntities.get(0));
		}
		// Result order is the root, then the whole hierarchy under it in getChildHierarchy's
		// order.
		entities.addAll(getChildHierarchy(monitor, domain, project, entityName, String.valueOf(superID), fieldNamesmap, designStepsNeeded));
		return entities;
	}

	/**
	 * Returns Mandatory Fields from Alm
	 * @param entityType entity name e.g. test
	 * @param domain domain
	 * @param project project
	 * @return mandatory fields
	 * */
	public List<String> getMandatoryFields(IProgressMonitor monitor, String domain,  String project, String entityType) throws ClientProtocolException, IOException, QualityCenterException {
		List<String> entityElements = new ArrayList<>();
		CloseableHttpClient httpClient = null;
		
		httpClient = createHttpClientWithCreds();
		HttpClientContext context = getHttpContext();
		// Checked once, before the request. A cancelled monitor ends the call with
		// CancellationException.
		if (monitor.isCanceled()) { throw new CancellationException("aborted by user"); }

		// Asks for required fields only. Unlike most methods here, failures are thrown to the
		// caller.
		HttpGet httpGet = new HttpGet(server + "rest/domains/" + domain + "/projects/" + project + "/customization/entities/"+ entityType + "/fields?required=true");

		HttpResponse response = httpClient.execute(httpGet, context);

		if (!(response.getStatusLine().getStatusCode() == 200)) {
			String errMsg = getErrorMessageFromResponse(response);
			Logger.error(errMsg);
			httpClient.close();
			throw new QualityCenterException(errMsg);
		}

		Document doc = createDomDoc(response);
		httpClient.close();
		String tagName = "Fields";
		NodeList nl = doc.getElementsByTagName(tagName);

		for (int i = 0; i < nl.getLength(); i++) {
			// check if this node is an element(to filter out empty text nodes)
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
				Element reqRoot = (Element) nl.item(i);
				NodeList entityFieldNodes = reqRoot.getChildNodes();

				for (int j = 0; j < entityFieldNodes.getLength(); j++) {
					if (entityFieldNodes.item(j).getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}
					Element entityField = (Element) entityFieldNodes.item(j);
					// name, parent-id and subtype-id are skipped. The remaining fields contribute
					// their Label, not their Name.
					if (entityField.getAttribute("Name").equals("name") || entityField.getAttribute("Name").equals("parent-id") || entityField.getAttribute("Name").equals("subtype-id")) {
						continue;
					}
					String fieldName = entityField.getAttribute("Label");
					entityElements.add(fieldName);
				}
			}
		}
		return entityElements;
	}

	/**
	 * Returns entities from Alm, page by page
	 * @param entityName entity name e.g. test
	 * @param paramString query suffix
	 * @param fieldNamesMap map of requested fieldnames
	 * @return all matching entities
	 * @throws QualityCenterException if a page cannot be read
	 * */
	private List<QCEntity> getEntities(IProgressMonitor monitor, String domain, String project, String entityName, String paramString, Map<String, String> fieldNamesMap) throws QualityCenterException {
		// A null map means the entity's full field map is fetched now.
		if (fieldNamesMap == null) {
			fieldNamesMap = getFieldNames(domain, project, entityName, false);
		}
		List<QCEntity> entityElements = new ArrayList<>();
		CloseableHttpClient httpClient = null;
		// Pages of 1000 entities, with start-index beginning at 1 and growing by the page size.
		// Paging ends at the first page without Fields elements.
		int pagesize = 1000;

		try {
			int offset = 1;
			boolean querycorrect = true;

			httpClient = createHttpClientWithCreds();
			HttpClientContext context = getHttpContext();

			while (querycorrect) {
				//check if progress is cancelled
				if (monitor.isCanceled()) { throw new CancellationException("aborted by user"); }
				
				// paramString already starts with '?', so paging parameters are appended with '&'.
				// The second page of tests under folder 5 requests
				// tests?query=%7Bparent-id%5B5%5D%7D&page-size=1000&start-index=1001.
				HttpGet httpGet = new HttpGet(server + "rest/domains/" + domain + "/projects/" + project 
						+ "/" + entityName + "s" + paramString + "&page-size=" + Integer.toString(pagesize) + "&start-index=" + Integer.toString(offset));

				HttpResponse response = httpClient.execute(httpGet, context);

				if (!(response.getStatusLine().getStatusCode() == 200)) {
					String errMsg = getErrorMessageFromResponse(response);
					Logger.error(errMsg);
					throw new QualityCenterException(errMsg);
				}

				Document doc = createDomDoc(response);
				String tagName = "Fields";
				NodeList nl = doc.getElementsByTagName(tagName);

				if (nl.getLength() == 0) {
					querycorrect = false; // an empty page ends the paging
				}
				for (int i = 0; i < nl.getLength(); i++) {
					// check if this node is an element(to filter out empty text nodes)
					if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
						Element reqRoot = (Element) nl.item(i);
						QCEntity entityElement = new QCEntity(entityName);

						NodeList entityFieldNodes = reqRoot.getChildNodes();

						for (int j = 0; j < entityFieldNodes.getLength(); j++) {
							if (entityFieldNodes.item(j).getNodeType() != Node.ELEMENT_NODE) {
								continue;
							}
							Element entityField = (Element) entityFieldNodes.item(j);
							String fieldName = entityField.getAttribute("Name");
							// Only fields present in fieldNamesMap are copied, keyed by their
							// Name; the others are dropped.
							String attribute = fieldNamesMap.get(fieldName);

							if (attribute == null) {
								continue;
							}
							String value = "";
							// Expects the Value element as the Field's first child node. An empty
							// Value leaves the empty string.
							Element valueField = (Element) entityField.getFirstChild();
							if ((valueField != null) && (valueField.getFirstChild() != null)) {
								value = valueField.getFirstChild().getNodeValue();
							}

							//replac html characters from Alm to non html characters
							String unescapedValue = StringEscapeUtils.unescapeHtml(value);
							entityElement.setAttribute(fieldName, unescapedValue);
						}
						entityElements.add(entityElement);
					}
				}
				offset += pagesize;
			}
		} catch (CancellationException e) {
			throw e;
		} catch (Exception e) {
			Logger.error(e.getMessage());
			throw new QualityCenterException(e.getMessage());
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return entityElements;
	}

	/**
	 * Returns Requirements aFolderView
	 * @param domain domain
	 * @param project project
	 * @return all requirements
	 * */
	public List<Folder> getRequirementFolderStructure(String domain, String project) {
		return getEntityFolderStructure(domain, project, "requirement");
	}

	/**
	 * Returns all Tests as Folders from Alm
	 * @param domain domain
	 * @param project project
	 * @return all tests
	 * */
	public List<Folder> getTestFolderStructure(String domain, String project) {
		return getEntityFolderStructure(domain, project, "test-folder");
	}
	
	/**
	 * Returns create a folder structur from Alm
	 * @param domain domain
	 * @param project project
	 * @param entityName entity name e.g. test
	 * @return root folders
	 * */
	private List<Folder> getEntityFolderStructure(String domain, String project,
			String entityName) { 
		CloseableHttpClient httpClient = null;
		List<Folder> returnFolderList = new ArrayList<>();

		try {
			List<String[]> paramList = new ArrayList<>();
			// Only id, parent-id and name are requested, since nothing else is needed to build the
			// tree.
			String[] fields = {"fields", "id,parent-id,name"};
			paramList.add(fields);
			
			if ("test-folder".equals(entityName)) {
				String[] order = {"order-by", "name", "ASC"};
				paramList.add(order);
			} else if ("requirement".equals(entityName)) {
				// Requirements are filtered to type-id 1, while folders are sorted by name
				// instead.
				String[] query = {"query", "type-id", "1"};
				paramList.add(query);
			}
			String paramString = buildParamString(paramList);
			
			int offset = 1;
			// Pages of 100; the loop repeats while a page comes back full. For example, 250
			// folders take pages of 100, 100 and 50, while exactly 200 need one more, empty
			// request.
			int pageSize = 100;
			// LinkedHashMap keeps reply order, so children are added to their parents in that
			// order, which is name order for test folders.
			Map<Integer, Folder> folderMap = new LinkedHashMap<>();
			NodeList nl;
			httpClient = createHttpClientWithCreds();
			
			do {
				HttpGet httpGet = new HttpGet(server + "rest/domains/" + domain + "/projects/" + project 
						+ "/" + entityName + "s" + paramString + "&start-index=" + offset + "&page-size=" + pageSize);
				
				HttpClientContext context = getHttpContext();

				HttpResponse response = httpClient.execute(httpGet, context);
				
				if (!(response.getStatusLine().getStatusCode() == 200)) {
					String errMsg = getErrorMessageFromResponse(response);
					Logger.error(errMsg);
					throw new QualityCenterException(errMsg);
				}

				Document doc = createDomDoc(response);
				String tagName = "Fields";
				nl = doc.getElementsByTagName(tagName);
				
				for (int i = 0; i < nl.getLength(); i++) {
					// check if this node is an element (to filter out empty text nodes)
					if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
						Element reqRoot = (Element) nl.item(i);

						String folderName = null;
						// -2 marks a field not yet seen. An entry is kept only when id, parent-id
						// and name were all read.
						int parentID = -2;
						int id = -2;

						NodeList entityFieldNodes = reqRoot.getChildNodes();

						for (int j = 0; j < entityFieldNodes.getLength(); j++) {
							if (entityFieldNodes.item(j).getNodeType() != Node.ELEMENT_NODE) {
								continue;
							}
							Element entityField = (Element) entityFieldNodes.item(j);
							String fieldName = entityField.getAttribute("Name");
							String value = "";
							Element valueField = (Element) entityField.getFirstChild();

							if ((valueField != null) && (valueField.getFirstChild() != null)) {
								value = valueField.getFirstChild().getNodeValue();
							}
							// Empty values are skipped, so an empty id or parent-id leaves -2 and
							// the entry is dropped.
							if ((value == null) || ("".equals(value))) {
								continue;
							}
							if ("id".equals(fieldName)) {
								// parseInt on a non-numeric value throws, which ends the whole
								// method with an empty result through the catch below.
								id = Integer.parseInt(value);
							} else if ("parent-id".equals(fieldName)) {
								parentID = Integer.parseInt(value);
							} else if ("name".equals(fieldName)) {
								folderName = value;
							}
						}

						if ((id > -2) && (parentID > -2) && (folderName != null)) {
							folderMap.put(id, new Folder(id, folderName, parentID, entityName));
						}
					}
				}
				offset += pageSize;
			} while (nl.getLength() == pageSize); // if the count number returned from the request is smaller than pageSize, we are finished	
			// Folders are linked to their parents only after all pages are read, so parents listed
			// after their children are still found.
			for (Folder folder : folderMap.values()) {
				//get parent from hashMap according to ids and add parent and child to folders
				Folder parent = folderMap.get(folder.getParentID());

				if (parent != null) {
					folder.setParent(parent);
					parent.addChild(folder);
				}
			}
			for (Folder folder : folderMap.values()) {
				// Roots are the folders whose parent id is not in the map, such as a top-level
				// parent or one excluded by the filter.
				if (folder.getParent() == null) {
					returnFolderList.add(folder);
				}
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return returnFolderList;
	}
	/**
	 * Conerts a HTTPResponse to DOM Document
	 * @param response HttpResponse
	 * @return DOM Document
	 * */
	private Document createDomDoc(HttpResponse response) {
		HttpEntity r_entity = response.getEntity();
		try {
			// Reads and consumes the whole body as UTF-8. Afterwards the same response cannot be
			// read again, for example by getErrorMessageFromResponse.
			String xmlString = EntityUtils.toString(r_entity, "UTF-8");
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Disables loading of external general entities, external parameter entities and
			// external DTDs while parsing replies.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder db = factory.newDocumentBuilder();
			InputSource inStream = new InputSource();
			inStream.setCharacterStream(new StringReader(xmlString));

			return db.parse(inStream);
		} catch (ParserConfigurationException | SAXException | IOException e) {
			Logger.error(e);
			e.printStackTrace();
			// Parser and read failures are logged and give null.
			return null;
		}
	}

	/**
	 * Deletes requirement from Alm
	 * @param domain domain
	 * @param project project
	 * @param id entity id
	 * @return if deletion was successful or not
	 * */
	public boolean deleteRequirement(String domain, String project, String id) {
		return deleteEntry(domain, project, "requirement", id);
	}

	/**
	 * Deletes test from Alm
	 * @param domain domain
	 * @param project project
	 * @param id entity id
	 * @return if deletion was successful or not
	 * */
	public boolean deleteTest(String domain, String project, String id) {
		return deleteEntry(domain, project, "test", id);
	}

	/**
	 * Deletes test folder from Alm
	 * @param domain domain
	 * @param project project
	 * @param id entity id
	 * @return if deletion was successful or not
	 * */
	public boolean deleteTestFolder(String domain, String project, String id) {
		return deleteEntry(domain, project, "test-folder", id);
	}

	/**
	 * Deletes design step from Alm
	 * @param domain domain
	 * @param project project
	 * @param id entity id
	 * @return if deletion was successful or not
	 * */
	public boolean deleteDesignStep(String domain, String project, String id) {
		return deleteEntry(domain, project, "design-step", id);
	}
	/**
	 * Deletes an entry
	 * @param domain domain
	 * @param project project
	 * @param entityName name of the entity e.g. test
	 * @param id entity id
	 * @return if deletion was successful or not
	 * */
	private boolean deleteEntry(String domain, String project, String entityName, String id) {
		// An empty command leaves a trailing slash, e.g. requirements/12/, which addresses the
		// entity itself.
		return deleteCommand(domain, project, entityName, id, "");
	}
	/**
	 * Removes a lock from an entry
	 * @param domain domain
	 * @param project project
	 * @param entityName name of the entity e.g. test
	 * @param id entity id
	 * @return if unlocking was successful or not
	 * */
	private boolean deleteLock(String domain, String project, String entityName, String id) {
		// Deleting the lock resource, e.g. requirements/12/lock, releases a lock on the entity.
		return deleteCommand(domain, project, entityName, id, "lock");
	}

	/**
	 * Sends a delete request to server
	 * @param domain domain
	 * @param project project
	 * @param entityName name of the entity e.g. test
	 * @param id entity id
	 * @param command delete command either removes a whole entity or a lock on the entity
	 * @return if deletion or unlocking was successful or not
	 * */
	private boolean deleteCommand(String domain, String project, String entityName, String id, String command) {
		String urlString = server + "rest/domains/" + domain + "/projects/" + project
				+ "/" + entityName + "s/" + id + "/" + command;
		CloseableHttpClient httpClient = null;

		try {
			HttpDelete httpDelete = new HttpDelete(urlString);
			httpClient = createHttpClientWithCreds();

			HttpClientContext context = getHttpContext();

			HttpResponse response = httpClient.execute(httpDelete, context);
			// Only 200 counts as success; errors are logged and reported as false.
			if (!(response.getStatusLine().getStatusCode() == 200)) {
				return false;
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
			return false;
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return true;
	}
	/**
	 * Locks an entity on server
	 * @param domain domain
	 * @param project project
	 * @param entityName name of the entity e.g. test
	 * @param id entity id
	 * @return if locking was successful or not
	 * */
	private boolean lockEntity(String domain, String project, String entityName, String id) {
		String urlString = server + "rest/domains/" + domain + "/projects/" + project
				+ "/" + entityName + "s/" + id + "/lock";
		CloseableHttpClient httpClient = null;
		try {
			HttpPost postRequest = new HttpPost(urlString);
			httpClient = createHttpClientWithCreds();

			HttpClientContext context = getHttpContext();

			HttpResponse response = httpClient.execute(postRequest, context);
			// Any status below 300 counts as locked, a wider test than the exact 200 required by
			// the delete and check-in requests.
			if (response.getStatusLine().getStatusCode() >= 300) {
				return false;
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
			return false;
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return true;
	}
	/**
	 * Creates a check in request to server
	 * @param domain domain
	 * @param project project
	 * @param entityName name of the entity e.g. test
	 * @param id entity id
	 * @return if check in was successful or not
	 * */
	private boolean checkinEntity(String domain, String project, String entityName, String id) {
		// Check-in is posted without a body, and only 200 counts as success.
		String urlString = server + "rest/domains/" + domain + "/projects/" + project
				+ "/" + entityName + "s/" + id +"/versions/check-in";
		CloseableHttpClient httpClient = null;
		try {
			HttpPost postRequest = new HttpPost(urlString);
			httpClient = createHttpClientWithCreds();

			HttpClientContext context = getHttpContext();

			HttpResponse response = httpClient.execute(postRequest, context);
			if (!(response.getStatusLine().getStatusCode() == 200)) {
				return false;
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
			return false;
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return true;
	}
	
	/**
	 * Gets an attribute from an entity
	 * @param domain domain
	 * @param project project
	 * @param entityName name of the entity e.g. test
	 * @param id entity id
	 * @param attrName name of attribute to get back
	 * @return attribute value
	 * */
	private String getAttributeFromEntity(String domain, String project, String entityName, String id, String attrName) {
		List<String> attrList = new ArrayList<>();
		attrList.add(attrName);
		Map<String, String> attrMap = getAttributesFromEntity(domain, project, entityName, id, attrList);
		// Null when the request fails or the field is absent from the reply.
		return attrMap == null ? null : attrMap.get(attrName);
	}
	/**
	 * Gets attributes from an entity
	 * @param domain domain
	 * @param project project
	 * @param entityName name of the entity e.g. test
	 * @param id entity id
	 * @param attrNameList list of attribute to get back
	 * @return attributes values
	 * */
	private Map<String, String> getAttributesFromEntity(String domain, String project, String entityName, String id, List<String> attrNameList) {
		String url = server + "rest/domains/" + domain + "/projects/" + project
				+ "/" + entityName + "s";
		Map<String, String> attrMap = new HashMap<>();
		List<String[]> list = new ArrayList<>();
		// Queries the collection by id rather than reading the entity URL, e.g.
		// requirements?query=%7Bid%5B12%5D%7D.
		String[] query = {"query", "id", id};
		list.add(query);
		String paramString = buildParamString(list);
		
		String getVersionUrl = url + paramString;
		CloseableHttpClient httpClient = null;

		try {
			HttpGet getRequest = new HttpGet(getVersionUrl);
			httpClient = createHttpClientWithCreds();
			
			HttpClientContext context = getHttpContext();
			HttpResponse response = httpClient.execute(getRequest, context);
					
			Document doc = createDomDoc(response);
			NodeList nl = doc.getElementsByTagName("Field");
			
			for (int i = 0; i < nl.getLength(); i++) {
				if (nl.item(i).getNodeType() != Node.ELEMENT_NODE) {
					continue;
				}
				Element nameElement = (Element) nl.item(i);
				String fieldName = nameElement.getAttribute("Name");
				
				// Each Field whose Name is requested is stored, and an empty Value gives "". If
				// several entities matched, later ones overwrite earlier ones.
				if (attrNameList.contains(fieldName)) {
					Element valueField = (Element) nameElement.getFirstChild();
					if ((valueField == null) || (valueField.getFirstChild() == null)) {
						attrMap.put(fieldName, "");
					} else {
						attrMap.put(fieldName, valueField.getFirstChild().getNodeValue());
					}
				}
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
			// Null on any error, not an empty map.
			return null;
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return attrMap;
	}
	/**
	 * Checks an entity out for editing
	 * @param domain domain
	 * @param project project
	 * @param entityName name of the entity e.g. test
	 * @param id entity id
	 * @return version number of the checkout
	 * */
	private int checkoutEntity(String domain, String project, String entityName, String id) {
		String versionToCheckout = getAttributeFromEntity(domain, project, entityName, id, "vc-version-number");
		// An empty or missing vc-version-number returns -1 without a check-out, and
		// setEntryAttributes then skips the check-in.
		if ((versionToCheckout == null) || (versionToCheckout.isEmpty())) {
			return -1;
		}
		// Parsed before the try, so a non-numeric value throws NumberFormatException to the
		// caller.
		int versionNum = Integer.parseInt(versionToCheckout);
		String urlString = server + "rest/domains/" + domain + "/projects/" + project
				+ "/" + entityName + "s/" + id + "/versions/check-out";
		CloseableHttpClient httpClient = null;

		try {
			HttpPost postRequest = new HttpPost(urlString);
			httpClient = createHttpClientWithCreds();

			HttpClientContext context = getHttpContext();

			// The body names the version read above with an empty Comment element. The reply to
			// the check-out is not checked.
			String xml = createCheckoutXml("", versionToCheckout);
			StringEntity input = new StringEntity(xml);
			input.setContentType("application/xml");
			postRequest.setEntity(input);

			httpClient.execute(postRequest, context);
		} catch (Exception e) {
			Logger.error(e.getMessage());
			return -1;
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		// Returns the version read before checking out, not a value from the check-out reply.
		return versionNum;
	}

	/**
	 * Creates an attribut xml
	 * @param comment empty comment
	 * @param versionNum version to check out
	 * @return xml String
	 * */
	private String createCheckoutXml(String comment, String versionNum) {
		try {
			DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
			Document doc = docBuilder.newDocument();
			Element root = doc.createElement("VersionParameters");
			
			doc.appendChild(root);
			Element commentElem = doc.createElement("Comment");
			root.appendChild(commentElem);
				
			Text commentText = doc.createTextNode(comment);
			commentElem.appendChild(commentText);

			Element versionElem = doc.createElement("Version");
			root.appendChild(versionElem);
			
			Text versionText = doc.createTextNode(versionNum);
			versionElem.appendChild(versionText);
			
			// create the text stream of the new XML
			TransformerFactory transfac = TransformerFactory.newInstance();
			Transformer trans = transfac.newTransformer();
			trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			trans.setOutputProperty(OutputKeys.INDENT, "yes");

			StringWriter sw = new StringWriter();
			StreamResult result = new StreamResult(sw);
			DOMSource source = new DOMSource(doc);
			trans.transform(source, result);
			return sw.toString();
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
		return null;
	}
	/**
	 * Set the value of a requirement attribute
	 * @param domain domain
	 * @param project project
	 * @param id entity id
	 * @param attrName attribute name
	 * @param attrValue attribute value to set
	 * @return boolean of successful change
	 * */
	public boolean setRequirementAttribute(String domain, String project, String id, String attrName, String attrValue) {
		Map<String, String> attrMap = new HashMap<>();
		attrMap.put(attrName, attrValue);
		return setEntryAttributes(domain, project, id, "requirement", attrMap);
	}

	/**
	 * Set the values of a set of attributes
	 * @param domain domain
	 * @param project project
	 * @param id entity id
	 * @param entityName entity name
	 * @param attrMap HashMap of Attributes and values to set
	 * @return boolean of successful change
	 * */
	private boolean setEntryAttributes(String domain, String project, String id, String entityName, Map<String, String> attrMap) {
		String urlString = server + "rest/domains/" + domain 
				+ "/projects/" + project + "/" + entityName + "s/" + id;
		CloseableHttpClient httpClient = null;
		try {
			HttpPut putRequest = new HttpPut(urlString);
			httpClient = createHttpClientWithCreds();
			HttpClientContext context = getHttpContext();

			// removes read only subtype Id attributes for test design steps
			if (("design-step").equals(entityName)
					&& attrMap.containsKey("subtype-id")) {
				attrMap.remove("subtype-id");
			}
			String xml = createAttributeStringXml(entityName, attrMap);
			StringEntity input = new StringEntity(xml , "UTF-8");
			input.setContentType("application/xml");
			putRequest.setEntity(input);
			HttpResponse response;
			//tests, test-folders and design-step don't need to be locked / checked out
			if (!("test-folder".equals(entityName)) && !("design-step".equals(entityName)) && !("test".equals(entityName))) {
				boolean entityIsUnlocked = isEntityUnlocked(domain, project, entityName, id);
				
				//if unexpectedly locked already remove lock with lock deletion, check if problemen already solved
				if (!entityIsUnlocked) {
					deleteLock(domain, project, entityName, id);
					boolean deleteSuccess = isEntityUnlocked(domain, project, entityName, id);
					
					if (!deleteSuccess) {
						return false;
					}
				}
				
				//lock entity and perform checkout / checkin around update
				lockEntity(domain, project, entityName, id);
				int version = checkoutEntity(domain, project, entityName, id);
				
				response = httpClient.execute(putRequest, context);
				
				//only checkin, if checkout was successful
				if (version > -1) {
					checkinEntity(domain, project, entityName, id);
				}
			} else {
				response = httpClient.execute(putRequest, context);
			}

			HttpEntity r_entity = response.getEntity();
			// Reads the body fully, consuming the entity before the client is closed; its content
			// is not used.
			String responseString = EntityUtils.toString(r_entity, "UTF-8");

			if (!(response.getStatusLine().getStatusCode() == 200)) {
				return false;
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
			return false;
		} finally {
			//always try to delete the lock
			deleteLock(domain, project, entityName, id);
			
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return true;
	}
	
	/**
	 * Checks if an entity is not locked
	 * @param domain domain
	 * @param project project
	 * @param entityName entity name
	 * @param id entity id
	 * @return boolean if entity is unlocked or not
	 * */
	private boolean isEntityUnlocked(String domain, String project, String entityName, String id) {
		String urlString = server + "rest/domains/" + domain + "/projects/" + project
				+ "/" + entityName + "s/" + id + "/lock";
		CloseableHttpClient httpClient = null;
		
		try {
			HttpGet getRequest = new HttpGet(urlString);
			httpClient = createHttpClientWithCreds();

			HttpClientContext context = getHttpContext();
			HttpResponse response = httpClient.execute(getRequest, context);

			// Statuses above 400 count as locked; 400 and below go on to parsing.
			if (response.getStatusLine().getStatusCode() > 400) {
				return false;
			}

			Document doc = createDomDoc(response);
			NodeList nl = doc.getElementsByTagName("LockStatus");

			// The entity counts as unlocked only when the first LockStatus element's text is
			// exactly "UNLOCKED". A missing element or any error counts as locked.
			if ((nl.getLength() > 0) && (nl.item(0).getNodeType() == Node.ELEMENT_NODE)) {
				Element lockElement = (Element) nl.item(0);
				String lockText = lockElement.getFirstChild().getTextContent();
				if (!"UNLOCKED".equals(lockText)) {
					return false;
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
			return false;
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return true;
	}
	/**
	 * Creates a HTTPClient with a set of credentials
	 * @return CloseableHttpClient with credentials
	 * */
	private CloseableHttpClient createHttpClientWithCreds() {
		// A new client per call, which each caller must close. Credentials are scoped to
		// serverName and serverPort, so the client answers authentication challenges only from
		// that host and port.
		CredentialsProvider credsProvider = new BasicCredentialsProvider();
		credsProvider.setCredentials(new AuthScope(serverName, serverPort),
				new UsernamePasswordCredentials(username, password));

		// Registers Basic and Digest with UTF-8 credentials, plus NTLM, SPNEGO and Kerberos, so
		// the client can use whichever of these schemes the server offers.
		Lookup<AuthSchemeProvider> authSchemeRegistry = RegistryBuilder.<AuthSchemeProvider>create()
				.register(AuthSchemes.BASIC, new BasicSchemeFactory(Consts.UTF_8))
                .register(AuthSchemes.DIGEST, new DigestSchemeFactory(Consts.UTF_8))
                .register(AuthSchemes.NTLM, new NTLMSchemeFactory())
                .register(AuthSchemes.SPNEGO, new SPNegoSchemeFactory())
                .register(AuthSchemes.KERBEROS, new KerberosSchemeFactory())
                .build();
		// useSystemProperties makes the client honour JVM settings such as proxy and SSL system
		// properties. Cookies are held not by the client but by the context from getHttpContext.
		return HttpClients.custom()
				.setDefaultAuthSchemeRegistry(authSchemeRegistry).setDefaultCredentialsProvider(credsProvider)
				.useSystemProperties().build();
	}
	/**
	 * Return Http Context with configured cookie store
	 * @return HttpClientContext with fitting cookiestore
	 * */
	private HttpClientContext getHttpContext() {
		// Built once from a snapshot of cookieMap and then reused by every request. Cookies added
		// to cookieMap later are ignored until httpClientContext is set to null, as login does,
		// and cookies the server sets during requests go into this store, not into cookieMap.
		if (httpClientContext == null) {
			HttpClientContext context = HttpClientContext.create();
			CookieStore store = new BasicCookieStore();
			for (Cookie c : cookieMap.values()) {
				store.addCookie(c);
			}
			context.setCookieStore(store);
			this.httpClientContext = context;
		}
		return this.httpClientContext;
	}

	/**
	 * Creates a XML String with attributes and values from entries
	 * @param entityName entity name
	 * @param attributeMap HashMap of Attributes
	 * @return XML String
	 * */
	private String createAttributeStringXml(String entityName, Map<String, String> attributeMap) {
		// Builds the same Entity/Fields/Field/Value document as createStringXml, here used as the
		// PUT body by setEntryAttributes and setAttachmentAttribute. HashMap iteration decides the
		// field order.
		try {
			DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
			Document doc = docBuilder.newDocument();
			Element root = doc.createElement("Entity");
			
			root.setAttribute("Type", entityName);
			doc.appendChild(root);
			Element fields = doc.createElement("Fields");
			root.appendChild(fields);
			
			for (String attribute : attributeMap.keySet()) {
				Element field = doc.createElement("Field");
				field.setAttribute("Name", attribute);
				fields.appendChild(field);
				
				Element value = doc.createElement("Value");
				field.appendChild(value);
				
				Text valueText = doc.createTextNode(attributeMap.get(attribute));
				value.appendChild(valueText);
			}

			// create the text stream of the new XML
			TransformerFactory transfac = TransformerFactory.newInstance();
			Transformer trans = transfac.newTransformer();
			trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			trans.setOutputProperty(OutputKeys.INDENT, "yes");

			StringWriter sw = new StringWriter();
			StreamResult result = new StreamResult(sw);
			DOMSource source = new DOMSource(doc);
			trans.transform(source, result);
			return sw.toString();
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
		return null;
	}
	/**
	 * Set the value of a test attribute
	 * @param domain domain
	 * @param project project
	 * @param id entity id
	 * @param attrName attribute name
	 * @param attrValue attribute value to set
	 * @return boolean of successful change
	 * */
	public boolean setTestAttribute(String domain, String project, String id, String attrName, String attrValue) {
		Map<String, String> attrMap = new HashMap<>();
		attrMap.put(attrName, attrValue);
		// Tests skip locking and versioning in setEntryAttributes, so this amounts to a plain PUT
		// followed by the lock deletion.
		return setEntryAttributes(domain, project, id, "test", attrMap);
	}

	/**
	 * Set the values of a set of test attributes
	 * @param domain domain
	 * @param project project
	 * @param id entity id
	 * @param attrMap HashMap of Attributes and values to set
	 * @return boolean of successful change
	 * */
	public boolean setTestAttributes(String domain, String project, String id, Map<String, String> attrMap) {
		return setEntryAttributes(domain, project, id, "test", attrMap);
	}
	/**
	 * Set the values of a set of design step attributes
	 * @param domain domain
	 * @param project project
	 * @param id entity id
	 * @param attrMap HashMap of Attributes and values to set
	 * @return boolean of successful change
	 * */
	public boolean setDesignStepAttributes(String domain, String project, String id, Map<String, String> attrMap) {
		return setEntryAttributes(domain, project, id, "design-step", attrMap);
	}
	/**
	 * Set the value of a test-folder attribute
	 * @param domain domain
	 * @param project project
	 * @param id entity id
	 * @param attrName attribute name
	 * @param attrValue attribute value to set
	 * @return boolean of successful change
	 * */
	public boolean setTestFolderAttribute(String domain, String project, String id, String attrName, String attrValue) {
		Map<String, String> attrMap = new HashMap<>();
		attrMap.put(attrName, attrValue);
		return setEntryAttributes(domain, project, id, "test-folder", attrMap);
	}
	/**
	 * Set the values of a set of test-folder attributes
	 * @param domain domain
	 * @param project project
	 * @param id entity id
	 * @param attrMap HashMap of Attributes and values to set
	 * @return boolean of successful change
	 * */
	public boolean setTestFolderAttributes(String domain, String project, String id, Map<String, String> attrMap) {
		return setEntryAttributes(domain, project, id, "test-folder", attrMap);
	}
	
	/**
	 * Set the value of a attachments attribute
	 * @param domain domain
	 * @param project project
	 * @param parentID id of the entity the attachment belongs to
	 * @param fName fileneme
	 * @param attrName attribute name
	 * @param attrValue attribute value to set
	 * @param element , requirement or test entity ID is in
	 * @return boolean of successful change
	 * */
	private boolean setAttachmentAttribute(String domain, String project, String parentID, String fName, String attrName, String attrValue, String element) {
		Map<String, String> attrMap = new HashMap<>();
		attrMap.put(attrName, attrValue);
		// The attachment is addressed by name under its parent. replaceAll treats " " as a regular
		// expression that matches a single space, so the effect is the same as replace.
		String urlString = server + "rest/domains/" + domain 
				+ "/projects/" + project + "/" + element + "s/" + parentID + "/attachments" + "/" + fName.replaceAll(" ", "%20");
		CloseableHttpClient httpClient = null;

		try {
			HttpPut putRequest = new HttpPut(urlString);
			httpClient = createHttpClientWithCreds();
			HttpClientContext context = getHttpContext();

			// removes read only subtype Id attributes for test design steps
			if (("design-step").equals(element)
					&& attrMap.containsKey("subtype-id")) {
				attrMap.remove("subtype-id");
			}
			// The Entity Type attribute is the parent's type, passed in as element.
			String xml = createAttributeStringXml(element, attrMap);
			StringEntity input = new StringEntity(xml, "UTF-8");
			input.setContentType("application/xml");
			putRequest.setEntity(input);
			// No locking or check-out is done for attachments; only 200 counts as success.
			HttpResponse response = httpClient.execute(putRequest, context);

			if (!(response.getStatusLine().getStatusCode() == 200)) {
				return false;
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
			return false;
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return true;
	}
	
	/**
	 * Adds a requirement with a name to Alm
	 * @param name requirement name
	 * @param domain domain
	 * @param project project
	 * @param parentID parent id
	 * @return QCEntity of created requirement
	 * */
	public QCEntity addRequirementByParentID(String name, String domain, String project, String parentID) throws QualityCenterException {
		Map<String, String> map = new HashMap<>();
		map.put("parent-id", parentID);
		map.put("name", name);
		// Requirements created here are sent with type-id "0".
		map.put("type-id", "0");
		
		// Loads the cached requirement field map, because addEntity keeps only fields named in it
		// and needs it to be non-null.
		if (reqFieldNames == null) {
			getRequirementFieldNames(domain, project);
		}
		
		return addEntity(domain, project, "requirement", map, reqFieldNames);
	}
	/**
	 * Adds a test with a name to Alm
	 * @param name test name
	 * @param domain domain
	 * @param project project
	 * @param parentID parent id
	 * @return QCEntity of created test
	 * */
	public QCEntity addTestByParentID(String name, String domain, String project, String parentID) throws QualityCenterException {
		Map<String, String> map = new HashMap<>();
		map.put("parent-id", parentID);
		map.put("name", name);
		// New tests get subtype MANUAL and the logged-in user as owner.
		map.put("subtype-id", "MANUAL");
		map.put("owner", username);

		if (testFieldNames == null) {
			getTestFieldNames(domain, project);
		}
		
		return addEntity(domain, project, "test", map, testFieldNames);
	}

	/**
	 * Adds a test with a name and attributes to Alm
	 * @param name test name
	 * @param domain domain
	 * @param project project
	 * @param parentID parent id
	 * @param fields fields to adding with its values
	 * @return QCEntity of created test
	 * */
	public QCEntity addTestWithAttributesbyParentID(String name, String domain, String project, String parentID, Map<String, String> fields) throws QualityCenterException {
		
		// Writes into the caller's map, overriding any parent-id, name, subtype-id or owner it
		// held. That map then becomes the request body.
		fields.put("parent-id", parentID);
		fields.put("name", name);
		fields.put("subtype-id", "MANUAL");
		fields.put("owner", username);
		
		return addEntity(domain, project, "test", fields, getTestFieldNames(domain, project));
	}

	/**
	 * Adds a design step with a name and attributes to Alm
	 * @param name design step name
	 * @param domain domain
	 * @param project project
	 * @param parentID test id
	 * @param fields fields to adding with its values
	 * @return QCEntity of created design step
	 * */
	public QCEntity addDesignStepWithAttributesbyParentID(String name, String domain, String project, String parentID, Map<String, String> fields) throws QualityCenterException {
		// Also writes into the caller's map, overriding its parent-id and name.
		fields.put("parent-id", parentID);
		fields.put("name", name);
		
		return addEntity(domain, project, "design-step", fields, getDesignStepFieldNames(domain, project));
	}

	/**
	 * Adds a test folder with a name and attributes to Alm
	 * @param name testfolder name
	 * @param domain domain
	 * @param project project
	 * @param parentID parent id
	 * @param fields fields to adding with its values
	 * @return QCEntity of created test folder
	 * */
	public QCEntity addTestFolderWithAttributesbyParentID(String name, String domain, String project, String parentID, Map<String, String> fields) throws QualityCenterException {
		fields.put("parent-id", parentID);
		fields.put("name", name);
		
		return addEntity(domain, project, "test-folder", fields, getTestFolderFieldNames(domain, project));
	}
	
	/**
	 * Adds a design step with a name to Alm
	 * @param name designstep name
	 * @param domain domain
	 * @param project project
	 * @param parentID test id
	 * @return QCEntity of created design step
	 * */
	public QCEntity addDesignStepByParentID(String name, String domain, String project, String parentID) throws QualityCenterException {
		Map<String, String> map = new HashMap<>();
		map.put("parent-id", parentID);
		map.put("name", name);
		
		if (designStepFieldNames == null) {
			getDesignStepFieldNames(domain, project);
		}
		
		return addEntity(domain, project, "design-step", map, designStepFieldNames);
	}
	
	/**
	 * Adds a test folder with a name to Alm
	 * @param name testfolder name
	 * @param domain domain
	 * @param project project
	 * @param parentID parent id
	 * @return QCEntity of created test folder
	 * */
	public QCEntity addTestFolderByParentID(String name, String domain, String project, String parentID) throws QualityCenterException {
		Map<String, String> map = new HashMap<>();
		map.put("parent-id", parentID);
		map.put("name", name);

		if (testFolderFieldNames == null) {
			getTestFolderFieldNames(domain, project);
		}
		
		return addEntity(domain, project, "test-folder", map, testFolderFieldNames);
	}

	/**
	 * Adds a attachmemnt with a  URL to Alm
	 * @param urlString URL String
	 * @param domain domain
	 * @param project project
	 * @param parentID id of the entity to attach to
	 * @param element test or requirement or test-folder
	 * */
	public void addURLAttachment(String urlString, String domain, String project, String parentID, String element) throws QualityCenterException {
		URL url = null;

		try {
			// Only the URL syntax is checked here; reachability only shows up during the download.
			url = new URL(urlString);
		} catch (MalformedURLException e) {
			Logger.error(e.getMessage());
			throw new QualityCenterException("The URL which was mapped to Attachment is not correct!");
		}

		String tDir = System.getProperty("java.io.tmpdir");
		// The download always goes to the same file, tmp.pdf in the JVM temp directory, which
		// every call overwrites whatever the content type.
		String path = new File(tDir, "tmp" + ".pdf").getPath();
		File file = new File(path);
		CloseableHttpClient httpClient = null;
		
		try {
			// copyURLToFile creates or overwrites the file. An unknown host and other IO failures
			// become QualityCenterException with distinct messages.
			FileUtils.copyURLToFile(url, file);
		} catch (UnknownHostException e) {
			Logger.error(e.getMessage());
			throw new QualityCenterException("The Host: " + e.getMessage() + " is not known. File can not be attached.");
		} catch (IOException e) {
			Logger.error(e.getMessage());
			throw new QualityCenterException("Unexpected Error while mapping to attachment");
		}
		try {
			String requestURL = server + "rest/domains/" + domain
					+ "/projects/" + project + "/" + element + "s/" + parentID + "/attachments/";

			HttpPost httppost = new HttpPost(requestURL);

			if (username != null && password != null) {

				httpClient = createHttpClientWithCreds();
				HttpClientContext context = getHttpContext();
				
				MultipartEntityBuilder builder = MultipartEntityBuilder.create();
				builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
				builder.setCharset(Charset.forName("UTF-8"));
				String attachName = urlString.substring(urlString.lastIndexOf("/") + 1);
				StringBody filename = new StringBody(attachName, ContentType.MULTIPART_FORM_DATA);
				builder.addPart("filename", filename);
				builder.addBinaryBody("file", file, ContentType.MULTIPART_FORM_DATA, file.getName());

				HttpEntity entity = builder.build();
				httppost.setEntity(entity);
				HttpResponse response = httpClient.execute(httppost, context);
                httpClient.close();
				if (response.getStatusLine().getStatusCode() != 201) {
					throw new QualityCenterException("Attachment not uploaded: " + response.getStatusLine());
				}

				// Next, the source URL is stored in the new attachment's description field,
				// addressing the attachment by attachName, and then the temporary file is deleted.
				setAttachmentAttribute(domain, project, parentID, attachName, "description", urlString, element);
				FileUtils.forceDelete(file);
			}
		} catch (IOException e) {
			Logger.error(e.getMessage());
		}
	}
	/**
	 * Adds a new entity to Alm
	 * @param domain domain
	 * @param project project
	 * @param entityName entity name
	 * @param map HashMap of database fields and values of created entity
	 * @param fieldNamesMap HashMap of user fields for created entity
	 * @return QCEntity of created entity
	 * */
	private QCEntity addEntity(String domain, String project, String entityName, Map<String, String> map, Map<String, String> fieldNamesMap) throws QualityCenterException {
		int statuscode = 0;
		CloseableHttpClient httpClient = null;

		try {
			// A POST to the collection URL creates the entity.
			HttpPost httppost = new HttpPost(server + "rest/domains/" + domain
					+ "/projects/" + project + "/" + entityName + "s/");

			if (username != null && password != null) {

				httpClient = createHttpClientWithCreds();
				HttpClientContext context = getHttpContext();

				String xml = createStringXml(entityName, map);
				StringEntity input = new StringEntity(xml , "UTF-8");
				input.setContentType("application/xml");
				httppost.setEntity(input);
				// Sends back the XSRF-TOKEN cookie value captured by storeCookiesFromResponse.
				httppost.setHeader("X-XSRF-TOKEN", xsrfHeaderValue);
				HttpResponse response = httpClient.execute(httppost, context);
				statuscode = response.getStatusLine().getStatusCode();
				
				//creation not successful throw exception with correct message
				if (statuscode != 201) {
					String errMsg = getErrorMessageFromResponse(response);
					Logger.error(errMsg);
					throw new QualityCenterException(errMsg);
				}
				
				Document doc = createDomDoc(response);
				String tagName = "Fields";
				NodeList nl = doc.getElementsByTagName(tagName);
				// since only one entity is created, only one value in list
				if (nl.item(0).getNodeType() == Node.ELEMENT_NODE) {
					Element reqRoot = (Element) nl.item(0);
					QCEntity entityElement = new QCEntity(entityName);

					NodeList entityFieldNodes = reqRoot.getChildNodes();

					for (int j = 0; j < entityFieldNodes.getLength(); j++) {
						if (entityFieldNodes.item(j).getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Element entityField = (Element) entityFieldNodes.item(j);
						String fieldName = entityField.getAttribute("Name");
						String attribute = fieldNamesMap.get(fieldName);

						//not a field value neded for this entity type -> continue
						if (attribute == null) {
							continue;
						}
						String value = "";
						Element valueField = (Element) entityField.getFirstChild();
						if ((valueField != null) && (valueField.getFirstChild() != null)) {
							value = valueField.getFirstChild().getNodeValue();
						}

						//replac html characters from Alm to non html characters
						String unescapedValue = StringEscapeUtils.unescapeHtml(value);
						entityElement.setAttribute(fieldName, unescapedValue);
					}
					return entityElement;
				}
			}
		} catch (IOException e) {
			Logger.error(e.getMessage());
			return null;
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		// Null when no credentials are stored or when the reply's first Fields node is not an
		// element.
		return null;
	}
	
	/**
	 * Creates an error message from a <title> Tag in the respones HTML
	 * @param response response from the server
	 * @return error message string
	 * */
	private String getErrorMessageFromResponse(HttpResponse response) throws ParseException, IOException {
		String body = EntityUtils.toString(response.getEntity(), "UTF-8");
		// Takes the text between the last "<title>" and the last "</title>", matched
		// case-sensitively, and resolves HTML entities, so "<title>Not found &amp; gone</title>"
		// gives "Not found & gone". Because this consumes the body, it must be the first reader of
		// the response.
		final int titleStartIndex = body.lastIndexOf("<title>") + "<title>".length();
		final int titleEndIndex = body.lastIndexOf("</title>");
		String title = body.substring(titleStartIndex, titleEndIndex);
		return StringEscapeUtils.unescapeHtml(title);
	}

	/**
	 * Locks entities on server
	 * @param qcEntities list of QCEntities to lock
	 * @return boolean if locking was successful or not
	 * */
	public boolean lockEntities(ArrayList<QCEntity> qcEntities, String domain, String project) {
		List<QCEntity> lockedEntities = new ArrayList<>();
		
		for (QCEntity entity : qcEntities) {
			String entityName = entity.getName();
	        String id = entity.getAttribute("id");
	        
	        //delete lock before field modifcations can be done
	        deleteLock(domain, project, entityName, id);
	        boolean lockSucceeded = lockEntity(domain, project, entityName, id);
	        
	        // On the first failure, the locks set earlier in this loop are released and false is
	        // returned. For A, B and C with C failing, A and B are unlocked again. An empty list
	        // returns true.
	        if (!lockSucceeded) {
	        	//if an error occured, remove already set locks
	        	deleteLocksFromEntities(lockedEntities, domain, project);
	        	return false;
	        }
	        lockedEntities.add(entity);
		}
		return true;
	}
		
	/**
	 * Deletes locks an a list of locked encity
	 * @param lockedEntities list of locked QCEntities to unlock
	 * */
	void deleteLocksFromEntities(List<QCEntity> lockedEntities, String domain, String project) {
		// The results of the delete requests are ignored.
		for (QCEntity entity : lockedEntities) {
			deleteLock(domain, project, entity.getName(), entity.getAttribute("id"));
		}
	}
	/**
	 * Returns test folder fields from Alm
	 * @param isEdit details if editable fields or not
	 * @param domain domain
	 * @param project project
	 * @return Hashmap of test folder fields editable or not
	 * */
	public Map<String, String> getTestFolderFieldNames(boolean isEdit, String domain, String project) {
		// Uncached; isEdit true keeps only editable, active fields.
		return getFieldNames(domain, project, "test-folder", isEdit);
	}

	/**
	 * Returns Values of the listfields from the Alm
	 * @param lookupListFields Lookup list fields HashMap
	 * @param domain domain
	 * @param project project
	 * @return Hashamp with lookup list values
	 * */
	public Map<String, List<String>> getFieldValues(Map<String, String> lookupListFields,String domain, String project) {
		Hashtable<String, List<String>> map = new Hashtable<String, List<String>>();

		// The list ids are the map's keys. keySet().toString() gives e.g. "[12, 34]", and removing
		// spaces and brackets leaves "12,34". The map is lookup-list id to field label, as built
		// by getLookUpListFields.
		String urlString = server+ "rest/domains/" + domain + "/projects/" + project
				+ "/customization/lists?id=" + (lookupListFields.keySet().toString().replaceAll("[ \\[\\]]", ""));
		CloseableHttpClient httpClient = null;

		try {
			HttpGet getRequest = new HttpGet(urlString);
			httpClient = createHttpClientWithCreds();

			HttpClientContext context = getHttpContext();
			HttpResponse response = httpClient.execute(getRequest, context);

			// Non-200 replies and errors return the map as filled so far, which is empty for a
			// failed request.
			if (response.getStatusLine().getStatusCode() != 200) {
				return map;
			}

			Document doc = createDomDoc(response);
			String tagName = "Items";
			NodeList nl = doc.getElementsByTagName(tagName);

			for (int i = 0; i < nl.getLength(); i++) {
				ArrayList<String> valueList = new ArrayList<String>();

				Node node = nl.item(i);
				String id = null;

				// The list id is read from an Id element that is a sibling of Items under the same
				// parent.
				NodeList nl2 = node.getParentNode().getChildNodes();
				for (int j = 0; j < nl2.getLength(); j++) {
					if ("Id".equals(nl2.item(j).getNodeName())) {
						id = nl2.item(j).getFirstChild().getTextContent();
						break;
					}
				}

				NodeList nl3 = node.getChildNodes();

				for (int j = 0; j < nl3.getLength(); j++) {
					String value = null;
					// getAttributes is null for non-element children such as whitespace text,
					// hence the null checks. Each child's value attribute is taken, and empty ones
					// are skipped.
					if (nl3.item(j).getAttributes() != null) {
						if( nl3.item(j).getAttributes().getNamedItem("value") != null) {
							value=nl3.item(j).getAttributes().getNamedItem("value").getTextContent();
						}
					}
					if (value == null || value.isEmpty()) {
						continue;
					}
					valueList.add(value);
				}

				// Items whose id is missing or was not requested are dropped. The others are
				// stored under the field label, so id "12" mapped to "Priority" yields Priority →
				// that list's values.
				if ((id == null) || (id.isEmpty()) || !lookupListFields.containsKey(id)) {
					continue;
				}
				map.put(lookupListFields.get(id), valueList);
			}

		} catch (Exception e) {
			Logger.error(e.getMessage());
		}  finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		} 
		return map;
	}

	/**
	 * Returns Lookup List Fields of Tests from the Alm
	 * @param domain domain
	 * @param project project
	 * @return Hashmap with Lookup List Fields
	 * */
	public Map<String, String> getLookUpListFields(String domain, String project) {
		Hashtable<String, String> map = new Hashtable<String, String>();

		String urlString = server+ "rest/domains/" + domain + "/projects/" + project
				+ "/customization/entities/test/fields";
		CloseableHttpClient httpClient = null;

		try {
			HttpGet getRequest = new HttpGet(urlString);
			httpClient = createHttpClientWithCreds();

			HttpClientContext context = getHttpContext();
			HttpResponse response = httpClient.execute(getRequest, context);

			if (response.getStatusLine().getStatusCode() != 200) {
				return map;
			}
			Document doc = createDomDoc(response);
			String tagWhichIsOnlyAttachedOnInterestingElements="List-Id";

			// Each List-Id element marks a field bound to a lookup list, and its parent Field
			// supplies the Label attribute.
			NodeList nl = doc.getElementsByTagName(tagWhichIsOnlyAttachedOnInterestingElements);

			for (int i = 0; i < nl.getLength(); i++) {
				Node node = nl.item(i);

				// These checks skip a parent without attributes, without a Label attribute, or
				// with a Label that has no text.
				if ((node.getParentNode().getAttributes() != null) && 
						(node.getParentNode().getAttributes().getNamedItem("Label") != null) && 
						(node.getParentNode().getAttributes().getNamedItem("Label").getFirstChild() != null)) {

					if ((node.getChildNodes() == null) || (node.getChildNodes().getLength() == 0)) {
						continue;
					}
					String listID = node.getChildNodes().item(0).getNodeValue();
					String qcAttribute = node.getParentNode().getAttributes().getNamedItem("Label").getFirstChild().getNodeValue();
					if ((listID == null) || (qcAttribute == null) || (listID.isEmpty()) || (qcAttribute.isEmpty())) {
						continue;
					}
					// The result maps list id to field label, e.g. "12" → "Priority", the form
					// getFieldValues expects. Hashtable rejects null keys and values, which the
					// checks above rule out.
					map.put(listID, qcAttribute);
				}
			}

		} catch (Exception e) {
			Logger.error(e.getMessage());
		} finally {
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Logger.error(e.getMessage());
				}
			}
		}
		return map;
	}
}
