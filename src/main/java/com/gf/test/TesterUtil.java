/*
 * Reflection-driven test helper that exercises plain data classes and collects failures as text
 * instead of stopping at the first one. managePojoClass is the entry point: it skips some kinds of
 * class, then runs getter/setter checks through PropertiesTester, tries every public constructor
 * with generated arguments, compares two default instances and runs bean validation. Constructor
 * arguments come from getInstance, which falls back to prepareObject, and test then checks that
 * each argument ended up in a field. Failures accumulate in the shared problems list, which
 * getProblems returns as a copy.
 */
package com.gf.test;

import com.google.common.collect.ImmutableList;
import com.google.common.reflect.ClassPath;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Validation;

import org.agileware.test.PropertiesTester;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.junit.Assert;
import org.junit.jupiter.api.Assertions;
import org.mockito.Mockito;
import org.reflections.Reflections;
import org.springframework.data.domain.PageRequest;

public class TesterUtil {

    public static final String FALSE = "false";
    public static final String TRUE = "true";
    private static final int DEFAULT_PAGE_SIZE = 10;
    private static final Logger LOG = LogManager.getLogger(TesterUtil.class);
    private final PropertiesTester propertiesTester;
    /**
     * Entries look like "SimpleName>> kind:line:message", or "Name>> Constructor:message" for
     * constructor failures; the list only grows.
     */
    private final List<String> problems = new ArrayList<>();
    /**
     * Set in the constructor by mockPageRequest and reused as the argument for every PageRequest
     * parameter.
     */
    private PageRequest pageRequest;

    /**
     * getInstance hands this value to HttpServletRequest parameters; nothing in this class assigns
     * it, so it stays null.
     */
    private HttpServletRequest request;

    public TesterUtil() {
        // Gives PropertiesTester fixed values for these types, with timestamps taken once at
        // construction.
        propertiesTester = new PropertiesTester()
                .addMapping(BigDecimal.class, BigDecimal.ZERO)
                .addMapping(Timestamp.class, new Timestamp(System.currentTimeMillis()))
                .addMapping(Date.class, new Date(System.currentTimeMillis()))
                .addMapping(Class.class, Object.class)
                .addMapping(byte[].class, "".getBytes());

        // Needs propertiesTester already assigned, because it adds a mapping to it.
        mockPageRequest();
        // Loads PageRequest by name and maps it to null; any failure, such as the class being
        // absent, is only logged at debug level.
        try {
            //noinspection unchecked
            Class<Object> type = (Class<Object>) Class.forName("org.springframework.data.domain.PageRequest");
            propertiesTester.addMapping(type, type.cast(null));
        } catch (final Exception pException) {
            LOG.debug("Mapping:{}", pException.getMessage());
        }
    }

    public ImmutableList<ClassPath.ClassInfo> getClassInfo(final String pPackage) throws IOException {
        // Scans the context class loader for top-level classes in the package and all its
        // subpackages.
        return ClassPath.from(Thread.currentThread().getContextClassLoader()).getTopLevelClassesRecursive(pPackage).asList();
    }


    public <T> Set<Class<? extends T>> getClasses(final Class<T> pType, final String pPackage) {
        final Reflections reflections = new Reflections(pPackage);
        return reflections.getSubTypesOf(pType);
    }

    protected Object getInstance(final Class<?> type) {
        try {
            final Object data;
            // Switches on the binary name, so primitive int and long get 1 while the boxed types
            // get 0. Any other primitive, such as double, falls to prepareObject, which throws
            // because a primitive has no constructor.
            switch (type.getName()) {
                case "java.lang.Integer":
                    data = Integer.valueOf(0);
                    break;
                case "java.lang.Long":
                    data = Long.valueOf(0);
                    break;
                case "java.math.BigDecimal":
                    data = BigDecimal.ZERO;
                    break;
                case "org.springframework.data.domain.PageRequest":
                    data = this.pageRequest;
                    break;
                case "javax.servlet.http.HttpServletRequest":
                    data = this.request;
                    break;
                case "java.sql.Timestamp":
                    data = new Timestamp(System.currentTimeMillis());
                    break;
                case "java.sql.Date":
                    data = new Date(System.currentTimeMillis());
                    break;
                case "java.lang.Class":
                    data = Object.class;
                    break;
                case "java.util.List":
                    data = new ArrayList<>();
                    break;
                case "java.lang.Boolean":
                    data = Boolean.TRUE;
                    break;
                case "int":
                    data = 1;
                    break;
                case "long":
                    data = 1L;
                    break;
                default:
                    data = prepareObject(type);
                    break;
            }
            return data;
        } catch (final Exception e) {
            // Reflective failures are wrapped so callers such as manageConstructor see a single
            // exception type.
            throw new TestException(e);
        }
    }

