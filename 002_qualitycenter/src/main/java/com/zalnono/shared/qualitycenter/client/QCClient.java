package com.zalnono.shared.qualitycenter.client;

import com.zalnono.shared.logging.Logger;
import com.zalnono.shared.qualitycenter.model.Folder;
import com.zalnono.shared.qualitycenter.model.QCEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.ClientProtocolException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * This class provides methods to access/change elements from HP ALM Server
 * System. <br>
 * A new QCClient object is created by calling its constructor. The user needs
 * to provide information about: <br>
 * - HP ALM Server (with port) <br>
 * - user name and password of an existing HP ALM user <br>
 * When the client is connected to a domain and project specified all other
 * methods can be called. <br>
 * <br>
 * If no port is provided in the HP ALM Server URL, port 80 is used for http://
 * and port 443 for https://
 * 
 */
public class QCClient implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final String QC_TEST_ROOT = "Subject";
	private static final String[] ILLEGAL_FOLDER_NAME_CHARS = new String[] { "\\",
		"^", "*" };
	private static final String[] ILLEGAL_TEST_NAME_CHARS = new String[] { "\\", "/",
		":", "'", "?", "\"", "<", ">", "|", "*", "%" };
	private static final String[] ILLEGAL_TEST_STEP_NAME_CHARS = new String[] { "'", "\"" };

	/**
	 * Quality Center server name and port. <br>
	 * Valid Server name looks like: http://almserver:8080/almbin/
	 */
	private String server;
	/**
	 * Quality Center user name.
	 */
	private String userName;
	/**
	 * Quality Center password.
	 */
	private transient String password;
	private transient String domain;
	private transient String project;
	/**
	 * An object used for Quality Center connection.
	 */
	private transient QCHelper linkQC9;
	/**
	 * Used for saving where the files where downloaded.
	 */
	private String lastDownloadPath = null;

	/** Used for saving a set of all visited test folders **/
	private Set<String> allreadyExpandedTestFolders;

	/**
	 * Creates an object to access to Quality Center Server.
	 */
	public QCClient() {
		linkQC9 = new QCHelper();
	}

	/**
	 * False only when the helper is missing, which can happen after deserialization by a path that
	 * skips readObject.
	 */
	public boolean isInitCorrectly() {
		if (linkQC9 != null) {
			return true;
		}

		return false;
	}

	/**
	 * Reads the serialized fields from the stream and recreates the
	 * connection helper.
	 * 
	 */
	private void readObject(ObjectInputStream in) throws IOException,
	ClassNotFoundException {
		// Password, domain, project and the helper are transient, so after deserialization they
		// are null and the helper is rebuilt here; login must be repeated.
		in.defaultReadObject();
		linkQC9 = new QCHelper();
	}

	public static boolean checkWindowsOS() {
		String os = System.getProperty("os.name");
		// Matches both "Windows" and "windows" by leaving out the first letter.
		if (!os.contains("indows")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Check that login information is correct and throw an error if it is not.
	 * There is a check that:
	 * 
	 * - the server is not null
	 * 
	 * - the login name is not null
	 * 
	 * - the password is not null
	 * 
	 * @throws QualityCenterException
	 */
	private void validateLoginInformation() throws QualityCenterException {
		// Each check throws on the first missing value, so only one problem is reported at a time.
		if (server == null || server.isEmpty()) {

			Logger.info("validateLoginInformation failed");
			throw new QualityCenterException("No server specified");
		} else if (userName == null || userName.isEmpty()) {
			Logger.info("validateLoginInformation failed");
			throw new QualityCenterException("No username specified");
		} else if (password == null || password.isEmpty()) {
			Logger.info("validateLoginInformation failed");
			throw new QualityCenterException("Password may not be null");
		}
	}

	/**
	 * Check for wrong server URL input and return valid URL. <br>
	 * 
	 * This method allows the user to do not specify protocol and port to the
	 * server, but the domain and path are mandatory. <br>
	 * Valid server URLs: <br/>
	 * - http://almserver:8082/${path}/ , returns the same URL <br/>
	 * - http://almserver/${path}/ , returns http://almserver:80/${path}/ <br/>
	 * - https://almserver/${path}/ , returns https://almserver:443/${path}/ <br/>
	 * - almserver, returns http://almserver:80/ <br/>
	 * 
	 * @param server
	 *            the server URL as entered by the user
	 * @return the valid server URL
	 */
	private String validateURL(String server) {
		// Without a scheme separator, the whole input is taken as host, port and path, and the
		// protocol is decided later from the port.
		if (!server.contains("//")) {
			server = "//" + server;
		}
		String[] serverFields = server.split("//");
		// With no scheme, the single field holds host, port and path; otherwise the second field
		// does.
		String[] domainAndPort = serverFields[serverFields.length == 1 ? 0 : 1]
				.split(":");
		// If no colon is present, the host part is split at its first slash so port[0] is the host
		// name rather than a port; port[1] keeps the whole path.
		String[] port = domainAndPort[domainAndPort.length > 1 ? 1 : 0]
				.split("/", 2);
		int serverPort;
		try {
			// A missing or non-numeric port falls back to 0, which is replaced by the default
			// below.
			serverPort = new Integer(port[0]);
		} catch (NumberFormatException e) {
			serverPort = 0;
		}
		String protocol = serverFields.length == 1 ? "http:" : serverFields[0];
		// For input like "//host:443/path" the protocol part is empty, and port 443 selects https.
		if (protocol.isEmpty()) {
			if (serverPort == 443) {
				protocol = "https:";
			} else {
				protocol = "http:";
			}
		}
		if (serverPort == 0) {
			serverPort = protocol.equals("https:") ? 443 : 80;
		}
		String serverPath = port.length > 1 ? port[1] : "";
		String serverName = domainAndPort.length == 1 ? port[0]
				: domainAndPort[0];
		server = protocol + "//" + serverName + ":" + serverPort + '/'
				+ serverPath;
		// The result always ends with a slash.
		if (!server.endsWith("/")) {
			server = server + '/';
		}

		return server;
	}

	/**
	 * Performs the following actions: <br>
	 * - validates user credentials for the QC server <br>
	 * - initialize the HP ALM client object <br>
	 * - create a session using user's credentials <br>
	 * 
	 * @throws QualityCenterException
	 */
	public void login() throws QualityCenterException {
		validateLoginInformation();

		// The connection must be initialized with the server URL before credentials are sent.
		linkQC9.initConnection(server);
		linkQC9.login(userName, password);
	}

	/**
	 * Checks if HP ALM user is logged in HP ALM server
	 */
	public boolean isLoggedIn() {
		return linkQC9.isLoggedIn();
	}

	/**
	 * Returns the version of HP ALM server
	 */
	public String getAlmVersion(String serverUrl) throws QualityCenterException {
		return linkQC9.getAlmVersion(serverUrl);
	}

	/**
	 * Uses the stored server URL, which is already normalized by setServer.
	 */
	public String getVersion() throws QualityCenterException {
		return getAlmVersion(this.server);
	}

	/**
	 * Return the domains of the Quality Center server as a string.
	 * 
	 * @return a string array of domains
	 * @throws QualityCenterException
	 */
	public String[] getDomains() throws QualityCenterException {
		checkLogin("Cannot get domains when not logged in.");
		return linkQC9.getDomains();
	}

	/**
	 * Returns the projects for a given domain from HP ALM server
	 * 
	 * @param domain
	 *            from which project names must be retrived
	 * @return an array of string
	 */
	public String[] getProjects(String domain) throws QualityCenterException {
		checkLogin("Cannot get projects when not logged in.");
		return linkQC9.getProjects(domain);
	}

	/**
	 * Gets the requirements fields and their names
	 * 
	 * @param project
	 *            the name of the project
	 * @param domain
	 *            the name of the domain
	 * @return a map of field name and field label
	 * @throws QualityCenterException
	 */
	public Map<String, String> getRequirementFieldNames(String domain, String project)
			throws QualityCenterException {
		checkLogin("Cannot get requirement field names when not logged in.");

		return linkQC9.getRequirementFieldNames(domain, project);
	}

	/**
	 * Returns a map of name/values for an TestFolder field.
	 * 
	 * @param domain
	 *            The Qualiy Center domain.
	 * @param project
	 *            The Quality Center project.
	 * @return The map.
	 * @throws QualityCenterException
	 */
	public Map<String, String> getTestFolderFieldNames(String domain, String project)
			throws QualityCenterException {
		checkLogin("Cannot get TestFolder field names when not logged in.");
		return linkQC9.getTestFolderFieldNames(domain, project);
	}

	/**
	 * Gets the test fields and their names
	 * 
	 * @param project
	 *            the name of the project
	 * @param domain
	 *            the name of the domain
	 * @return a map of field name and field label
	 * @throws QualityCenterException
	 */
	public Map<String, String> getTestFieldNames(String domain, String project)
			throws QualityCenterException {
		checkLogin("Cannot get test field names when not logged in.");

		return linkQC9.getTestFieldNames(domain, project);
	}

	/**
	 * Returns the user permission for a given task on an entity over the project
	 * 
	 * @param project
	 *            project is the name of the project
	 * @param domain
	 *            the name of the domain
	 * @param task
	 *            the task one is interested in get user permissions
	 * @param entity
	 *            the entity on top the one is interested in get user permissions
	 * @return boolean to mean if the task is permitted or not for the given
	 *         entity
	 */
	public boolean getPermissions(String domain, String project, String entity, String task)
			throws QualityCenterException {
		checkLogin("Cannot get '" + task + "' permission for " + entity
				+ "s when not logged in.");

		return linkQC9.getPermissions(domain, project, entity, task);
	}

	/**
	 * Gets the field name and its edit property given a domain, project and
	 * entity type
	 * 
	 * @param project
	 *            project is the name of the project
	 * @param domain
	 *            the name of the domain
	 * @param entity
	 *            the entity on top the one is interested in get user permissions
	 * @return a map of field name and edit property
	 */
	public Map<String, Boolean> getFieldEditProp(String domain, String project, String entity)
			throws QualityCenterException {
		checkLogin("Cannot get" + entity + "field edit properties when not logged in.");

		return linkQC9.getFieldEditProp(domain, project, entity);
	}

	/**
	 * Returns the requirements of the Quality Center server.
	 * 
	 * @param domain
	 *            the domain to fetch the requirements from
	 * @param project
	 *            the project to fetch the requirements from
	 * @return a list of requirements
	 * @throws QualityCenterException
	 */
	public List<QCEntity> getRequirements( IProgressMonitor monitor, String domain,
			String project, int superID) throws QualityCenterException {
		checkLogin("Cannot get requirements when not logged in.");

		return linkQC9.getRequirements(monitor, domain, project, superID);

	}

	public List<QCEntity> getTestFoldersWithTests( IProgressMonitor monitor,String domain,
			String project, int superID) throws QualityCenterException {
		checkLogin("Cannot get test-folders when not logged in.");

		return linkQC9.getTestFolders(monitor, domain, project, superID, false);
	}

	public List<QCEntity> getFoldersTestsAndSteps( IProgressMonitor monitor, 
			String domain,String project, int superID) throws QualityCenterException {
		checkLogin("Cannot get test-folders when not logged in.");

		return linkQC9.getTestFolders(monitor, domain, project, superID, true);
	}

	/**
	 * Uses the domain and project stored on this client, not ones passed in.
	 */
	public String[] getDesignStepsID(String parentID) throws QualityCenterException {
		checkLogin("Cannot get design-steps when not logged in.");

		return linkQC9.getDesignStepsID(getDomain(), getProject(), parentID);
	}

	public String getDesignStepValue(String entityId, String element, String attrName)
			throws QualityCenterException {
		checkLogin("Cannot get design-steps when not logged in.");
		return linkQC9
				.getDesignStepValue(entityId, element, attrName, getDomain(), getProject());
	}

	/**
	 * Returns the requirement folder structure of the corresponding domain and
	 * project
	 * 
	 * @param domain
	 *            of HP ALM to fetch the requirements from
	 * @param project
	 *            of HP ALM to fetch the requirements from
	 * @return list of requirement folders
	 * @throws QualityCenterException
	 */
	public List<Folder> getRequirementFolderStructure(String domain, String project)
			throws QualityCenterException {
		checkLogin("Cannot get requirement folders when not logged in.");

		return linkQC9.getRequirementFolderStructure(domain, project);
	}

	public List<Folder> getTestFolderStructure(String domain, String project)
			throws QualityCenterException {
		checkLogin("Cannot get requirement folders when not logged in.");

		return linkQC9.getTestFolderStructure(domain, project);
	}

	public Map<String, String> getTestFieldNames(boolean isEdit) throws QualityCenterException {
		checkLogin("Cannot get test step field names when not logged in.");
		return linkQC9.getTestFieldNames(isEdit, getDomain(), getProject());
	}

	public Map<String, String> getTestFieldNames() throws QualityCenterException {
		checkLogin("Cannot get test step field names when not logged in.");
		return linkQC9.getTestFieldNames(false, getDomain(), getProject());
	}

	public Map<String, String> getDesignStepFieldNames(boolean isEdit)
			throws QualityCenterException {
		checkLogin("Cannot get design step field names when not logged in.");
		return linkQC9.getDesignStepFieldNames(isEdit, getDomain(), getProject());
	}

	public Map<String, String> getDesignStepFieldNames() throws QualityCenterException {
		checkLogin("Cannot get design step field names when not logged in.");
		return linkQC9.getDesignStepFieldNames(false, getDomain(), getProject());
	}

	public boolean hasFileAttachment(String parentId, String entityName)
			throws QualityCenterException {
		checkLogin("Cannot check file attachments when not logged in.");
		return linkQC9.hasFileAttachment(parentId, entityName, getDomain(), getProject());
	}

	/**
	 * Retrieves the files attachment names from the HP ALM server
	 * 
	 * @param parentId
	 *            the entity id
	 * @param element
	 *            name of the entity where the attachment is attached
	 * @return a list of string
	 * @throws QualityCenterException
	 */
	public String[] getFilesAttachmentNames(String parentId, String element)
			throws QualityCenterException {
		checkLogin("Cannot get file attachments when not logged in.");
		return linkQC9
				.getFilesAttachmentNames(parentId, element, getDomain(), getProject());
	}

	/**
	 * Retrieves the files attachment names/paths/size etc
	 * 
	 * @param parentId
	 *            the entity id
	 * @param element
	 *            name of the entity where the attachment is attached
	 * @return a list of string
	 * @throws QualityCenterException
	 */
	public String[] getFilesAttachmentAttribute(String parentId, String element, String attrName)
			throws QualityCenterException {
		checkLogin("Cannot get file attachments when not logged in.");
		return linkQC9.getFilesAttachmentAttribute(parentId, element, attrName, getDomain(),
				getProject());
	}

	/**
	 * Adds an attachment and saves it on HP ALM server
	 * 
	 * @param parentId
	 *            the parent id name of the element
	 * @param fileName
	 *            path of the file to add as attachment
	 * @param elemType
	 *            element type name
	 * @throws QualityCenterException
	 * @throws IOException
	 */
	public void addAttachment(String parentId, String fileName, String elemType)
			throws QualityCenterException, IOException {
		checkLogin("Cannot add attachment when not logged in");
		File f = new File(fileName);
		if (!f.exists()) {
			Logger.error("HP ALM addAttachment did not find file: " + fileName);
			throw new FileNotFoundException(fileName);
		}

		String[] cteFiles = getFilesAttachmentNames(parentId, elemType);
		ArrayList<String> filesExist = new ArrayList<String>();
		Collections.addAll(filesExist, cteFiles);
		// The attachment name is the file's own name, as QCHelper.addAttachment uploads it.
		String fName = f.getName();
		// An attachment with the same name is removed first, so repeated uploads replace rather
		// than duplicate.
		if (filesExist.contains(fName)) {
			// The attachment already exists now remove and re-add it
			linkQC9.removeAttachment(parentId, fName, elemType, getDomain(), getProject());
		}

		linkQC9.addAttachment(parentId, fileName, getDomain(), elemType, getProject());
	}

	/**
	 * Links a URL to the attachments of an element
	 * 
	 * @param parentID
	 *            the parent id name of the element
	 * @param url
	 *            to link as attachment
	 * @param elemType
	 *            element type name
	 * @throws QualityCenterException
	 */
	public void addURLAttachment(String parentID, String url, String elemType)
			throws QualityCenterException {
		checkLogin("Cannot add URL when not logged in");

		String[] cteFiles = getFilesAttachmentNames(parentID, elemType);
		ArrayList<String> filesExist = new ArrayList<String>();
		Collections.addAll(filesExist, cteFiles);
		// The attachment name is the text after the last slash of the URL.
		String attachName = url.substring(url.lastIndexOf("/") + 1);

		if (filesExist.contains(attachName)) {
			// The attachment already exists now remove and re-add it
			linkQC9.removeAttachment(parentID, attachName, elemType, getDomain(), getProject());
		}

		linkQC9.addURLAttachment(url, getDomain(), getProject(), parentID, elemType);
	}

	/**
	 * No login check here, unlike most methods; the helper is called directly.
	 */
	public boolean isTestFieldVerify(String fieldName) throws QualityCenterException {
		return linkQC9.isTestFieldVerify(fieldName, getDomain(), getProject());
	}

	public boolean isDesignStepFieldVerify(String fieldName) throws QualityCenterException {
		return linkQC9.isDesignStepFieldVerify(fieldName, getDomain(), getProject());
	}

	public List<String> getHTMLEnabledTestFields() throws QualityCenterException {
		return linkQC9.getHTMLEnabledTestFields(getDomain(), getProject());
	}

	public List<String> getHTMLEnabledDesignStepFields() throws QualityCenterException {
		return linkQC9.getHTMLEnabledDesignStepFields(getDomain(), getProject());
	}

	public List<String> getHTMLEnabledTestFolderFields() throws QualityCenterException {
		return linkQC9.getHTMLEnabledTestFolderFields(getDomain(), getProject());
	}

	public String saveAttachmentFile(String folderId, String fileName, String localPath,
			String entityName, boolean tempPath) throws QualityCenterException {
		checkLogin("Cannot save attachment when not logged in");

		return linkQC9.saveAttachmentFile(folderId, fileName, localPath, entityName, tempPath,
				getDomain(), getProject());
	}

	/**
	 * Throws an exception if the user is not logged in.
	 * 
	 * @param errorMessage
	 *            The error-massage of the exception.
	 * @throws QualityCenterException
	 */
	private void checkLogin(String errorMessage) throws QualityCenterException {
		// Every server operation except a few field queries goes through this check first.
		if (!isLoggedIn()) {
			Logger.info("checkLogin failed");
			throw new QualityCenterException(errorMessage);
		}
	}

	/**
	 * This function determines if the string contains any illegal characters. <br>
	 * If the given string contains a substring contained in the array of
	 * illegal characters an QualityCenterException is thrown. <br>
	 * 
	 * @param string
	 *            to check if there are any illegal characters
	 * @param illegalChars
	 *            the substrings to check against the parameter string
	 * @throws QualityCenterException
	 *             thrown if an illegal substring was found parameter string
	 */
	private void checkValidName(String string, String[] illegalChars)
			throws QualityCenterException {
		for (String character : illegalChars) {
			// Matching is by substring, so multi-character entries are allowed.
			if (string.contains(character)) {
				Logger.info("checkValidName failed");
				throw new QualityCenterException("Illegal character \""
						+ character + "\" in name \"" + string + "\"");
			}
		}

	}

	/**
	 * Checks that the fields needed to connect to HP ALM are not null
	 * 
	 * @throws QualityCenterException
	 */
	private void validateConnect() throws QualityCenterException {
		if (domain == null || domain.isEmpty()) {
			Logger.info("validateConnect failed");
			throw new QualityCenterException("No domain specified");
		} else if (project == null || project.isEmpty()) {
			Logger.info("validateConnect failed");
			throw new QualityCenterException("No project specified");
		}
	}

	/**
	 * Connects to a project and domain specified in QC properties
	 * 
	 * @throws QualityCenterException
	 */
	public void connect() throws QualityCenterException {
		validateConnect();
		linkQC9.connect(domain, project);
	}

	/**
	 * Disconnects from current project in HP ALM server
	 */
	public void disconnect() throws QualityCenterException {
		linkQC9.disconnect();
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		// The server is normalized on set, so getServer always returns a URL with protocol, port
		// and trailing slash.
		this.server = validateURL(server);
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public void setLastDownloadPath(String path) {
		lastDownloadPath = path;
	}

	public String getLastDownloadPath() {
		return lastDownloadPath;
	}

	public Set<String> getAllreadyExpandedTestFolders() {
		return allreadyExpandedTestFolders;
	}

	public void setAllreadyExpandedTestFolders(Set<String> allreadyExpandedTestFolders) {
		this.allreadyExpandedTestFolders = allreadyExpandedTestFolders;
	}

	/* SPECIFIC OPERATIONS ON QC ELEMENTS */

	public boolean deleteRequirement(String domain, String project, String id)
			throws QualityCenterException {
		checkLogin("Cannot remove requirement when not logged in.");
		return linkQC9.deleteRequirement(domain, project, id);
	}

	/**
	 * Removes a test from its parent folder on QualityCenter System.
	 *
	 * @param id
	 *            The id of the element to be removed from its parent folder.
	 * @return Returns true if the element was correctly deleted.
	 * @throws QualityCenterException
	 */
	public boolean deleteTest(String domain, String project, String id) throws QualityCenterException {
		checkLogin("Cannot remove test when not logged in.");
		return linkQC9.deleteTest(domain, project, id);
	}

	/**
	 * Removes a test-folder and its content from QualityCenter System.
	 *
	 * @param id
	 *            The id of the element to be removed from its parent folder.
	 * @return Returns true if the element was correctly deleted.
	 * @throws QualityCenterException
	 */
	public boolean deleteTestFolder(String domain, String project, String id)
			throws QualityCenterException {
		checkLogin("Cannot remove test-folder when not logged in.");
		return linkQC9.deleteTestFolder(domain, project, id);
	}

	/**
	 * Removes a design step from QualityCenter System.
	 *
	 * @param id
	 *            The id of the design step to be removed.
	 * @return Returns true if the element was correctly deleted.
	 * @throws QualityCenterException
	 */
	public boolean deleteDesignStep(String domain, String project, String id)
			throws QualityCenterException {
		checkLogin("Cannot remove test-folder when not logged in.");
		return linkQC9.deleteDesignStep(domain, project, id);
	}

	// Methods for changing elemenets on QC
	public boolean setRequirementAttribute(String domain, String project, String id, String attrName,
			String attrValue) throws QualityCenterException {
		checkLogin("Cannot change requirement when not logged in.");
		return linkQC9.setRequirementAttribute(domain, project, id, attrName, attrValue);
	}

	public boolean setTestAttribute(String domain, String project, String id,
			String attrName, String attrValue) throws QualityCenterException {
		checkLogin("Cannot change test when not logged in.");
		return linkQC9.setTestAttribute(domain, project, id, attrName, attrValue);
	}

	public boolean setTestAttributes(String domain, String project, String id,
			Map<String, String> attrMap) throws QualityCenterException {
		checkLogin("Cannot change test when not logged in.");
		return linkQC9.setTestAttributes(domain, project, id, attrMap);
	}

	public boolean setDesignStepAttributes(String domain, String project, String id,
			Map<String, String> attrMap) throws QualityCenterException {
		checkLogin("Cannot change design-step when not logged in.");
		return linkQC9.setDesignStepAttributes(domain, project, id, attrMap);
	}

	public boolean setTestFolderAttribute(String domain, String project, String id,
			String attrName, String attrValue) throws QualityCenterException {
		checkLogin("Cannot change test-folder when not logged in.");
		return linkQC9.setTestFolderAttribute(domain, project, id, attrName, attrValue);
	}

	public boolean setTestFolderAttributes(String domain, String project, String id,
			Map<String, String> attrMap) throws QualityCenterException {
		checkLogin("Cannot change test-folder when not logged in.");
		return linkQC9.setTestFolderAttributes(domain, project, id, attrMap);
	}

	public QCEntity addRequirementByParentID(String name,String domain, String project, String parentID)
			throws QualityCenterException {
		// Names are checked before login is checked, so an illegal name fails even when logged
		// out.
		checkValidName(name, ILLEGAL_TEST_NAME_CHARS);
		checkLogin("Cannot create Requirement when not logged in.");
		return linkQC9.addRequirementByParentID(name,domain, project, parentID);
	}

	public QCEntity addTestWithAttributesbyParentID(String name, String parentID,
			Map<String, String> fields) throws QualityCenterException {
		checkValidName(name, ILLEGAL_TEST_NAME_CHARS);
		checkLogin("Cannot create Test when not logged in.");
		return linkQC9.addTestWithAttributesbyParentID(name,domain, project, parentID,
				fields);
	}

	public QCEntity addDesignStepWithAttributesbyParentID(String name,
			String parentID, Map<String, String> fields) throws QualityCenterException {
		checkValidName(name, ILLEGAL_TEST_STEP_NAME_CHARS);
		checkLogin("Cannot create Design Step when not logged in.");
		return linkQC9.addDesignStepWithAttributesbyParentID(name,domain, project,
				parentID, fields);
	}

	public QCEntity addTestFolderWithAttributesbyParentID(String name,
			String parentID, Map<String, String> fields) throws QualityCenterException {
		checkValidName(name, ILLEGAL_FOLDER_NAME_CHARS);
		checkLogin("Cannot create Test Folder when not logged in.");
		return linkQC9.addTestFolderWithAttributesbyParentID(name, domain, project,
				parentID, fields);
	}

	public QCEntity addTestbyParentID(String name, String parentID)
			throws QualityCenterException {
		// Uses the domain and project stored on this client.
		return addTestbyParentID(name,domain,project,parentID);
	}

	public QCEntity addTestbyParentID(String name, String domain, String project, String parentID)
			throws QualityCenterException {
		checkValidName(name, ILLEGAL_TEST_NAME_CHARS);
		checkLogin("Cannot create Test when not logged in.");
		return linkQC9.addTestByParentID(name,domain,project, parentID);
	}

	public QCEntity addDesignStepbyParentID(String name, String parentID)
			throws QualityCenterException {
		return addDesignStepbyParentID(name,domain,project,parentID);
	}

	public QCEntity addDesignStepbyParentID(String name, String domain, String project, String parentID)
			throws QualityCenterException {
		checkValidName(name, ILLEGAL_TEST_STEP_NAME_CHARS);
		checkLogin("Cannot create Design-Step when not logged in.");
		return linkQC9.addDesignStepByParentID(name,domain,project, parentID);
	}

	public QCEntity addTestFolderbyParentID(String name, String parentID)
			throws QualityCenterException {
		return addTestFolderbyParentID(name,domain,project, parentID);
	}

	public QCEntity addTestFolderbyParentID(String name, String domain, String project, String parentID)
			throws QualityCenterException {
		checkValidName(name, ILLEGAL_FOLDER_NAME_CHARS);
		checkLogin("Cannot create Test-Folder when not logged in.");
		return linkQC9.addTestFolderByParentID(name,domain,project, parentID);
	}

	public boolean lockEntities(ArrayList<QCEntity> qcEntities,String domain, String project)
			throws QualityCenterException {
		checkLogin("Cannot lock Entities when not logged in.");
		return linkQC9.lockEntities(qcEntities, domain, project);
	}

	public void removeLocksFromEntities(ArrayList<QCEntity> qcEntities,String domain, String project)
			throws QualityCenterException {
		checkLogin("Cannot lock Entities when not logged in.");
		linkQC9.deleteLocksFromEntities(qcEntities, domain, project);
	}

	public Map<String, String> getTestFolderFieldNames(boolean isEdit)
			throws QualityCenterException {
		checkLogin("Cannot get test folder field names when not logged in.");
		return linkQC9.getTestFolderFieldNames(isEdit, getDomain(), getProject());
	}

	public Map<String, List<String>> getFieldValues(Map<String, String> lookupListFields)
			throws QualityCenterException {
		checkLogin("Cannot get Values for a field when not logged in.");
		return linkQC9.getFieldValues(lookupListFields, getDomain(), getProject());
	}

	public Map<String, String> getLookUpListFields() throws QualityCenterException {
		checkLogin("Cannot get Field informations when not logged in.");
		return linkQC9.getLookUpListFields(getDomain(), getProject());
	}

	/**
	 * Returns a list of all mandatory fields for an entity (e.g. Tests, Requirements, ..)
	 * @param entityType the entity type
	 * @return the names of the mandatory fields
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws QualityCenterException
	 */
	public List<String> getMandatoryFields(String entityType) throws ClientProtocolException, IOException, QualityCenterException {
		// Runs without login check and without progress reporting.
		return linkQC9.getMandatoryFields(new NullProgressMonitor(), this.getDomain(), this.getProject(), entityType);
	}
}
