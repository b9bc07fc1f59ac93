package com.zalnono.shared.testing.iftest.model;

import org.eclipse.emf.common.util.EList;

/**
 * Represents a single component in COBRA with or without ports/subcomponents.
 * 
 * @model container="true" extendedMetaData="name='componentType'" annotation=''
 * @generated
 */
public interface Component extends NamedEntityWithAttributes, ComponentContainer {
	/**
	 * Returns the value of the '<em><b>Ports</b></em>' containment reference list.
	 * The list contents are of type {@link com.zalnono.shared.testing.iftest.model.Port}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Ports</em>' containment reference list isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ports</em>' containment reference list.
	 * @see com.zalnono.shared.testing.iftest.model.ModelPackage#getComponent_Ports()
	 * @model containment="true" keysUnique="false"
	 *        extendedMetaData="kind='elementWildcard' name='port' namespace='##targetNamespace' processing='lax'"
	 * @generated
	 */
	EList<Port> getPorts();

} // Component
