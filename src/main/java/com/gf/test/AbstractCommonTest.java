package com.gf.test;

import com.google.common.collect.ImmutableList;
import com.google.common.reflect.ClassPath;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

/**
 * Clase que se encarga de probar las clases
 *
 * @see Test la clase puede ser extendida para utilizarla en los test
 */
public abstract class AbstractCommonTest {
    private static final Logger LOG = LogManager.getLogger(AbstractCommonTest.class);
    /**
     * Defecto del paquete raíz de pruebas
     */
    protected final String packageName;

    /**
     * Defecto de las clases a ignorar por las pruebas
     */
    protected Class<?>[] ignored;

    /**
     * Constructor principal
     *
     * @param pPackageName defecto de paquete para las pruebas
     */
    protected AbstractCommonTest(final String pPackageName) {
        // Base package for the enum, exception and pojo tests. The pojo test appends fixed
        // subpackage names to it.
        packageName = pPackageName;
    }

    /**
     * Constructor principal
     *
     * @param pPackageName  defecto de paquete para las pruebas
     * @param pIgnored      defecto de las clases a ignorar por las pruebas
     */
    protected AbstractCommonTest(final String pPackageName, final Class<?>... pIgnored) {
       this(pPackageName);
       // The one-argument constructor leaves this null. getClasses treats a null array as nothing
       // to ignore.
       ignored = pIgnored;
    }

    /**
     * Permite recuperar la lista de clases espicificando el tipo de clases a recuperar
     *
     * @param pPackageName  defecto del paquete para la recuperación de las clases
     * @param pType         defecto del tipo de clase a recuperar
     * @return une lista de clases del tipo especificado
     * @param <T>   tipo de clase a recuperar, debe ser parte de los argumentos del defecto de retorno
     */
    protected <T> Stream<Class<?>> getClassStreamByType(final String pPackageName, final Class<T> pType) {
        // Keeps pType itself and all of its subtypes. No classes are ignored on this path.
        return getClasses(pPackageName).stream().filter(pType::isAssignableFrom);
    }

    /**
     * Permite la recuperación de una lista de clases
     *
     * @param pPackage          defecto del paquete de la cual se desea recuperar la lista de clases
     * @param pIgnoredClasses   defecto de las clases a ignorar
     * @return                  una lista de clases
     */
    public List<Class<?>> getClasses(final String pPackage, final Class<?>... pIgnoredClasses) {
        final TesterUtil tester = new TesterUtil();
        final ArrayList<String> ignoredData = new ArrayList<>();

        if (pIgnoredClasses != null) {
            // Names are fully qualified, so an ignored class must match by exact name. It is
            // filtered out before loading, so it is never loaded.
            Arrays.stream(pIgnoredClasses).map(Class::getName).forEach(ignoredData::add);
        }

        try {
            final ImmutableList<ClassPath.ClassInfo> data = tester.getClassInfo(pPackage);
            LOG.debug("Clases a probar:{} :{}", pPackage, data.size());

            // A class that fails to load aborts the whole listing, and the failure surfaces as a
            // TestException.
            return data.stream()
                    .filter(p -> ignoredData.stream()
                            .noneMatch(n -> n.equals(p.getName())))
                    .map(ClassPath.ClassInfo::load)
                    .collect(Collectors.toList());
        } catch (final Exception e) {
            throw new TestException(e);
        }
    }

    /**
     * Permite probar las clases de dato de un paquet
     *
     * @param pPackage          defecto del paquete a probar
     * @param pIgnoredClasses   defecto de las clases a ignorar
     */
    public void testDTOClasses(final String pPackage, final Class<?>... pIgnoredClasses) {
        try {
            final TesterUtil tester = new TesterUtil();
            // Problems are collected across all classes, so one run reports every failing class
            // instead of stopping at the first.
            getClasses(pPackage, pIgnoredClasses).forEach(tester::managePojoClass);

            if (!tester.getProblems().isEmpty()) {
                final StringWriter sw = new StringWriter();
                // Puts one problem on each line of the failure message.
                tester.getProblems().stream().map(s -> s + "\n").forEach(sw::write);
                throw new TestException(sw.toString());
            }
        } catch (final Exception e) {
            // This also catches the TestException thrown above. The list of problems therefore
            // reaches the caller as the cause of an outer TestException.
            throw new TestException(e);
        }
    }

    /**
     * Prueba todos los Enum dentro del paquete base
     */
    @Test
    @DisplayName("Test all Enums")
    public void testEnum() {
        testEnum(packageName);
    }

    /**
     * Prueba todos los {@link Enum} de un paquete en especial
     *
     * @param pPackage  defecto del paquete a probar
     */
    public void testEnum(final String pPackage) {
        try {
            final TesterUtil tester = new TesterUtil();
            // Every class is loaded before filtering, and ignored is not applied here. One
            // unloadable class in the package fails the enum test.
            tester.getClassInfo(pPackage).stream().map(ClassPath.ClassInfo::load)
                    .filter(Enum.class::isAssignableFrom)
                    .forEach(tester::manageEnum);
        } catch (final Exception e) {
            throw new TestException(e);
        }
    }

    /**
     * Prueba todos las excepciones dentro del paquete base
     */
    @Test
    @DisplayName("Test all Exceptions")
    public void testExceptions() {
        ExceptionTestUtil.testExceptions(packageName);
    }

    /**
     * Prueba todos los pojo dentro del paqute base
     */
    @Test
    @DisplayName("Test all pojo Files")
    public void testProperties() {
        // The subpackages run in this order. The first one with problems stops the later ones.
        testDTOClasses(packageName + ".model.entities", ignored);
        testDTOClasses(packageName + ".dto", ignored);
        testDTOClasses(packageName + ".model.dto", ignored);
    }
}