    public List<String> getProblems() {
        return new ArrayList<>(problems);
    }

    /**
     * Walks from type up the superclass chain, stopping at Object, so for B extends A the result
     * holds B's declared fields and then A's. Every field is made accessible so testParameter can
     * read private values.
     */
    private Collection<Field> listInherited(
            final Class<?> orig,
            final Class<?> type,
            final Collection<Field> fields) {
        if (type.equals(Object.class)) {
            return fields;
        }

        Arrays.stream(type.getDeclaredFields())
                .forEach(f -> {
                    f.setAccessible(true);
                    fields.add(f);
                });

        return listInherited(orig, type.getSuperclass(), fields);
    }

    private void manageConstructor(final Class<?> pType, final Constructor<?> pConstructor) {
        try {
            // Builds one argument per parameter type through getInstance, then checks that the
            // constructor keeps each of them.
            test(pType,
                    pConstructor.getParameterTypes(),
                    Arrays.stream(pConstructor.getParameterTypes()).map(this::getInstance).toArray());
        } catch (final Exception e) {
            LOG.debug("Constructor >> {}:{}", pType.getName(), e.getMessage(), e);
            // Recorded without a stack line, unlike the entries written by registerProblem.
            problems.add(pType.getName() + ">> Constructor:" + e.getMessage());
        }
    }

    public void manageEnum(final Class<?> pClElement) {
        // Throws ClassCastException when the class is not an enum; for an enum it only logs the
        // constants.
        final Class<? extends Enum> en = pClElement.asSubclass(Enum.class);
        final Enum[] values = en.getEnumConstants();
        if (values == null) {
            LOG.info(en.getName());
            return;
        }
        Arrays.stream(values)
                .forEach(e -> LOG.debug("{}:{}", e.getClass().getName(), e.name()));
    }

    public void managePojoClass(final Class<?> pClass) {
        // Abstract classes, enums, classes whose simple name ends in Test, and exceptions are left
        // alone.
        if (Modifier.isAbstract(pClass.getModifiers())
                || pClass.isEnum()
                || pClass.getSimpleName().endsWith("Test")
                || Throwable.class.isAssignableFrom(pClass)) {
            return;
        }
        // Each step catches and records its own failure, so the later steps still run.
        testProperties(pClass);
        testAllConstructors(pClass);
        testCompare(pClass);
        testValidations(pClass);
    }

    private void mockPageRequest() {
        // Page index 1 is the second page, since Spring Data pages start at 0.
        this.pageRequest = PageRequest.of(1, DEFAULT_PAGE_SIZE);
        propertiesTester.addMapping(PageRequest.class, this.pageRequest);
    }

