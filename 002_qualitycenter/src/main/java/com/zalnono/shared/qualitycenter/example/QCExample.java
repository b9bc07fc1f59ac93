package com.zalnono.shared.qualitycenter.example;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.core.runtime.NullProgressMonitor;

import com.zalnono.shared.logging.Logger;
import com.zalnono.shared.qualitycenter.client.QCClient;
import com.zalnono.shared.qualitycenter.model.QCEntity;

/**
 * Example of the caller's part of the HP ALM client: logs in, lists domains and projects, creates a test folder
 * with a test and two design steps, reads the tree back and attaches a file to the test.
 * <br>
 * Arguments: server URL (e.g. http://localhost:8090/qcbin/), user name, password, and optionally domain and
 * project (else the first of each).
 */
public class QCExample {

	public static void main(String[] args) throws Exception {
		QCClient client = new QCClient();
		client.setServer(args[0]);
		client.setUserName(args[1]);
		client.setPassword(args[2]);
		Logger.info("Server " + client.getServer() + ", HP ALM " + client.getVersion());
		client.login();
		Logger.info("Logged in: " + client.isLoggedIn());

		String[] domains = client.getDomains();
		Logger.info("Domains: " + Arrays.toString(domains));
		for (String domain : domains) {
			Logger.info("Projects of " + domain + ": " + Arrays.toString(client.getProjects(domain)));
		}
		client.setDomain(args.length > 3 ? args[3] : domains[0]);
		client.setProject(args.length > 4 ? args[4] : client.getProjects(client.getDomain())[0]);
		client.connect();

		QCEntity folder = client.addTestFolderbyParentID("Example folder", "2");
		QCEntity test = client.addTestbyParentID("Login test", folder.getAttribute("id"));
		client.addDesignStepbyParentID("Open the login page", test.getAttribute("id"));
		client.addDesignStepbyParentID("Enter user and password", test.getAttribute("id"));

		Logger.info("Tree under test folder " + folder.getAttribute("id") + ":");
		for (QCEntity entity : client.getFoldersTestsAndSteps(new NullProgressMonitor(), client.getDomain(),
				client.getProject(), Integer.parseInt(folder.getAttribute("id")))) {
			Logger.info("  " + entity.getName() + " " + entity.getAttribute("id") + " (parent "
					+ entity.getAttribute("parent-id") + "): " + entity.getAttribute("name"));
		}

		File file = File.createTempFile("qc-example", ".txt");
		Files.write(file.toPath(), "Example attachment".getBytes(StandardCharsets.UTF_8));
		client.addAttachment(test.getAttribute("id"), file.getPath(), "test");
		Logger.info("Attachments of test " + test.getAttribute("id") + ": "
				+ Arrays.toString(client.getFilesAttachmentNames(test.getAttribute("id"), "test")) + ", sizes "
				+ Arrays.toString(client.getFilesAttachmentAttribute(test.getAttribute("id"), "test", "file-size")));
		file.delete();
		client.disconnect();
		Logger.info("Logged in after disconnect: " + client.isLoggedIn());
	}
}
