package com.zalnono.shared.testing.iftest.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A common base class for elements, that contain Components
 * 
 * @model container="true" interface="true" abstract="true" extendedMetaData="name='componentContainerType'" annotation=''
 * @generated
 */
public interface ComponentContainer extends EObject {
	/**
	 * Returns the value of the '<em><b>Components</b></em>' containment reference list.
	 * The list contents are of type {@link com.zalnono.shared.testing.iftest.model.Component}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Components</em>' containment reference list isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Components</em>' containment reference list.
	 * @see com.zalnono.shared.testing.iftest.model.ModelPackage#getComponentContainer_Components()
	 * @model containment="true"
	 * @generated
	 */
	EList<Component> getComponents();

} // ComponentContainer
