package com.zalnono.shared.testing.iftest.model;

/**
 * A range for a static parameter used as a min or max boundary value.
 * <!-- begin-user-doc -->
 * A model object of type '<em><b>Range</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.zalnono.shared.testing.iftest.model.Range#getMin <em>Min</em>}</li>
 *   <li>{@link com.zalnono.shared.testing.iftest.model.Range#getMax <em>Max</em>}</li>
 * </ul>
 *
 * @see com.zalnono.shared.testing.iftest.model.ModelPackage#getRange()
 * @model extendedMetaData="name='rangeType'"
 *        annotation='http://www.eclipse.org/uml2/2.0.0/UML originalName=\'Range\''
 * @generated
 */
public interface Range extends NamedEntityWithAttributes {
	/**
	 * Returns the value of the '<em><b>Min</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Min</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Min</em>' attribute.
	 * @see #setMin(String)
	 * @see com.zalnono.shared.testing.iftest.model.ModelPackage#getRange_Min()
	 * @model dataType="org.eclipse.emf.ecore.EString" required="true"
	 * @generated
	 */
	String getMin();

	/**
	 * Sets the value of the '{@link com.zalnono.shared.testing.iftest.model.Range#getMin <em>Min</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Min</em>' attribute.
	 * @see #getMin()
	 * @generated
	 */
	void setMin(String value);

	/**
	 * Returns the value of the '<em><b>Max</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Max</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Max</em>' attribute.
	 * @see #setMax(String)
	 * @see com.zalnono.shared.testing.iftest.model.ModelPackage#getRange_Max()
	 * @model dataType="org.eclipse.emf.ecore.EString" required="true"
	 * @generated
	 */
	String getMax();

	/**
	 * Sets the value of the '{@link com.zalnono.shared.testing.iftest.model.Range#getMax <em>Max</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Max</em>' attribute.
	 * @see #getMax()
	 * @generated
	 */
	void setMax(String value);

} // Range
