/*
 * Exercises the generated model through its factory. One test builds a containment tree and checks
 * container links and enum defaults. Another uses reflective feature access and the package
 * registry. A third covers a ModelSwitch subclass and a ModelAdapterFactory subclass, and the last
 * covers enum literal lookups. Each test creates its own objects from the shared factory F.
 */
package com.zalnono.shared.testing.iftest.model;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnono.shared.testing.iftest.model.ModelPackage.Literals;
import com.zalnono.shared.testing.iftest.model.util.ModelAdapterFactory;
import com.zalnono.shared.testing.iftest.model.util.ModelSwitch;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.junit.jupiter.api.Test;

/** Building, reflective access, switch, adapters and literals of the model. */
class ModelJobsTest {
	static final ModelFactory F = ModelFactory.eINSTANCE;

	@SuppressWarnings("unchecked")
	@Test
	void buildAndNavigate() {
		Domain domain = F.createDomain();
		Component a = F.createComponent(), b = F.createComponent();
		domain.getComponents().addAll(List.of(a, b));
		Port port = F.createPort();
		a.getPorts().add(port);
		Parameter p = F.createParameter();
		ComponentParameter cp = F.createComponentParameter();
		// Adding to the port's parameters list also sets each parameter's parent port through the
		// inverse reference, which is why cp.getParentPort() returns port below.
		port.getParameters().addAll(List.of(p, cp));
		cp.setComponent(b);
		Range r = F.createRange();
		p.getRanges().add(r);
		// The entry is created reflectively from its EClass; the cast holds because the entry
		// class implements BasicEMap.Entry<String,String>, which is a Map.Entry.
		Map.Entry<String, String> e = (Map.Entry<String, String>)F.create(Literals.STRING_TO_STRING_MAP);
		e.setValue("v");
		// The test expects this to make p the entry's container, as checked on the next lines.
		p.setAttributes(e);
		assertSame(port, cp.getParentPort());
		assertSame(b, cp.getComponent());
		assertSame(p, r.eContainer());
		assertSame(p, ((EObject)e).eContainer());
		assertSame(domain, a.eContainer());
		// No setter was called on p, so these are ParameterImpl's defaults, UINT8 and IN.
		assertEquals(DataType.UINT8, p.getDataType());
		assertEquals(Direction.IN, p.getDirection());
	}

	@Test
	void reflective() {
		assertSame(ModelPackage.eINSTANCE, EPackage.Registry.INSTANCE.getEPackage(ModelPackage.eNS_URI));
		assertEquals(ModelPackage.DIRECTION, Literals.DIRECTION.getClassifierID());
		assertEquals(ModelPackage.STRING_TO_STRING_MAP, Literals.STRING_TO_STRING_MAP.getClassifierID());
		assertEquals(ModelPackage.COMPONENT_PARAMETER__COMPONENT, Literals.COMPONENT_PARAMETER.getFeatureID(Literals.COMPONENT_PARAMETER__COMPONENT));
		assertEquals(ModelPackage.PARAMETER__DIRECTION, Literals.PARAMETER.getFeatureID(Literals.PARAMETER__DIRECTION));
		EObject p = F.create(Literals.PARAMETER);
		p.eSet(Literals.PARAMETER__DIRECTION, Direction.INOUT);
		// The name feature is inherited from NamedEntityWithAttributes, so the supertype's literal
		// works on a Parameter and is read back by looking up "name" on the Parameter EClass.
		p.eSet(Literals.NAMED_ENTITY_WITH_ATTRIBUTES__NAME, "n");
		assertEquals(Direction.INOUT, ((Parameter)p).getDirection());
		assertEquals("n", p.eGet(Literals.PARAMETER.getEStructuralFeature("name")));
	}

	@Test
	void switchAndAdapters() {
		ModelSwitch<String> sw = new ModelSwitch<>() {
			@Override
			public String caseParameter(Parameter o) {
				return "parameter";
			}

			@Override
			public String caseComponentContainer(ComponentContainer o) {
				return "container";
			}

			@Override
			public String caseNamedEntityWithAttributes(NamedEntityWithAttributes o) {
				return "named";
			}
		};
		// Each result shows which overridden case answered for that class; ComponentParameter has
		// no case of its own here and falls to caseParameter.
		assertEquals("parameter", sw.doSwitch(F.createComponentParameter()));
		assertEquals("named", sw.doSwitch(F.createDomain()));
		assertEquals("named", sw.doSwitch(F.createRange()));
		Adapter portAdapter = new AdapterImpl();
		ModelAdapterFactory factory = new ModelAdapterFactory() {
			@Override
			public Adapter createPortAdapter() {
				return portAdapter;
			}
		};
		Port port = F.createPort();
		// adapt gets its adapter from the overridden createPortAdapter, and the adapter is
		// attached to the port, as the next assertion checks.
		assertSame(portAdapter, factory.adapt(port, Port.class));
		assertTrue(port.eAdapters().contains(portAdapter));
		assertNull(factory.adapt(F.createComponent(), Port.class));
	}

	@Test
	void literals() {
		assertEquals(DataType.OBJECT_TYPE, DataType.get("objectType"));
		assertEquals(DataType.FLOAT, DataType.getByName("float"));
		// get(int) looks up by value, get(String) by literal and getByName by name.
		assertEquals(DataType.INT64, DataType.get(7));
		assertEquals(Direction.INOUT, Direction.get("inout"));
		assertEquals(Direction.OUT, Direction.getByName("out"));
		assertEquals(Direction.OUT, Direction.get(1));
		assertEquals(Direction.OUT, F.createFromString(Literals.DIRECTION, "out"));
		assertEquals(DataType.DOUBLE, F.createFromString(Literals.DATA_TYPE, "double"));
		assertEquals("inout", F.convertToString(Literals.DIRECTION, Direction.INOUT));
	}
}
