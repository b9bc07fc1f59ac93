package com.zalnono.shared.testing.iftest.model;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;

/**
 * A common base class for multiple classes, that have a name and attributes.
 * <!-- begin-user-doc -->
 * A model object of type '<em><b>Named Entity With Attributes</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.zalnono.shared.testing.iftest.model.NamedEntityWithAttributes#getName <em>Name</em>}</li>
 *   <li>{@link com.zalnono.shared.testing.iftest.model.NamedEntityWithAttributes#getAttributes <em>Attributes</em>}</li>
 * </ul>
 *
 * @see com.zalnono.shared.testing.iftest.model.ModelPackage#getNamedEntityWithAttributes()
 * @model interface="true" abstract="true"
 *        annotation="http://www.eclipse.org/uml2/2.0.0/UML originalName='Attributes'"
 *        annotation="http://www.eclipse.org/uml2/2.0.0/UML" attribute_name="objectName"
 * @generated
 */
public interface NamedEntityWithAttributes extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.zalnono.shared.testing.iftest.model.ModelPackage#getNamedEntityWithAttributes_Name()
	 * @model dataType="org.eclipse.emf.ecore.EString" required="true"
	 *        annotation="http://www.eclipse.org/uml2/2.0.0/UML" attribute_name="objectName"
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.zalnono.shared.testing.iftest.model.NamedEntityWithAttributes#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Attributes</b></em>' map.
	 * The key is of type {@link java.lang.String},
	 * and the value is of type {@link java.lang.String},
	 * <!-- begin-user-doc -->
	 * @return the value of the '<em>Attributes</em>' map.
	 * <!-- end-user-doc -->
	 * @see com.zalnono.shared.testing.iftest.model.ModelPackage#getNamedEntityWithAttributes_Attributes()
	 * @model mapType="com.zalnono.shared.testing.iftest.model.StringToStringMap<org.eclipse.emf.ecore.EString, org.eclipse.emf.ecore.EString>"
	 *        annotation="http://www.eclipse.org/uml2/2.0.0/UML" attribute_name="attributes"
	 * @generated
	 */
	Map.Entry<String, String> getAttributes();

	/**
	 * Sets the value of the '{@link com.zalnono.shared.testing.iftest.model.NamedEntityWithAttributes#getAttributes <em>Attributes</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Attributes</em>' map.
	 * @see #getAttributes()
	 * @generated
	 */
	void setAttributes(Map.Entry<String, String> value);

} // NamedEntityWithAttributes