    private Object prepareObject(final Class<?> pType)
            throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        final Object data;
        if (pType.isEnum()) {
            // Uses the last constant; an enum with no constants throws
            // ArrayIndexOutOfBoundsException here.
            data = pType.getEnumConstants()[pType.getEnumConstants().length - 1];
        } else if (Modifier.isAbstract(pType.getModifiers())) {
            // Interfaces also count as abstract, so they are mocked too, and real methods are
            // called where they exist.
            data = Mockito.mock(pType, Mockito.CALLS_REAL_METHODS);
        } else {
            // Requires a no-argument constructor, which may be private because access is forced.
            Constructor<?> defaultConstructor = pType.getDeclaredConstructor();
            defaultConstructor.setAccessible(true);
            data = defaultConstructor.newInstance();
        }
        return data;
    }

    public void registerProblem(final String pType, final Class<?> pClass, final Throwable pE) {
        // A holder is needed because the lambda cannot assign a local; it stays empty when no
        // frame matches.
        final AtomicReference<String> line = new AtomicReference<>("");
        // Keeps frames from this class's package, skips the first and takes the next one's line.
        // When the frames are testCompare then managePojoClass, the number recorded is
        // managePojoClass's call site.
        Arrays.stream(pE.getStackTrace())
                .filter(r -> r.getClassName().startsWith(TesterUtil.class.getPackageName()))
                .skip(1)
                .findFirst()
                .ifPresent(p -> line.set(String.valueOf(p.getLineNumber())));

        problems.add(pClass.getSimpleName() + ">> " + pType + ":" + line.get() + ":" + pE.getMessage());
    }

    public void test(final Class<?> type, final Class<?>[] paramTypes, final Object[] params) {
        try {
            // Only public constructors are found, and a constructor with no parameters passes
            // because allMatch over an empty range is true.
            Assert.assertNotNull(paramTypes);
            Assert.assertNotNull(params);

            final Constructor<?> constructor = type.getConstructor(paramTypes);
            final Collection<Field> fields = this.listInherited(type, type, new ArrayList<>());
            final Object instance = constructor.newInstance(params);
            // An argument counts as kept only if some field of exactly that declared type holds
            // the same reference. For int 1 the boxed field value and the argument are the same
            // cached Integer, so it matches, but a constructor that copies its argument fails.
            if (!IntStream.range(0, paramTypes.length)
                    .allMatch(i -> testParameter(instance, paramTypes[i], params[i], fields))) {
                throw new TestException("Parameters not kept in fields " + Arrays.toString(paramTypes));
            }
        } catch (final Exception e) {
            // This also wraps the TestException thrown just above.
            throw new TestException(e);
        }
    }

    protected void testAllConstructors(final Class<?> type) {
        // Covers public constructors only.
        Arrays.stream(type.getConstructors())
                .forEach(pConstructor -> manageConstructor(type, pConstructor));
    }

    public void testBean(final Class<?> pBean) {
        try {
            // Unlike testProperties, a failure here is thrown, not recorded.
            propertiesTester.testAll(pBean);
        } catch (final Throwable e) {
            throw new TestException(pBean.getName(), e);
        }
    }

    public List<String> validate(final Object pObject) {
        // Builds a new validator factory on each call; each violation becomes "path message", and
        // the list is empty when the object is valid.
        return Validation.buildDefaultValidatorFactory()
                .getValidator()
                .validate(pObject)
                .stream()
                .map(v -> v.getPropertyPath().toString() + " " + v.getMessage())
                .collect(Collectors.toList());
    }

    private void testValidations(final Class<?> pClass) {
        try {
            // Records a problem only when construction or validation throws.
            validate(pClass.getConstructor().newInstance());
        } catch (final Exception e) {
            registerProblem("Validations", pClass, e);
        }
    }

    private void testCompare(final Class<?> pClass) {
        try {
            // Two separately built default instances must be equal, print the same non-empty text
            // and be distinct objects.
            final Object o1 = pClass.getConstructor().newInstance();
            final Object o2 = pClass.getConstructor().newInstance();

            final boolean compare = o1.equals(o2);
            Assertions.assertEquals(o1.toString(), o2.toString());
            Assertions.assertTrue(compare, "Equals ");
            Assertions.assertNotSame(o2, o1, "Compare");
            Assertions.assertNotEquals("", o1.toString());
        } catch (final Throwable e) {
            LOG.debug(">> {}:Compare:{}", pClass.getName(), e.getMessage());
            registerProblem("Compare", pClass, e);
        }
    }

    private boolean testParameter(
            final Object instance,
            final Class<?> type,
            final Object value, /*nullable*/
            final Collection<Field> fields) {
        try {
            // value may be null, in which case a field of that type holding null matches.
            return fields.stream()
                    .anyMatch(f -> {
                        try {
                            return f.getType().equals(type) && f.get(instance) == value;
                        } catch (final Exception e) {
                            throw new TestException(e);
                        }
                    });
        } catch (final Exception e) {
            throw new TestException(e);
        }
    }

    private void testProperties(final Class<?> pClass) {
        try {
            // testAll reports failures as assertion errors, so Throwable is caught and recorded.
            propertiesTester.testAll(pClass);
        } catch (final Throwable e) {
            LOG.debug(">> {}:Test:{}", pClass.getName(), e.getMessage());
            registerProblem("Test", pClass, e);
        }
    }


}
