/*
 * Runs QCClient against an AlmServer that is started on a free port before each test and stopped
 * after it, so entity ids begin at the same values in every test. The tests cover URL
 * normalisation, login and session errors, versions, domains and projects, field customisation,
 * permissions and tree reads with paging. They also cover creating, updating and deleting
 * entities, attachments, locks, serialisation and error messages. qc is logged in to domain
 * DEFAULT and project Demo; a second user with fewer rights is made through client where needed.
 */
package com.zalnono.shared.qualitycenter.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import com.zalnono.shared.qualitycenter.model.Folder;
import com.zalnono.shared.qualitycenter.model.QCEntity;
import com.zalnono.shared.stubs.alm.AlmServer;

/**
 * The client against the ALM server stand-in, a fresh one per test (so ids are known).
 */
class QCClientTest {

	private static final NullProgressMonitor NONE = new NullProgressMonitor();
	private AlmServer server;
	private String url;
	private QCClient qc;

	@TempDir
	Path dir;

	@BeforeEach
	void start() throws Exception {
		// Port 0 lets the server pick a free port; getPort then gives the one in use, and the URL
		// is built from it.
		server = new AlmServer(0);
		server.start();
		url = "http://localhost:" + server.getPort() + "/qcbin/";
		qc = client("alice", "secret");
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/**
	 * Returns a logged-in client for the given user, with domain and project set beforehand;
	 * connect is not called.
	 */
	private QCClient client(String user, String password) throws Exception {
		QCClient c = new QCClient();
		c.setServer(url);
		c.setUserName(user);
		c.setPassword(password);
		c.setDomain("DEFAULT");
		c.setProject("Demo");
		c.login();
		return c;
	}

	private String id(QCEntity e) {
		return e.getAttribute("id");
	}

	/**
	 * Renders each entity as type:id:parent-id and sorts the strings, so a tree can be compared
	 * whatever order the server returns.
	 */
	private static List<String> sorted(Collection<QCEntity> entities) {
		List<String> list = new ArrayList<>();
		entities.forEach(e -> list.add(e.getName() + ":" + e.getAttribute("id") + ":" + e.getAttribute("parent-id")));
		Collections.sort(list);
		return list;
	}

	private static List<String> sorted(String... items) {
		List<String> list = new ArrayList<>(Arrays.asList(items));
		Collections.sort(list);
		return list;
	}

	@Test
	void serverUrlIsNormalized() {
		// Each pair is an input and the expected server. With no scheme, http is used unless the
		// port is 443, the default port is filled in, and a trailing slash is added.
		String[][] cases = { { "almserver", "http://almserver:80/" }, { "almserver:443", "https://almserver:443/" },
				{ "https://almserver/qcbin", "https://almserver:443/qcbin/" }, { "http://almserver:8080/qcbin/a/b", "http://almserver:8080/qcbin/a/b/" },
				{ "almserver:8080/qcbin/", "http://almserver:8080/qcbin/" } };
		for (String[] c : cases) {
			qc.setServer(c[0]);
			assertEquals(c[1], qc.getServer(), c[0]);
		}
	}

	@Test
	void sessionLoginConnectDisconnect() throws Exception {
		assertTrue(qc.isLoggedIn());
		// Without a project, connect throws with this message; after disconnect the client is no
		// longer logged in and getDomains throws.
		qc.setProject(null);
		assertEquals("No project specified", assertThrows(QualityCenterException.class, qc::connect).getMessage());
		qc.setProject("Demo");
		qc.connect();
		qc.disconnect();
		assertFalse(qc.isLoggedIn());
		assertThrows(QualityCenterException.class, qc::getDomains);
	}

	@Test
	void loginReportsMissingDataWrongPasswordAndWrongUrl() throws Exception {
		QCClient c = new QCClient();
		// Missing settings are reported in order: server, user name, then password. A wrong
		// password, and a path such as almbin instead of qcbin, each give their own message.
		assertEquals("No server specified", assertThrows(QualityCenterException.class, c::login).getMessage());
		c.setServer(url);
		assertEquals("No username specified", assertThrows(QualityCenterException.class, c::login).getMessage());
		c.setUserName("alice");
		assertEquals("Password may not be null", assertThrows(QualityCenterException.class, c::login).getMessage());
		c.setPassword("wrong");
		assertEquals("Wrong user name or password.", assertThrows(QualityCenterException.class, c::login).getMessage());
		c.setPassword("secret");
		c.setServer("http://localhost:" + server.getPort() + "/almbin/");
		assertTrue(assertThrows(QualityCenterException.class, c::login).getMessage().startsWith("Wrong Server URL"));
	}

	@Test
	void serverVersionAndErrorPage() throws Exception {
		// The version comes both from the logged-in client and from a fresh client given only the
		// URL; an unknown path gives the server's not-found message.
		assertEquals("12.53", qc.getVersion());
		assertEquals("12.53", new QCClient().getAlmVersion(url));
		assertEquals("Not found: /qcbin/nothing/", assertThrows(QualityCenterException.class, () -> qc.getAlmVersion(url + "nothing/")).getMessage());
	}

	@Test
	void domainsAndProjects() throws Exception {
		assertArrayEquals(new String[] { "DEFAULT", "QA" }, qc.getDomains());
		assertArrayEquals(new String[] { "Demo", "Sandbox" }, qc.getProjects("DEFAULT"));
	}

	@Test
	void fieldCustomization() throws Exception {
		// The call with true gives no label for id while the plain call does; the look-up list map
		// goes from list id to list name and feeds getFieldValues.
		assertEquals("Req ID", qc.getRequirementFieldNames("DEFAULT", "Demo").get("id"));
		assertEquals("attachment", qc.getTestFolderFieldNames("DEFAULT", "Demo").get("attachment"));
		assertEquals("Test ID", qc.getTestFieldNames().get("id"));
		assertNull(qc.getTestFieldNames(true).get("id"));
		assertEquals("Step Name", qc.getDesignStepFieldNames(true).get("name"));
		assertFalse(qc.getFieldEditProp("DEFAULT", "Demo", "test").get("id"));
		assertEquals(List.of("Designer"), qc.getMandatoryFields("test"));
		assertEquals(List.of("description"), qc.getHTMLEnabledTestFields());
		assertTrue(qc.isTestFieldVerify("name"));
		assertFalse(qc.isTestFieldVerify("description"));
		assertTrue(qc.isDesignStepFieldVerify("description"));
		assertFalse(qc.isDesignStepFieldVerify("name"));
		Map<String, String> lists = qc.getLookUpListFields();
		assertEquals(Map.of("12", "Status"), lists);
		assertEquals(Map.of("Status", List.of("Design", "Ready", "Repair")), qc.getFieldValues(lists));
	}

	@Test
	void permissions() throws Exception {
		// The answer depends on the user: the second user may not delete tests in the same
		// project.
		assertTrue(qc.getPermissions("DEFAULT", "Demo", "test", "delete"));
		assertFalse(client("bob", "builder").getPermissions("DEFAULT", "Demo", "test", "delete"));
	}

	@Test
	void readTrees() throws Exception {
		// per-type ids: folders 3 and 4, tests 1-4, steps 1-3; test 3 and 4 share ids with the folders
		String a = id(qc.addTestFolderbyParentID("A", "2")), b = id(qc.addTestFolderbyParentID("B", "2"));
		qc.addTestbyParentID("t1", b);
		qc.addTestbyParentID("t2", b);
		String t3 = id(qc.addTestbyParentID("t3", b));
		String t4 = id(qc.addTestbyParentID("t4", a));
		String s1 = id(qc.addDesignStepbyParentID("s1", t3));
		qc.addDesignStepbyParentID("s2", t3);
		qc.addDesignStepbyParentID("s3", t4);
		// Folder 2 is the root, with parent 0. A and B get ids 3 and 4, so t1 to t3 hang under
		// folder 4 and t4 under folder 3.
		List<String> tree = sorted("test-folder:2:0", "test-folder:3:2", "test-folder:4:2", "test:1:4", "test:2:4", "test:3:4", "test:4:3");
		assertEquals(tree, sorted(qc.getTestFoldersWithTests(NONE, "DEFAULT", "Demo", 2)));
		// Adding the steps to the same expected list shows that getFoldersTestsAndSteps returns
		// what getTestFoldersWithTests does, plus the design steps.
		tree.addAll(List.of("design-step:1:3", "design-step:2:3", "design-step:3:4"));
		Collections.sort(tree);
		assertEquals(tree, sorted(qc.getFoldersTestsAndSteps(NONE, "DEFAULT", "Demo", 2)));

		String r1 = id(qc.addRequirementByParentID("r1", "DEFAULT", "Demo", "0"));
		qc.addRequirementByParentID("r2", "DEFAULT", "Demo", r1);
		// Requirement 0 is the root, with parent -1; r1 gets id 1 under it and r2 id 2 under r1.
		assertEquals(sorted("requirement:0:-1", "requirement:1:0", "requirement:2:1"), sorted(qc.getRequirements(NONE, "DEFAULT", "Demo", 0)));
		List<Folder> roots = qc.getTestFolderStructure("DEFAULT", "Demo");
		assertEquals("Subject", roots.get(0).getName());
		assertEquals(List.of("A", "B"), roots.get(0).getChildren().stream().map(Folder::getName).toList());
		assertEquals("Requirements", qc.getRequirementFolderStructure("DEFAULT", "Demo").get(0).getName());
		// The two steps of t3 come back as ids 1 and 2, in that order.
		assertArrayEquals(new String[] { "1", "2" }, qc.getDesignStepsID(t3));
		assertEquals("s1", qc.getDesignStepValue(s1, "design-step", "name"));
	}

	@Test
	void treeIsPagedPastOnePage() throws Exception {
		for (int i = 0; i < 100; i++) {
			qc.addTestFolderbyParentID("F" + i, "2");
		}
		// With 100 folders the reads must go past one page: the structure lists all 100 children
		// of the root, and the flat read adds the root itself, 101.
		assertEquals(100, qc.getTestFolderStructure("DEFAULT", "Demo").get(0).getChildren().size());
		assertEquals(101, qc.getTestFoldersWithTests(NONE, "DEFAULT", "Demo", 2).size());
	}

	@Test
	void createEachTypeWithAndWithoutAttributes() throws Exception {
		QCEntity folder = qc.addTestFolderWithAttributesbyParentID("Folder", "2", new HashMap<>(Map.of("description", "d")));
		assertEquals("d", folder.getAttribute("description"));
		QCEntity test = qc.addTestWithAttributesbyParentID("Test", id(folder), new HashMap<>(Map.of("status", "Ready")));
		// Fields that are not given are filled in on creation: owner becomes the logged-in user
		// and subtype-id is MANUAL.
		assertEquals(List.of("Ready", "alice", "MANUAL"), List.of(test.getAttribute("status"), test.getAttribute("owner"), test.getAttribute("subtype-id")));
		assertEquals("Plain", qc.addTestbyParentID("Plain", id(folder)).getAttribute("name"));
		// Characters such as > and & come back unchanged.
		assertEquals("x > 1 & y", qc.addDesignStepWithAttributesbyParentID("Step", id(test), new HashMap<>(Map.of("expected", "x > 1 & y"))).getAttribute("expected"));
		assertEquals(id(test), qc.addDesignStepbyParentID("Step 2", id(test)).getAttribute("parent-id"));
		assertEquals(id(folder), qc.addTestFolderbyParentID("Sub", id(folder)).getAttribute("parent-id"));
		assertEquals("0", qc.addRequirementByParentID("Req", "DEFAULT", "Demo", "0").getAttribute("parent-id"));
	}

	@Test
	void createRefusesIllegalNamesAndReportsServerErrors() throws Exception {
		// Names with characters such as /, *, ' or ? are refused for every entity type; an unknown
		// parent id gives the server's not-found message.
		assertThrows(QualityCenterException.class, () -> qc.addTestbyParentID("a/b", "2"));
		assertThrows(QualityCenterException.class, () -> qc.addTestFolderbyParentID("a*b", "2"));
		assertThrows(QualityCenterException.class, () -> qc.addDesignStepbyParentID("it's", "1"));
		assertThrows(QualityCenterException.class, () -> qc.addRequirementByParentID("a?b", "DEFAULT", "Demo", "0"));
		assertEquals("Parent test-folder not found: 99", assertThrows(QualityCenterException.class, () -> qc.addTestbyParentID("t", "99")).getMessage());
	}

	@Test
	void updateAttributes() throws Exception {
		String req = id(qc.addRequirementByParentID("Req", "DEFAULT", "Demo", "0"));
		assertTrue(qc.setRequirementAttribute("DEFAULT", "Demo", req, "description", "new"));
		// Reading the requirement back shows the new description, vc-version-number 2 and an empty
		// checkout user.
		QCEntity read = qc.getRequirements(NONE, "DEFAULT", "Demo", Integer.parseInt(req)).get(0);
		assertEquals(List.of("new", "2", ""), List.of(read.getAttribute("description"), read.getAttribute("vc-version-number"),
				read.getAttribute("vc-checkout-user-name")));
		String folder = id(qc.addTestFolderbyParentID("F", "2"));
		String test = id(qc.addTestbyParentID("T", folder));
		String step = id(qc.addDesignStepbyParentID("S", test));
		assertTrue(qc.setTestFolderAttribute("DEFAULT", "Demo", folder, "name", "F2"));
		assertTrue(qc.setTestFolderAttributes("DEFAULT", "Demo", folder, Map.of("description", "fd")));
		assertTrue(qc.setTestAttribute("DEFAULT", "Demo", test, "status", "Repair"));
		assertTrue(qc.setTestAttributes("DEFAULT", "Demo", test, new HashMap<>(Map.of("name", "T2"))));
		assertTrue(qc.setDesignStepAttributes("DEFAULT", "Demo", step, new HashMap<>(Map.of("expected", "ok"))));
		// Setting id is refused with false rather than an exception.
		assertFalse(qc.setTestAttribute("DEFAULT", "Demo", test, "id", "9"));
		Map<String, QCEntity> got = new HashMap<>();
		// Keyed by entity type, which works because this folder holds one test and one step.
		qc.getFoldersTestsAndSteps(NONE, "DEFAULT", "Demo", Integer.parseInt(folder)).forEach(e -> got.put(e.getName(), e));
		assertEquals(List.of("F2", "fd", "T2", "Repair", "ok"), List.of(got.get("test-folder").getAttribute("name"),
				got.get("test-folder").getAttribute("description"), got.get("test").getAttribute("name"),
				got.get("test").getAttribute("status"), got.get("design-step").getAttribute("expected")));
	}

	@Test
	void delete() throws Exception {
		String req = id(qc.addRequirementByParentID("Req", "DEFAULT", "Demo", "0"));
		String folder = id(qc.addTestFolderbyParentID("F", "2"));
		String test = id(qc.addTestbyParentID("T", folder));
		String step = id(qc.addDesignStepbyParentID("S", test));
		String other = id(qc.addTestbyParentID("T2", folder));
		assertTrue(qc.deleteDesignStep("DEFAULT", "Demo", step));
		assertTrue(qc.deleteTest("DEFAULT", "Demo", test));
		assertTrue(qc.deleteRequirement("DEFAULT", "Demo", req));
		// The second user may not delete the folder. Once the first user has deleted it, deleting
		// its other test returns false.
		assertFalse(client("bob", "builder").deleteTestFolder("DEFAULT", "Demo", folder));
		assertTrue(qc.deleteTestFolder("DEFAULT", "Demo", folder));
		assertFalse(qc.deleteTest("DEFAULT", "Demo", other));
		// Only the root requirement remains after Req is deleted.
		assertEquals(1, qc.getRequirements(NONE, "DEFAULT", "Demo", 0).size());
	}

	@Test
	void attachments() throws Exception {
		String test = id(qc.addTestbyParentID("T", "2"));
		assertFalse(qc.hasFileAttachment(test, "test"));
		Path file = Files.writeString(dir.resolve("my report.txt"), "first");
		// Uploading the same file name twice leaves one attachment, whose size is that of the
		// second content: 7 bytes for second!.
		qc.addAttachment(test, file.toString(), "test");
		Files.writeString(file, "second!");
		qc.addAttachment(test, file.toString(), "test");
		assertArrayEquals(new String[] { "my report.txt" }, qc.getFilesAttachmentNames(test, "test"));
		assertArrayEquals(new String[] { "7" }, qc.getFilesAttachmentAttribute(test, "test", "file-size"));
		assertTrue(qc.hasFileAttachment(test, "test"));
		QCHelper helper = new QCHelper();
		helper.initConnection(url);
		helper.login("alice", "secret");
		// A separately logged-in QCHelper looks the attachment up by name and gets id 2.
		assertEquals("2", helper.getAttachmentsID("DEFAULT", "Demo", test, "test", "my report.txt"));
		// Uploading to an unknown test, uploading a directory, or uploading a missing file throws
		// IOException.
		assertThrows(IOException.class, () -> qc.addAttachment("99", file.toString(), "test"));
		assertThrows(IOException.class, () -> qc.addAttachment(test, dir.toString(), "test"));
		assertThrows(IOException.class, () -> qc.addAttachment(test, dir.resolve("missing.txt").toString(), "test"));

		String spec = Files.writeString(dir.resolve("spec.pdf"), "%PDF").toUri().toString();
		// A URL attachment keeps the URL as its description, while the file attachment's
		// description is empty. Saving writes the file under its name into the folder; it returns
		// null for an unknown name or a folder that does not exist.
		qc.addURLAttachment(test, spec, "test");
		assertThrows(QualityCenterException.class, () -> qc.addURLAttachment("99", spec, "test"));
		assertArrayEquals(new String[] { "", spec }, qc.getFilesAttachmentAttribute(test, "test", "description"));
		Path out = Files.createDirectory(dir.resolve("out"));
		assertEquals("spec.pdf", qc.saveAttachmentFile(test, "spec.pdf", out + File.separator, "test", false));
		assertEquals("%PDF", Files.readString(out.resolve("spec.pdf")));
		assertNull(qc.saveAttachmentFile(test, "gone.pdf", out + File.separator, "test", false));
		assertNull(qc.saveAttachmentFile(test, "spec.pdf", dir.resolve("none") + File.separator, "test", false));
	}

	@Test
	void locks() throws Exception {
		QCEntity test = qc.addTestbyParentID("T", "2");
		ArrayList<QCEntity> list = new ArrayList<>(List.of(qc.addTestFolderbyParentID("F", "2"), test));
		QCClient bob = client("bob", "builder");
		// While the first user holds the locks, the second user can neither lock the test nor
		// change it; after removeLocksFromEntities the lock succeeds.
		assertTrue(qc.lockEntities(list, "DEFAULT", "Demo"));
		assertFalse(bob.lockEntities(new ArrayList<>(List.of(test)), "DEFAULT", "Demo"));
		assertFalse(bob.setTestAttribute("DEFAULT", "Demo", id(test), "name", "B"));
		qc.removeLocksFromEntities(list, "DEFAULT", "Demo");
		assertTrue(bob.lockEntities(new ArrayList<>(List.of(test)), "DEFAULT", "Demo"));
	}

	@Test
	void deserializedClientWorksAfterLogin() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(qc);
		}
		// The deserialised copy reports that it was set up correctly, and it logs in once it is
		// given the password again.
		QCClient copy = (QCClient) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertTrue(copy.isInitCorrectly());
		copy.setPassword("secret");
		copy.login();
		assertTrue(copy.isLoggedIn());
	}

	@Test
	void errorCodesGiveTheirMessages() {
		// Numeric codes become their messages, while any other text is kept as the message.
		assertEquals("Wrong user name or password.", new QualityCenterException("1004").getMessage());
		assertEquals("Object locked by another user", new QualityCenterException("10720").getMessage());
		assertEquals("No domain specified", new QualityCenterException("No domain specified").getMessage());
	}
}
