/*
 * Stand-in for org.eclipse.emf.transaction.TransactionalEditingDomain of EMF Transaction, which
 * is not served for this platform. A small working domain: every command executed on its
 * command stack is one transaction whose notifications go to the resource set listeners.
 */
package org.eclipse.emf.transaction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EContentAdapter;

/**
 * An editing domain over a resource set. A command executed on {@link #getCommandStack()} runs as
 * a transaction: the changes it makes are recorded; pre-commit listeners may add trigger commands
 * or roll the transaction back (it is undone and dropped); then post-commit listeners get the
 * changes.
 */
public class TransactionalEditingDomain {

	/** Creates editing domains. */
	public interface Factory {
		/** the factory */
		Factory INSTANCE = new Factory() {
		};

		/**
		 * @param resourceSet the resource set to edit
		 * @return a domain over it
		 */
		default TransactionalEditingDomain createEditingDomain(ResourceSet resourceSet) {
			return new TransactionalEditingDomain(resourceSet);
		}

		/**
		 * @return a domain over a new resource set
		 */
		default TransactionalEditingDomain createEditingDomain() {
			return createEditingDomain(new ResourceSetImpl());
		}
	}

	private final ResourceSet resourceSet;
	private final List<ResourceSetListener> resourceSetListeners = new CopyOnWriteArrayList<>();
	private final TransactionCommandStack commandStack = new TransactionCommandStack();
	private List<Notification> recorded;

	/**
	 * @param resourceSet the resource set to edit
	 */
	protected TransactionalEditingDomain(ResourceSet resourceSet) {
		this.resourceSet = resourceSet;
		resourceSet.eAdapters().add(new EContentAdapter() {
			@Override
			public void notifyChanged(Notification notification) {
				super.notifyChanged(notification);
				record(notification);
			}
		});
	}

	/**
	 * @return the edited resource set
	 */
	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	/**
	 * @return the stack that runs commands as transactions
	 */
	public CommandStack getCommandStack() {
		return commandStack;
	}

	/**
	 * @param listener receives the changes of the following transactions
	 */
	public void addResourceSetListener(ResourceSetListener listener) {
		if (!resourceSetListeners.contains(listener)) {
			resourceSetListeners.add(listener);
		}
	}

	/**
	 * @param listener no longer receives changes
	 */
	public void removeResourceSetListener(ResourceSetListener listener) {
		resourceSetListeners.remove(listener);
	}

	private ResourceSetChangeEvent eventFor(ResourceSetListener listener, List<Notification> notifications) {
		NotificationFilter filter = listener.getFilter() == null ? NotificationFilter.NOT_TOUCH : listener.getFilter();
		for (Notification notification : notifications) {
			if (filter.matches(notification)) {
				return new ResourceSetChangeEvent(this);
			}
		}
		return null;
	}

	private synchronized void record(Notification notification) {
		if (recorded != null) {
			recorded.add(notification);
		}
	}

	private synchronized List<Notification> stopRecording() {
		List<Notification> notifications = recorded;
		recorded = null;
		return notifications;
	}

	private void postCommit(List<Notification> notifications) {
		for (ResourceSetListener listener : resourceSetListeners) {
			ResourceSetChangeEvent event = listener.isPrecommitOnly() ? null : eventFor(listener, notifications);
			if (event != null) {
				listener.resourceSetChanged(event);
			}
		}
	}

	private synchronized void startRecording() {
		recorded = new ArrayList<>();
	}

	private class TransactionCommandStack extends BasicCommandStack {

		@Override
		public void execute(Command command) {
			if (command == null || !command.canExecute()) {
				return;
			}
			CompoundCommand transaction = new CompoundCommand(command.getLabel(), command.getDescription());
			transaction.append(command);
			startRecording();
			try {
				super.execute(transaction);
				for (ResourceSetListener listener : resourceSetListeners) {
					ResourceSetChangeEvent event = listener.isPostcommitOnly() ? null
							: eventFor(listener, new ArrayList<>(recorded));
					Command trigger = event == null ? null : listener.transactionAboutToCommit(event);
					if (trigger != null) {
						transaction.appendAndExecute(trigger);
					}
				}
			} catch (RollbackException e) {
				stopRecording();
				super.undo();
				commandList.remove(commandList.size() - 1);
				notifyListeners();
				return;
			}
			postCommit(stopRecording());
		}

		@Override
		public void undo() {
			startRecording();
			super.undo();
			postCommit(stopRecording());
		}
	}
}
