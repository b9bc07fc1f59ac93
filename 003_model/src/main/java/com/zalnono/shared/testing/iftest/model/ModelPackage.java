package com.zalnono.shared.testing.iftest.model;

import com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.zalnono.shared.testing.iftest.model.ModelFactory
 * @model kind="package"
 *        annotation="http://www.eclipse.org/uml2/2.0.0/UML originalName='Model'"
 * @generated
 */
public interface ModelPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "model";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://www.vendor.example/com/zalnono/shared/testing/iftest/model";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "com.zalnono.shared.testing.iftest.model";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ModelPackage eINSTANCE = ModelPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.zalnono.shared.testing.iftest.model.impl.NamedEntityWithAttributesImpl <em>Named Entity With Attributes</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.zalnono.shared.testing.iftest.model.impl.NamedEntityWithAttributesImpl
	 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getNamedEntityWithAttributes()
	 * @generated
	 */
	int NAMED_ENTITY_WITH_ATTRIBUTES = 5;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NAMED_ENTITY_WITH_ATTRIBUTES__NAME = 0;

	/**
	 * The feature id for the '<em><b>Attributes</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NAMED_ENTITY_WITH_ATTRIBUTES__ATTRIBUTES = 1;

	/**
	 * The number of structural features of the '<em>Named Entity With Attributes</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NAMED_ENTITY_WITH_ATTRIBUTES_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.zalnono.shared.testing.iftest.model.impl.ComponentImpl <em>Component</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.zalnono.shared.testing.iftest.model.impl.ComponentImpl
	 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getComponent()
	 * @generated
	 */
	int COMPONENT = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT__NAME = NAMED_ENTITY_WITH_ATTRIBUTES__NAME;

	/**
	 * The feature id for the '<em><b>Attributes</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT__ATTRIBUTES = NAMED_ENTITY_WITH_ATTRIBUTES__ATTRIBUTES;

	/**
	 * The feature id for the '<em><b>Components</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT__COMPONENTS = NAMED_ENTITY_WITH_ATTRIBUTES_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Ports</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT__PORTS = NAMED_ENTITY_WITH_ATTRIBUTES_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>Component</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_FEATURE_COUNT = NAMED_ENTITY_WITH_ATTRIBUTES_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.zalnono.shared.testing.iftest.model.impl.PortImpl <em>Port</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.zalnono.shared.testing.iftest.model.impl.PortImpl
	 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getPort()
	 * @generated
	 */
	int PORT = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PORT__NAME = NAMED_ENTITY_WITH_ATTRIBUTES__NAME;

	/**
	 * The feature id for the '<em><b>Attributes</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PORT__ATTRIBUTES = NAMED_ENTITY_WITH_ATTRIBUTES__ATTRIBUTES;

	/**
	 * The feature id for the '<em><b>Parameters</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PORT__PARAMETERS = NAMED_ENTITY_WITH_ATTRIBUTES_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Port</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PORT_FEATURE_COUNT = NAMED_ENTITY_WITH_ATTRIBUTES_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.zalnono.shared.testing.iftest.model.impl.ParameterImpl <em>Parameter</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.zalnono.shared.testing.iftest.model.impl.ParameterImpl
	 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getParameter()
	 * @generated
	 */
	int PARAMETER = 2;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PARAMETER__NAME = NAMED_ENTITY_WITH_ATTRIBUTES__NAME;

	/**
	 * The feature id for the '<em><b>Attributes</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PARAMETER__ATTRIBUTES = NAMED_ENTITY_WITH_ATTRIBUTES__ATTRIBUTES;

	/**
	 * The feature id for the '<em><b>Parent Port</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PARAMETER__PARENT_PORT = NAMED_ENTITY_WITH_ATTRIBUTES_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Data Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PARAMETER__DATA_TYPE = NAMED_ENTITY_WITH_ATTRIBUTES_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Ranges</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PARAMETER__RANGES = NAMED_ENTITY_WITH_ATTRIBUTES_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Direction</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PARAMETER__DIRECTION = NAMED_ENTITY_WITH_ATTRIBUTES_FEATURE_COUNT + 3;

	/**
	 * The number of structural features of the '<em>Parameter</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PARAMETER_FEATURE_COUNT = NAMED_ENTITY_WITH_ATTRIBUTES_FEATURE_COUNT + 4;

	/**
	 * The meta object id for the '{@link com.zalnono.shared.testing.iftest.model.impl.RangeImpl <em>Range</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.zalnono.shared.testing.iftest.model.impl.RangeImpl
	 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getRange()
	 * @generated
	 */
	int RANGE = 3;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RANGE__NAME = NAMED_ENTITY_WITH_ATTRIBUTES__NAME;

	/**
	 * The feature id for the '<em><b>Attributes</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RANGE__ATTRIBUTES = NAMED_ENTITY_WITH_ATTRIBUTES__ATTRIBUTES;

	/**
	 * The feature id for the '<em><b>Min</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RANGE__MIN = NAMED_ENTITY_WITH_ATTRIBUTES_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Max</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RANGE__MAX = NAMED_ENTITY_WITH_ATTRIBUTES_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>Range</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RANGE_FEATURE_COUNT = NAMED_ENTITY_WITH_ATTRIBUTES_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.zalnono.shared.testing.iftest.model.impl.ComponentParameterImpl <em>Component Parameter</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.zalnono.shared.testing.iftest.model.impl.ComponentParameterImpl
	 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getComponentParameter()
	 * @generated
	 */
	int COMPONENT_PARAMETER = 4;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_PARAMETER__NAME = PARAMETER__NAME;

	/**
	 * The feature id for the '<em><b>Attributes</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_PARAMETER__ATTRIBUTES = PARAMETER__ATTRIBUTES;

	/**
	 * The feature id for the '<em><b>Parent Port</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_PARAMETER__PARENT_PORT = PARAMETER__PARENT_PORT;

	/**
	 * The feature id for the '<em><b>Data Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_PARAMETER__DATA_TYPE = PARAMETER__DATA_TYPE;

	/**
	 * The feature id for the '<em><b>Ranges</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_PARAMETER__RANGES = PARAMETER__RANGES;

	/**
	 * The feature id for the '<em><b>Direction</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_PARAMETER__DIRECTION = PARAMETER__DIRECTION;

	/**
	 * The feature id for the '<em><b>Component</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_PARAMETER__COMPONENT = PARAMETER_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Component Parameter</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_PARAMETER_FEATURE_COUNT = PARAMETER_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.zalnono.shared.testing.iftest.model.impl.DomainImpl <em>Domain</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.zalnono.shared.testing.iftest.model.impl.DomainImpl
	 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getDomain()
	 * @generated
	 */
	int DOMAIN = 6;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOMAIN__NAME = NAMED_ENTITY_WITH_ATTRIBUTES__NAME;

	/**
	 * The feature id for the '<em><b>Attributes</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOMAIN__ATTRIBUTES = NAMED_ENTITY_WITH_ATTRIBUTES__ATTRIBUTES;

	/**
	 * The feature id for the '<em><b>Components</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOMAIN__COMPONENTS = NAMED_ENTITY_WITH_ATTRIBUTES_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Domain</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOMAIN_FEATURE_COUNT = NAMED_ENTITY_WITH_ATTRIBUTES_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link java.util.Map.Entry <em>String To String Map</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see java.util.Map.Entry
	 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getStringToStringMap()
	 * @generated
	 */
	int STRING_TO_STRING_MAP = 7;

	/**
	 * The feature id for the '<em><b>Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int STRING_TO_STRING_MAP__KEY = 0;

	/**
	 * The feature id for the '<em><b>Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int STRING_TO_STRING_MAP__VALUE = 1;

	/**
	 * The number of structural features of the '<em>String To String Map</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int STRING_TO_STRING_MAP_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.zalnono.shared.testing.iftest.model.impl.ComponentContainerImpl <em>Component Container</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.zalnono.shared.testing.iftest.model.impl.ComponentContainerImpl
	 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getComponentContainer()
	 * @generated
	 */
	int COMPONENT_CONTAINER = 8;

	/**
	 * The feature id for the '<em><b>Components</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_CONTAINER__COMPONENTS = 0;

	/**
	 * The number of structural features of the '<em>Component Container</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_CONTAINER_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.zalnono.shared.testing.iftest.model.DataType <em>Data Type</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.zalnono.shared.testing.iftest.model.DataType
	 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getDataType()
	 * @generated
	 */
	int DATA_TYPE = 9;

	/**
	 * The meta object id for the '{@link com.zalnono.shared.testing.iftest.model.Direction <em>Direction</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.zalnono.shared.testing.iftest.model.Direction
	 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getDirection()
	 * @generated
	 */
	int DIRECTION = 10;


	/**
	 * Returns the meta object for class '{@link com.zalnono.shared.testing.iftest.model.Component <em>Component</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Component</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.Component
	 * @generated
	 */
	EClass getComponent();

	/**
	 * Returns the meta object for the containment reference list '{@link com.zalnono.shared.testing.iftest.model.Component#getPorts <em>Ports</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Ports</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.Component#getPorts()
	 * @see #getComponent()
	 * @generated
	 */
	EReference getComponent_Ports();

	/**
	 * Returns the meta object for class '{@link com.zalnono.shared.testing.iftest.model.Port <em>Port</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Port</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.Port
	 * @generated
	 */
	EClass getPort();

	/**
	 * Returns the meta object for the containment reference list '{@link com.zalnono.shared.testing.iftest.model.Port#getParameters <em>Parameters</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Parameters</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.Port#getParameters()
	 * @see #getPort()
	 * @generated
	 */
	EReference getPort_Parameters();

	/**
	 * Returns the meta object for class '{@link com.zalnono.shared.testing.iftest.model.Parameter <em>Parameter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Parameter</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.Parameter
	 * @generated
	 */
	EClass getParameter();

	/**
	 * Returns the meta object for the container reference '{@link com.zalnono.shared.testing.iftest.model.Parameter#getParentPort <em>Parent Port</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>Parent Port</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.Parameter#getParentPort()
	 * @see #getParameter()
	 * @generated
	 */
	EReference getParameter_ParentPort();

	/**
	 * Returns the meta object for the attribute '{@link com.zalnono.shared.testing.iftest.model.Parameter#getDataType <em>Data Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Data Type</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.Parameter#getDataType()
	 * @see #getParameter()
	 * @generated
	 */
	EAttribute getParameter_DataType();

	/**
	 * Returns the meta object for the containment reference list '{@link com.zalnono.shared.testing.iftest.model.Parameter#getRanges <em>Ranges</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Ranges</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.Parameter#getRanges()
	 * @see #getParameter()
	 * @generated
	 */
	EReference getParameter_Ranges();

	/**
	 * Returns the meta object for the attribute '{@link com.zalnono.shared.testing.iftest.model.Parameter#getDirection <em>Direction</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Direction</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.Parameter#getDirection()
	 * @see #getParameter()
	 * @generated
	 */
	EAttribute getParameter_Direction();

	/**
	 * Returns the meta object for class '{@link com.zalnono.shared.testing.iftest.model.Range <em>Range</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Range</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.Range
	 * @generated
	 */
	EClass getRange();

	/**
	 * Returns the meta object for the attribute '{@link com.zalnono.shared.testing.iftest.model.Range#getMin <em>Min</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Min</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.Range#getMin()
	 * @see #getRange()
	 * @generated
	 */
	EAttribute getRange_Min();

	/**
	 * Returns the meta object for the attribute '{@link com.zalnono.shared.testing.iftest.model.Range#getMax <em>Max</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Max</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.Range#getMax()
	 * @see #getRange()
	 * @generated
	 */
	EAttribute getRange_Max();

	/**
	 * Returns the meta object for class '{@link com.zalnono.shared.testing.iftest.model.ComponentParameter <em>Component Parameter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Component Parameter</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.ComponentParameter
	 * @generated
	 */
	EClass getComponentParameter();

	/**
	 * Returns the meta object for the reference '{@link com.zalnono.shared.testing.iftest.model.ComponentParameter#getComponent <em>Component</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Component</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.ComponentParameter#getComponent()
	 * @see #getComponentParameter()
	 * @generated
	 */
	EReference getComponentParameter_Component();

	/**
	 * Returns the meta object for class '{@link com.zalnono.shared.testing.iftest.model.NamedEntityWithAttributes <em>Named Entity With Attributes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Named Entity With Attributes</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.NamedEntityWithAttributes
	 * @generated
	 */
	EClass getNamedEntityWithAttributes();

	/**
	 * Returns the meta object for the attribute '{@link com.zalnono.shared.testing.iftest.model.NamedEntityWithAttributes#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.NamedEntityWithAttributes#getName()
	 * @see #getNamedEntityWithAttributes()
	 * @generated
	 */
	EAttribute getNamedEntityWithAttributes_Name();

	/**
	 * Returns the meta object for the containment reference list '{@link com.zalnono.shared.testing.iftest.model.NamedEntityWithAttributes#getAttributes <em>Attributes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Attributes</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.NamedEntityWithAttributes#getAttributes()
	 * @see #getNamedEntityWithAttributes()
	 * @generated
	 */
	EReference getNamedEntityWithAttributes_Attributes();

	/**
	 * Returns the meta object for class '{@link com.zalnono.shared.testing.iftest.model.Domain <em>Domain</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Domain</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.Domain
	 * @generated
	 */
	EClass getDomain();

	/**
	 * Returns the meta object for class '{@link java.util.Map.Entry <em>String To String Map</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>String To String Map</em>'.
	 * @see java.util.Map.Entry
	 * @model keyDataType="org.eclipse.emf.ecore.EString"
	 *        valueDataType="org.eclipse.emf.ecore.EString"
	 * @generated
	 */
	EClass getStringToStringMap();

	/**
	 * Returns the meta object for the attribute '{@link java.util.Map.Entry <em>Key</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key</em>'.
	 * @see java.util.Map.Entry
	 * @see #getStringToStringMap()
	 * @generated
	 */
	EAttribute getStringToStringMap_Key();

	/**
	 * Returns the meta object for the attribute '{@link java.util.Map.Entry <em>Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see java.util.Map.Entry
	 * @see #getStringToStringMap()
	 * @generated
	 */
	EAttribute getStringToStringMap_Value();

	/**
	 * Returns the meta object for class '{@link com.zalnono.shared.testing.iftest.model.ComponentContainer <em>Component Container</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Component Container</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.ComponentContainer
	 * @generated
	 */
	EClass getComponentContainer();

	/**
	 * Returns the meta object for the containment reference list '{@link com.zalnono.shared.testing.iftest.model.ComponentContainer#getComponents <em>Components</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Components</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.ComponentContainer#getComponents()
	 * @see #getComponentContainer()
	 * @generated
	 */
	EReference getComponentContainer_Components();

	/**
	 * Returns the meta object for enum '{@link com.zalnono.shared.testing.iftest.model.DataType <em>Data Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Data Type</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.DataType
	 * @generated
	 */
	EEnum getDataType();

	/**
	 * Returns the meta object for enum '{@link com.zalnono.shared.testing.iftest.model.Direction <em>Direction</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Direction</em>'.
	 * @see com.zalnono.shared.testing.iftest.model.Direction
	 * @generated
	 */
	EEnum getDirection();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	ModelFactory getModelFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.zalnono.shared.testing.iftest.model.impl.ComponentImpl <em>Component</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.zalnono.shared.testing.iftest.model.impl.ComponentImpl
		 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getComponent()
		 * @generated
		 */
		EClass COMPONENT = eINSTANCE.getComponent();

		/**
		 * The meta object literal for the '<em><b>Ports</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference COMPONENT__PORTS = eINSTANCE.getComponent_Ports();

		/**
		 * The meta object literal for the '{@link com.zalnono.shared.testing.iftest.model.impl.PortImpl <em>Port</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.zalnono.shared.testing.iftest.model.impl.PortImpl
		 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getPort()
		 * @generated
		 */
		EClass PORT = eINSTANCE.getPort();

		/**
		 * The meta object literal for the '<em><b>Parameters</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference PORT__PARAMETERS = eINSTANCE.getPort_Parameters();

		/**
		 * The meta object literal for the '{@link com.zalnono.shared.testing.iftest.model.impl.ParameterImpl <em>Parameter</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.zalnono.shared.testing.iftest.model.impl.ParameterImpl
		 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getParameter()
		 * @generated
		 */
		EClass PARAMETER = eINSTANCE.getParameter();

		/**
		 * The meta object literal for the '<em><b>Parent Port</b></em>' container reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference PARAMETER__PARENT_PORT = eINSTANCE.getParameter_ParentPort();

		/**
		 * The meta object literal for the '<em><b>Data Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PARAMETER__DATA_TYPE = eINSTANCE.getParameter_DataType();

		/**
		 * The meta object literal for the '<em><b>Ranges</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference PARAMETER__RANGES = eINSTANCE.getParameter_Ranges();

		/**
		 * The meta object literal for the '<em><b>Direction</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PARAMETER__DIRECTION = eINSTANCE.getParameter_Direction();

		/**
		 * The meta object literal for the '{@link com.zalnono.shared.testing.iftest.model.impl.RangeImpl <em>Range</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.zalnono.shared.testing.iftest.model.impl.RangeImpl
		 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getRange()
		 * @generated
		 */
		EClass RANGE = eINSTANCE.getRange();

		/**
		 * The meta object literal for the '<em><b>Min</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RANGE__MIN = eINSTANCE.getRange_Min();

		/**
		 * The meta object literal for the '<em><b>Max</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RANGE__MAX = eINSTANCE.getRange_Max();

		/**
		 * The meta object literal for the '{@link com.zalnono.shared.testing.iftest.model.impl.ComponentParameterImpl <em>Component Parameter</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.zalnono.shared.testing.iftest.model.impl.ComponentParameterImpl
		 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getComponentParameter()
		 * @generated
		 */
		EClass COMPONENT_PARAMETER = eINSTANCE.getComponentParameter();

		/**
		 * The meta object literal for the '<em><b>Component</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference COMPONENT_PARAMETER__COMPONENT = eINSTANCE.getComponentParameter_Component();

		/**
		 * The meta object literal for the '{@link com.zalnono.shared.testing.iftest.model.impl.NamedEntityWithAttributesImpl <em>Named Entity With Attributes</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.zalnono.shared.testing.iftest.model.impl.NamedEntityWithAttributesImpl
		 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getNamedEntityWithAttributes()
		 * @generated
		 */
		EClass NAMED_ENTITY_WITH_ATTRIBUTES = eINSTANCE.getNamedEntityWithAttributes();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute NAMED_ENTITY_WITH_ATTRIBUTES__NAME = eINSTANCE.getNamedEntityWithAttributes_Name();

		/**
		 * The meta object literal for the '<em><b>Attributes</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference NAMED_ENTITY_WITH_ATTRIBUTES__ATTRIBUTES = eINSTANCE.getNamedEntityWithAttributes_Attributes();

		/**
		 * The meta object literal for the '{@link com.zalnono.shared.testing.iftest.model.impl.DomainImpl <em>Domain</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.zalnono.shared.testing.iftest.model.impl.DomainImpl
		 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getDomain()
		 * @generated
		 */
		EClass DOMAIN = eINSTANCE.getDomain();

		/**
		 * The meta object literal for the '{@link java.util.Map.Entry <em>String To String Map</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see java.util.Map.Entry
		 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getStringToStringMap()
		 * @generated
		 */
		EClass STRING_TO_STRING_MAP = eINSTANCE.getStringToStringMap();

		/**
		 * The meta object literal for the '<em><b>Key</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute STRING_TO_STRING_MAP__KEY = eINSTANCE.getStringToStringMap_Key();

		/**
		 * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute STRING_TO_STRING_MAP__VALUE = eINSTANCE.getStringToStringMap_Value();

		/**
		 * The meta object literal for the '{@link com.zalnono.shared.testing.iftest.model.impl.ComponentContainerImpl <em>Component Container</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.zalnono.shared.testing.iftest.model.impl.ComponentContainerImpl
		 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getComponentContainer()
		 * @generated
		 */
		EClass COMPONENT_CONTAINER = eINSTANCE.getComponentContainer();

		/**
		 * The meta object literal for the '<em><b>Components</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference COMPONENT_CONTAINER__COMPONENTS = eINSTANCE.getComponentContainer_Components();

		/**
		 * The meta object literal for the '{@link com.zalnono.shared.testing.iftest.model.DataType <em>Data Type</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.zalnono.shared.testing.iftest.model.DataType
		 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getDataType()
		 * @generated
		 */
		EEnum DATA_TYPE = eINSTANCE.getDataType();

		/**
		 * The meta object literal for the '{@link com.zalnono.shared.testing.iftest.model.Direction <em>Direction</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.zalnono.shared.testing.iftest.model.Direction
		 * @see com.zalnono.shared.testing.iftest.model.impl.ModelPackageImpl#getDirection()
		 * @generated
		 */
		EEnum DIRECTION = eINSTANCE.getDirection();

	}

} //ModelPackage
