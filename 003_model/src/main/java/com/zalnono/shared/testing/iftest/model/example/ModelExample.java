package com.zalnono.shared.testing.iftest.model.example;

import com.zalnono.shared.testing.iftest.model.Component;
import com.zalnono.shared.testing.iftest.model.ComponentParameter;
import com.zalnono.shared.testing.iftest.model.DataType;
import com.zalnono.shared.testing.iftest.model.Direction;
import com.zalnono.shared.testing.iftest.model.Domain;
import com.zalnono.shared.testing.iftest.model.ModelFactory;
import com.zalnono.shared.testing.iftest.model.ModelPackage;
import com.zalnono.shared.testing.iftest.model.NamedEntityWithAttributes;
import com.zalnono.shared.testing.iftest.model.Parameter;
import com.zalnono.shared.testing.iftest.model.Port;
import com.zalnono.shared.testing.iftest.model.Range;
import com.zalnono.shared.testing.iftest.model.util.ModelSwitch;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A caller's example of the model: builds a domain with two components, a port with two parameters (one of them a
 * component parameter pointing at the other component) and a range, then prints the tree twice: through
 * {@link ModelSwitch} and through the reflective API.
 * <p>
 * Run it with <code>mvn -q -pl 003_model exec:java</code> from the reactor root.
 * </p>
 */
public class ModelExample {

	private static final ModelFactory FACTORY = ModelFactory.eINSTANCE;

	/**
	 * Builds the example model and prints it.
	 * 
	 * @param args not used
	 */
	public static void main(String[] args) {
		Domain domain = buildDomain();
		System.out.println("== ModelSwitch");
		printSwitch(domain, "");
		System.out.println("== Reflective (" + ModelPackage.eNS_URI + ")");
		printReflective(domain, "");
	}

	/**
	 * Builds a domain with the components "engine" and "sensor"; the engine's port "control" holds the parameter
	 * "speed" (with a range) and the component parameter "source", which points at the sensor.
	 * 
	 * @return the domain
	 */
	@SuppressWarnings("unchecked")
	static Domain buildDomain() {
		Domain domain = FACTORY.createDomain();
		domain.setName("vehicle");
		Map.Entry<String, String> attribute = (Map.Entry<String, String>)FACTORY.create(ModelPackage.Literals.STRING_TO_STRING_MAP);
		attribute.setValue("1.0");
		((EObject)attribute).eSet(ModelPackage.Literals.STRING_TO_STRING_MAP__KEY, "version");
		domain.setAttributes(attribute);

		Component engine = FACTORY.createComponent();
		engine.setName("engine");
		Component sensor = FACTORY.createComponent();
		sensor.setName("sensor");
		domain.getComponents().add(engine);
		domain.getComponents().add(sensor);

		Port port = FACTORY.createPort();
		port.setName("control");
		engine.getPorts().add(port);

		Parameter speed = FACTORY.createParameter();
		speed.setName("speed");
		speed.setDataType(DataType.INT32);
		Range range = FACTORY.createRange();
		range.setName("limits");
		range.setMin("0");
		range.setMax("250");
		speed.getRanges().add(range);
		port.getParameters().add(speed);

		ComponentParameter source = FACTORY.createComponentParameter();
		source.setName("source");
		source.setDataType(DataType.OBJECT_TYPE);
		source.setDirection(Direction.get("out"));
		source.setComponent(sensor);
		source.setParentPort(port);
		return domain;
	}

	/**
	 * Prints an object and its contents through a {@link ModelSwitch}.
	 * 
	 * @param object the object
	 * @param indent the indentation
	 */
	private static void printSwitch(EObject object, String indent) {
		String line = new ModelSwitch<String>() {
			@Override
			public String caseDomain(Domain domain) {
				return "Domain " + domain.getName() + " (" + domain.getComponents().size() + " components)";
			}

			@Override
			public String caseStringToStringMap(Map.Entry<String, String> entry) {
				return "Attribute " + entry.getKey() + "=" + entry.getValue();
			}

			@Override
			public String casePort(Port port) {
				return "Port " + port.getName() + " (" + port.getParameters().size() + " parameters)";
			}

			@Override
			public String caseComponentParameter(ComponentParameter parameter) {
				return caseParameter(parameter) + " -> component " + parameter.getComponent().getName();
			}

			@Override
			public String caseParameter(Parameter parameter) {
				return "Parameter " + parameter.getName() + " : " + parameter.getDataType() + " " + parameter.getDirection()
						+ " of port " + parameter.getParentPort().getName();
			}

			@Override
			public String caseRange(Range range) {
				return "Range " + range.getName() + " [" + range.getMin() + ", " + range.getMax() + "]";
			}

			@Override
			public String caseNamedEntityWithAttributes(NamedEntityWithAttributes entity) {
				return entity.eClass().getName() + " " + entity.getName();
			}
		}.doSwitch(object);
		System.out.println(indent + line);
		for (EObject child : object.eContents()) {
			printSwitch(child, indent + "  ");
		}
	}

	/**
	 * Prints an object's non-null features and its contents through the reflective API.
	 * 
	 * @param object the object
	 * @param indent the indentation
	 */
	private static void printReflective(EObject object, String indent) {
		StringBuilder line = new StringBuilder(indent).append(object.eClass().getName()).append(" #").append(object.eClass().getClassifierID());
		for (EStructuralFeature feature : object.eClass().getEAllStructuralFeatures()) {
			Object value = object.eGet(feature);
			if (value == null || feature instanceof EReference && ((EReference)feature).isContainment()) {
				continue;
			}
			line.append(' ').append(feature.getName()).append('=').append(value instanceof NamedEntityWithAttributes ? ((NamedEntityWithAttributes)value).getName() : value);
		}
		System.out.println(line);
		for (EObject child : object.eContents()) {
			printReflective(child, indent + "  ");
		}
	}
}
