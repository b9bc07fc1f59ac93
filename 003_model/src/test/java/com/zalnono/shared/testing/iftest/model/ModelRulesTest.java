/*
 * Checks how the EMF model handles containment and references. Adding a contained object to a
 * second container moves it out of the first. A reference with an opposite keeps both ends in
 * step. Unsetting a feature brings back its default. Lookups of unknown literals give null, and
 * the invalid factory calls tested throw.
 */
package com.zalnono.shared.testing.iftest.model;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnono.shared.testing.iftest.model.ModelPackage.Literals;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.junit.jupiter.api.Test;

/** The containment, opposite, lookup and error rules of the model. */
class ModelRulesTest {
	static final ModelFactory F = ModelFactory.eINSTANCE;

	@Test
	void parentPortIsOppositeOfParameters() {
		Port a = F.createPort(), b = F.createPort();
		Parameter p = F.createParameter();
		a.getParameters().add(p);
		// Adding p to b takes it out of a, because a contained object has only one container.
		b.getParameters().add(p);
		assertTrue(a.getParameters().isEmpty());
		assertSame(b, p.getParentPort());
		p.setParentPort(a);
		assertEquals(List.of(p), a.getParameters());
		assertTrue(b.getParameters().isEmpty());
		// Clearing the container through the reflective setter also removes p from a's list.
		p.eSet(Literals.PARAMETER__PARENT_PORT, null);
		assertTrue(a.getParameters().isEmpty());
		assertNull(p.eContainer());
	}

	@SuppressWarnings("unchecked")
	@Test
	void containmentMovesAndUnset() {
		Domain d = F.createDomain();
		Component c = F.createComponent(), sub = F.createComponent();
		d.getComponents().add(sub);
		c.getComponents().add(sub);
		assertTrue(d.getComponents().isEmpty());
		assertEquals(List.of(sub), c.eGet(Literals.COMPONENT_CONTAINER__COMPONENTS));
		Map.Entry<String, String> e = (Map.Entry<String, String>)F.create(Literals.STRING_TO_STRING_MAP);
		d.setAttributes(e);
		// A single-valued containment moves the same way, so d's attributes become null.
		c.setAttributes(e);
		assertNull(d.getAttributes());
		assertSame(c, ((EObject)e).eContainer());
		Parameter p = F.createParameter();
		p.setDirection(Direction.OUT);
		assertTrue(p.eIsSet(Literals.PARAMETER__DIRECTION));
		p.eUnset(Literals.PARAMETER__DIRECTION);
		// After the unset, the getter falls back to the default literal.
		assertEquals(Direction.IN, p.getDirection());
	}

	@Test
	void lookupsAndErrors() {
		assertNull(Direction.get("sideways"));
		// No literal has the value 3, so the lookup gives null.
		assertNull(Direction.get(3));
		assertNull(DataType.getByName("uint128"));
		assertThrows(IllegalArgumentException.class, () -> F.createFromString(Literals.DIRECTION, "IN"));
		assertThrows(IllegalArgumentException.class, () -> F.create(Literals.NAMED_ENTITY_WITH_ATTRIBUTES));
	}
}
