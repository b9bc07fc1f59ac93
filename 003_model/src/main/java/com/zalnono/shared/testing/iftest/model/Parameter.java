package com.zalnono.shared.testing.iftest.model;

import org.eclipse.emf.common.util.EList;

/**
 * Parameter belonging to a port that subsequently belong to a component in COBRA; may be of complex types (complex types are referenced by a string representations, could hence become elements or attributes in the model)
 * 
 * @model container="true" extendedMetaData="name='parameterType'" 
 * wrapper="true" annotation=''
 * @generated
 */
public interface Parameter extends NamedEntityWithAttributes {
	/**
	 * Returns the value of the '<em><b>Parent Port</b></em>' container reference.
	 * It is bidirectional and its opposite is '{@link com.zalnono.shared.testing.iftest.model.Port#getParameters <em>Parameters</em>}'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Parent Port</em>' reference isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Parent Port</em>' container reference.
	 * @see #setParentPort(Port)
	 * @see com.zalnono.shared.testing.iftest.model.ModelPackage#getParameter_ParentPort()
	 * @see com.zalnono.shared.testing.iftest.model.Port#getParameters
	 * @model opposite="parameters" required="true" transient="false"
	 * @generated
	 */
	Port getParentPort();

	/**
	 * Sets the value of the '{@link com.zalnono.shared.testing.iftest.model.Parameter#getParentPort <em>Parent Port</em>}' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Parent Port</em>' container reference.
	 * @see #getParentPort()
	 * @generated
	 */
	void setParentPort(Port value);

	/**
	 * Returns the value of the '<em><b>Data Type</b></em>' attribute.
	 * The literals are from the enumeration {@link com.zalnono.shared.testing.iftest.model.DataType}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Data Type</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Data Type</em>' attribute.
	 * @see com.zalnono.shared.testing.iftest.model.DataType
	 * @see #setDataType(DataType)
	 * @see com.zalnono.shared.testing.iftest.model.ModelPackage#getParameter_DataType()
	 * @model required="true"
	 * @generated
	 */
	DataType getDataType();

	/**
	 * Sets the value of the '{@link com.zalnono.shared.testing.iftest.model.Parameter#getDataType <em>Data Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Data Type</em>' attribute.
	 * @see com.zalnono.shared.testing.iftest.model.DataType
	 * @see #getDataType()
	 * @generated
	 */
	void setDataType(DataType value);

	/**
	 * Returns the value of the '<em><b>Ranges</b></em>' containment reference list.
	 * The list contents are of type {@link com.zalnono.shared.testing.iftest.model.Range}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Ranges</em>' containment reference list isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ranges</em>' containment reference list.
	 * @see com.zalnono.shared.testing.iftest.model.ModelPackage#getParameter_Ranges()
	 * @model containment="true" keysUnique="false"
	 * @generated
	 */
	EList<Range> getRanges();

	/**
	 * Returns the value of the '<em><b>Direction</b></em>' attribute.
	 * The literals are from the enumeration {@link com.zalnono.shared.testing.iftest.model.Direction}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Direction</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Direction</em>' attribute.
	 * @see com.zalnono.shared.testing.iftest.model.Direction
	 * @see #setDirection(Direction)
	 * @see com.zalnono.shared.testing.iftest.model.ModelPackage#getParameter_Direction()
	 * @model required="true"
	 * @generated
	 */
	Direction getDirection();

	/**
	 * Sets the value of the '{@link com.zalnono.shared.testing.iftest.model.Parameter#getDirection <em>Direction</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Direction</em>' attribute.
	 * @see com.zalnono.shared.testing.iftest.model.Direction
	 * @see #getDirection()
	 * @generated
	 */
	void setDirection(Direction value);

} // Parameter
