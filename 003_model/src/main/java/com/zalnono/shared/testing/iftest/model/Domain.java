package com.zalnono.shared.testing.iftest.model;

/**
 * A custom COBRA Domain container, which can represent multiple components
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 *
 * @see com.zalnono.shared.testing.iftest.model.ModelPackage#getDomain()
 * @model
 * @generated
 */
public interface Domain extends NamedEntityWithAttributes, ComponentContainer {
} // Domain
