package com.zalnono.shared.testing.iftest.model;

import org.eclipse.emf.common.util.EList;

/**
 * Represents a single port in COBRA, which contains all of its parameters.
 * 
 * @model container="true" extendedMetaData="name='portType'" annotation=''
 * @generated
 */
public interface Port extends NamedEntityWithAttributes {
	/**
	 * Returns the value of the '<em><b>Parameters</b></em>' containment reference list.
	 * The list contents are of type {@link com.zalnono.shared.testing.iftest.model.Parameter}.
	 * It is bidirectional and its opposite is '{@link com.zalnono.shared.testing.iftest.model.Parameter#getParentPort <em>Parent Port</em>}'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Parameters</em>' containment reference list isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Parameters</em>' containment reference list.
	 * @see com.zalnono.shared.testing.iftest.model.ModelPackage#getPort_Parameters()
	 * @see com.zalnono.shared.testing.iftest.model.Parameter#getParentPort
	 * @model opposite="parentPort" containment="true"
	 * @generated
	 */
	EList<Parameter> getParameters();

} // Port
